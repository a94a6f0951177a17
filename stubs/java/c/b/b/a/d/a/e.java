// Stand-in for Google Play services' API client: connecting tells its connection listeners it is connected.
package c.b.b.a.d.a;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class e {

    /** Connection listener. */
    public interface b_2 {
        /** Connected. */
        void c(Bundle connectionHint);

        /** Connection suspended. */
        void b(int cause);
    }

    /** Connection-failed listener. */
    public interface c_2 {
        void a(ConnectionResult result);
    }

    /** Builder. */
    public static class a_2 {

        public final Context context;
        /** Connection listeners. */
        public final ArrayList<b_2> q = new ArrayList<>();
        /** Connection-failed listeners. */
        public final ArrayList<c_2> r = new ArrayList<>();
        private final List<c.b.b.a.d.a.a_2> apis = new ArrayList<>();

        public a_2(Context context) {
            this.context = context;
        }

        /** Adds an API. */
        public void a(c.b.b.a.d.a.a_2 api) {
            apis.add(api);
        }

        /** Builds the client. */
        public e a() {
            return new e(context, q, r, apis);
        }
    }

    public final Context context;
    public final List<b_2> connectionListeners;
    public final List<c_2> failedListeners;
    public final List<c.b.b.a.d.a.a_2> apis;
    private boolean connected;

    public e(Context context, List<b_2> connectionListeners, List<c_2> failedListeners, List<c.b.b.a.d.a.a_2> apis) {
        this.context = context;
        this.connectionListeners = new ArrayList<>(connectionListeners);
        this.failedListeners = new ArrayList<>(failedListeners);
        this.apis = new ArrayList<>(apis);
    }

    /** Connects; nothing stands between the stand-in and its services, so it is connected at once. */
    public void a() {
        connected = true;
        for (b_2 listener : connectionListeners) {
            listener.c(null);
        }
    }

    /** Disconnects. */
    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
