// Stand-in for Google Play services' location settings response: what a successful settings check gives.
package c.b.b.a.h;

public class d {
}
