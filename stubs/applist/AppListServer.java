// Stand-in for the app-list web service that Trendingactivity posts to (the real one can't be had
// here). Start it with `java stubs/applist/AppListServer.java PORT` from the project's folder.
// A POST with an "Authorization: Basic" header and the form fields app_id and screen_id gets the
// apps of apps.json beside this file, with APP_ICON_URL pointing at this server's /icons/, which
// serves the files of icons/.
package applist;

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
import java.util.HashMap;
import java.util.Map;

public class AppListServer {
    static final Path DIR = Paths.get("stubs", "applist");

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/icons/", exchange -> {
            Path icon = DIR.resolve("icons").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
            if (Files.isRegularFile(icon)) {
                send(exchange, 200, "image/png", Files.readAllBytes(icon));
            } else {
                send(exchange, 404, "text/plain", "no such icon".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/", exchange -> {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (auth == null || !auth.startsWith("Basic ")) {
                send(exchange, 401, "text/plain", "Basic authorization needed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue.length == 2) {
                    form.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
                }
            }
            String answer = "{\"status\":false}";
            if (form.containsKey("app_id") && form.containsKey("screen_id")) {
                String apps = new String(Files.readAllBytes(DIR.resolve("apps.json")), StandardCharsets.UTF_8);
                answer = "{\"status\":true,\"APP_ICON_URL\":\"http://" + exchange.getRequestHeaders().getFirst("Host")
                        + "/icons/\",\"result\":" + apps + "}";
            }
            send(exchange, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        System.out.println("App-list stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/service/appList/format/json");
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
