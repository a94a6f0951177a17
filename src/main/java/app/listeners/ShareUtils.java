package app.listeners;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.galmetix.distancecalculatormap.landareacalculator.Map;
import com.galmetix.distancecalculatormap.landareacalculator.R;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * File and network helpers of the map screen: the elevation request, the connectivity check and
 * the CSV files that Map.buildCsv writes.
 */
public class ShareUtils {

    /**
     * Asks the elevation service (string resource elevation_url) for heights along the path, one
     * sample about every 10 pixels of the screen's width (the view spans it, but may be hidden
     * while it waits). Runs on a background thread; any failure gives null.
     */
    public static float[] fetchElevations(View view, List<LatLng> points) {
        try {
            StringBuilder path = new StringBuilder();
            for (LatLng point : points) {
                if (path.length() > 0) {
                    path.append('|');
                }
                path.append(point.latitude).append(',').append(point.longitude);
            }
            int samples = Math.max(2, view.getResources().getDisplayMetrics().widthPixels / 10);
            URL url = new URL(view.getContext().getString(R.string.elevation_url) + "?path="
                    + URLEncoder.encode(path.toString(), "UTF-8") + "&samples=" + samples);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                JSONObject answer = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                if (!"OK".equals(answer.getString("status"))) {
                    return null;
                }
                JSONArray results = answer.getJSONArray("results");
                float[] elevations = new float[results.length()];
                for (int i = 0; i < elevations.length; i++) {
                    elevations[i] = (float) results.getJSONObject(i).getDouble("elevation");
                }
                return elevations;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Reads a CSV written by Map.buildCsv (a header line, then "latitude,longitude" lines) and puts
     * its points on the map in place of the current ones. A read error is shown as a toast.
     */
    public static void openFile(Uri uri, Map map) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(uri.getPath()), StandardCharsets.UTF_8))) {
            List<LatLng> points = new ArrayList<>();
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                String[] values = line.split(",");
                points.add(new LatLng(Double.parseDouble(values[0]), Double.parseDouble(values[1])));
            }
            Map.getPoints(map).clear();
            Map.getPoints(map).addAll(points);
            map.redraw();
        } catch (IOException e) {
            Toast.makeText(map.getApplicationContext(), map.getString(R.string.error, e.getClass().getSimpleName() + "\n" + e.getMessage()), Toast.LENGTH_LONG).show();
        }
    }

    public static void writeFile(File file, String text) throws IOException {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(text);
        }
    }
}
