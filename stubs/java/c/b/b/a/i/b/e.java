// Stand-in for Google Play services' unchecked wrapper of a RemoteException.
package c.b.b.a.i.b;

import android.os.RemoteException;

public class e extends RuntimeException {

    public e(RemoteException cause) {
        super(cause);
    }
}
