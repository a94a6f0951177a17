package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Stand-in for the elevation web service that the map screen's elevation mode asks
 * (app.listeners.ShareUtils.fetchElevations, pointed here by the string resource elevation_url).
 *
 * GET /elevation?path=lat,lon|lat,lon|...&samples=N answers
 * {"status":"OK","results":[{"elevation":h,"location":{"lat":..,"lng":..}},...]}: N points spread
 * evenly along the path (N defaults to the number of path points), each height interpolated
 * (bilinear) from the grid in the data file. A missing or unreadable path gets HTTP 400 with
 * status INVALID_REQUEST.
 *
 * Run: java stubs/servers/ElevationServer.java [port, default 8766] [grid, default
 * stubs/servers/elevation-grid.csv]; from a test: new ElevationServer().start(8766) ... stop().
 */
public class ElevationServer {

    public static final int DEFAULT_PORT = 8766;
    public static final String DEFAULT_GRID = "stubs/servers/elevation-grid.csv";

    /** Grid axes, ascending, and heights[latIndex][lonIndex]. */
    private final double[] lats;
    private final double[] lons;
    private final double[][] heights;
    private HttpServer server;

    public ElevationServer() throws IOException {
        this(Paths.get(DEFAULT_GRID));
    }

    /** Reads the grid: '#' lines are comments, the first row the longitudes, then one row a latitude. */
    public ElevationServer(Path grid) throws IOException {
        double[] lonAxis = null;
        TreeMap<Double, double[]> rows = new TreeMap<>();
        for (String line : Files.readAllLines(grid, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split(",");
            double[] values = new double[cells.length - 1];
            for (int i = 1; i < cells.length; i++) {
                values[i - 1] = Double.parseDouble(cells[i].trim());
            }
            if (lonAxis == null) {
                lonAxis = values;
            } else {
                rows.put(Double.parseDouble(cells[0].trim()), values);
            }
        }
        lons = lonAxis;
        lats = new double[rows.size()];
        heights = new double[rows.size()][];
        int i = 0;
        for (java.util.Map.Entry<Double, double[]> row : rows.entrySet()) {
            lats[i] = row.getKey();
            heights[i++] = row.getValue();
        }
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/elevation", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        int code = 200;
        try {
            String path = null;
            int samples = -1;
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] keyValue = pair.split("=", 2);
                String value = keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "";
                if (keyValue[0].equals("path")) {
                    path = value;
                } else if (keyValue[0].equals("samples")) {
                    samples = Integer.parseInt(value);
                }
            }
            List<double[]> points = new ArrayList<>();
            for (String point : path.split("\\|")) {
                String[] latLon = point.split(",");
                points.add(new double[]{Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1])});
            }
            if (samples < 1) {
                samples = points.size();
            }
            StringBuilder results = new StringBuilder();
            for (double[] sample : sample(points, Math.min(samples, 1000))) {
                if (results.length() > 0) {
                    results.append(',');
                }
                results.append(String.format(Locale.ROOT, "{\"elevation\":%.2f,\"location\":{\"lat\":%.6f,\"lng\":%.6f}}",
                        height(sample[0], sample[1]), sample[0], sample[1]));
            }
            body = "{\"status\":\"OK\",\"results\":[" + results + "]}";
        } catch (RuntimeException e) {
            code = 400;
            body = "{\"status\":\"INVALID_REQUEST\",\"results\":[]}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** count points at equal great-circle distances along the path, its ends included. */
    static List<double[]> sample(List<double[]> points, int count) {
        double[] along = new double[points.size()];
        for (int i = 1; i < points.size(); i++) {
            along[i] = along[i - 1] + haversine(points.get(i - 1), points.get(i));
        }
        double total = along[along.length - 1];
        List<double[]> samples = new ArrayList<>();
        int segment = 1;
        for (int k = 0; k < count; k++) {
            double at = count == 1 ? 0 : total * k / (count - 1);
            while (segment < points.size() - 1 && at > along[segment]) {
                segment++;
            }
            if (points.size() == 1 || total == 0) {
                samples.add(points.get(0));
                continue;
            }
            double[] from = points.get(segment - 1);
            double[] to = points.get(segment);
            double length = along[segment] - along[segment - 1];
            double f = length == 0 ? 0 : (at - along[segment - 1]) / length;
            samples.add(new double[]{from[0] + (to[0] - from[0]) * f, from[1] + (to[1] - from[1]) * f});
        }
        return samples;
    }

    static double haversine(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }

    /** Bilinear interpolation in the grid; points outside it take the nearest edge. */
    double height(double lat, double lon) {
        int i = cell(lats, lat);
        int j = cell(lons, lon);
        double u = fraction(lats, i, lat);
        double v = fraction(lons, j, lon);
        return (1 - u) * (1 - v) * heights[i][j] + (1 - u) * v * heights[i][j + 1]
                + u * (1 - v) * heights[i + 1][j] + u * v * heights[i + 1][j + 1];
    }

    private static int cell(double[] axis, double x) {
        int i = 0;
        while (i < axis.length - 2 && x > axis[i + 1]) {
            i++;
        }
        return i;
    }

    private static double fraction(double[] axis, int i, double x) {
        return Math.max(0, Math.min(1, (x - axis[i]) / (axis[i + 1] - axis[i])));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new ElevationServer(Paths.get(args.length > 1 ? args[1] : DEFAULT_GRID)).start(port);
        System.out.println("Elevation server on http://localhost:" + port + "/elevation");
    }
}
