// Stand-in for one of Google Play services' two "services not available" exceptions (the place search declares both).
package c.b.b.a.d;

public class f extends Exception {
}
