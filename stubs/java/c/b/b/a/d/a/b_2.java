// Stand-in for Google Play services' API exception: a failed call, with its status.
package c.b.b.a.d.a;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {

    public final Status a;

    public b_2(Status status) {
        super("status " + status.g);
        this.a = status;
    }
}
