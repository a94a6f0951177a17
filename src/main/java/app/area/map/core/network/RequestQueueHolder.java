package app.area.map.core.network;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * Holds the one Volley request queue of the app. It is made without a Context: no disk cache,
 * plain HttpURLConnection, started on creation.
 */
public class RequestQueueHolder {

    public static RequestQueueHolder instance;

    public RequestQueue requestQueue;

    public RequestQueueHolder() {
        requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        requestQueue.start();
    }
}
