// Stand-in for Google Play services' API, as added to an API client.
package c.b.b.a.d.a;

public class a_2 {
}
