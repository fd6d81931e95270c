/*
 * Stand-in for the promoted-apps server that AppConfig.dataUrl names (its JSON app list and the
 * icons the list points to). A local HTTP server on the JDK's com.sun.net.httpserver, on a free
 * loopback port, serving stubs/appserver/apps.json and the icon PNGs beside it.
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Serves the app list at /apps.json (a "data" array of app_name, app_link, account_link and
 * app_icon, as WelcomeActivity's parseApps reads it) and the icon files at /NAME. Relative icon
 * paths in the data file get this server's base URL put in front. Files are read relative to
 * the project directory.
 */
public class AppListServer {

    static final Path DIR = Paths.get("stubs", "appserver");
    static final String LIST = "apps.json";

    private final HttpServer server;

    private AppListServer(HttpServer server) {
        this.server = server;
    }

    public static AppListServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AppListServer appServer = new AppListServer(http);
        http.createContext("/", appServer::handle);
        http.start();
        return appServer;
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The URL to put into AppConfig.dataUrl. */
    public String listUrl() {
        return baseUrl() + LIST;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        Path file = DIR.resolve(name);
        try {
            if (name.isEmpty() || name.contains("/") || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            boolean isList = name.equals(LIST);
            byte[] body = isList ? list(file).getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", isList ? "application/json" : "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            exchange.close();
        }
    }

    private String list(Path file) throws IOException, JSONException {
        JSONObject json = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        JSONArray apps = json.getJSONArray("data");
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            String icon = app.getString("app_icon");
            if (!icon.contains("://")) {
                app.put("app_icon", baseUrl() + icon);
            }
        }
        return json.toString();
    }
}
