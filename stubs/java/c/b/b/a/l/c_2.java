// Stand-in for Google Play services' task failure listener.
package c.b.b.a.l;

public interface c_2 {
    void a(Exception e);
}
