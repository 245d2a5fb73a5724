// Stand-in for the "more apps" server (not reachable here), run on this machine. GET /moreapps
// answers {"data":[{title, image, packagename}]} from apps.json beside this file, leaving out the
// app named by app_name; the icons it names are served from this folder too.
package moreapps;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MoreAppsServer {
    static final Path DIR = Paths.get("stubs", "moreapps");

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/moreapps", MoreAppsServer::apps);
        server.createContext("/", exchange -> {
            String name = Paths.get(exchange.getRequestURI().getPath()).getFileName().toString();
            Path icon = DIR.resolve(name);
            boolean found = name.endsWith(".png") && Files.exists(icon);
            send(exchange, found ? 200 : 404, found ? Files.readAllBytes(icon) : new byte[0], "image/png");
        });
        server.start();
        return server;
    }

    static void apps(HttpExchange exchange) throws IOException {
        String appName = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("app_name") && kv.length == 2) {
                appName = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        List<Map<String, String>> apps;
        try (Reader reader = new FileReader(DIR.resolve("apps.json").toFile(), StandardCharsets.UTF_8)) {
            apps = new Gson().fromJson(reader, new TypeToken<List<Map<String, String>>>() {
            }.getType());
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        List<Map<String, String>> data = new ArrayList<>();
        for (Map<String, String> app : apps) {
            if (!app.get("title").equals(appName)) {
                Map<String, String> entry = new LinkedHashMap<>();
                entry.put("title", app.get("title"));
                entry.put("image", base + app.get("icon"));
                entry.put("packagename", "https://play.google.com/store/apps/details?id=" + app.get("package"));
                data.add(entry);
            }
        }
        send(exchange, 200, new Gson().toJson(Map.of("data", data)).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
