// Stand-in for Google Play services' street-view-panorama-ready callback.
package c.b.b.a.i;

public interface e {
    void a(g panorama);
}
