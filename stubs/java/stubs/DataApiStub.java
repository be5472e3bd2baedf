/*
 * Stand-in for the YouTube Data API v3 server, whose host can't be reached here: on 127.0.0.1 it
 * answers GET <baseUrl>playlistItems?part=snippet&playlistId=&key=&maxResults= from
 * stubs/playlists.json in the API's JSON shape, and serves stubs/thumbnail.png for every thumbnail.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DataApiStub {
    private final HttpServer server;
    private final JSONObject playlists;

    /** Starts at the given port, or a free one for 0; run from the project root. */
    public DataApiStub(int port) throws IOException, JSONException {
        playlists = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/playlists.json")), "UTF-8"));
        byte[] thumbnail = Files.readAllBytes(Paths.get("stubs/thumbnail.png"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/youtube/v3/playlistItems", this::playlistItems);
        server.createContext("/vi/", exchange -> send(exchange, 200, thumbnail));
        server.start();
    }

    private String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The address for the api_url setting. */
    public String baseUrl() {
        return root() + "youtube/v3/";
    }

    private static String param(HttpExchange exchange, String name) throws IOException {
        String query = "&" + exchange.getRequestURI().getRawQuery();
        int at = query.indexOf("&" + name + "=");
        return at < 0 ? "" : URLDecoder.decode(query.substring(at + name.length() + 2).split("&")[0], "UTF-8");
    }

    private void playlistItems(HttpExchange exchange) throws IOException {
        JSONArray videos = playlists.optJSONArray(param(exchange, "playlistId"));
        try {
            int code = param(exchange, "key").isEmpty() ? 403 : videos == null ? 404 : 200;
            if (code != 200) {
                send(exchange, code, new JSONObject().put("error", new JSONObject().put("code", code)));
                return;
            }
            String max = param(exchange, "maxResults");
            // Only this first page is sent, with no nextPageToken, unlike the real API, which
            // pages through longer playlists.
            int count = Math.min(videos.length(), max.isEmpty() ? 5 : Integer.parseInt(max));
            JSONArray items = new JSONArray();
            for (int i = 0; i < count; i++) {
                JSONObject video = videos.getJSONObject(i);
                String id = video.getString("videoId");
                // The part parameter is ignored, and each snippet holds only title, medium
                // thumbnail and resourceId. A missing title drops the key, since org.json's put
                // removes a key given null, while the real API sends a fuller snippet.
                items.put(new JSONObject().put("snippet", new JSONObject()
                        .put("title", video.opt("title"))
                        .put("thumbnails", new JSONObject().put("medium",
                                new JSONObject().put("url", root() + "vi/" + id + "/mqdefault.png")))
                        .put("resourceId", new JSONObject().put("videoId", id))));
            }
            send(exchange, 200, new JSONObject().put("items", items));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange exchange, int code, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "image/png" : "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
