// Stand-in for Google Play services' place.
package c.b.b.a.h.a;

public interface a_2 {
}
