// Stand-in for Google Play services' task success listener.
package c.b.b.a.l;

public interface d {
    void a(Object result);
}
