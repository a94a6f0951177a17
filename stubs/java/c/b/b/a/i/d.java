// Stand-in for Google Play services' map-ready callback.
package c.b.b.a.i;

public interface d {
    void a(b_2 map);
}
