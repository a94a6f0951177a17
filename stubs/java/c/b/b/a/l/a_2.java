// Stand-in for Google Play services' task cancel listener.
package c.b.b.a.l;

public interface a_2 {
    void a();
}
