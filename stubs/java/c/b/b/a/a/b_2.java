// Stand-in for Google Play services' ad listener: the events of an ad's life.
package c.b.b.a.a;

public abstract class b_2 {

    /** Loading failed, with an error code. */
    public void a(int errorCode) {
    }

    /** The ad was closed. */
    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
