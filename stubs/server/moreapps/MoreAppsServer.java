// Stand-in for the more-apps web service, which can't be had here. It serves GET /more_apps from a JSON
// list of apps given at start, wrapped as the app reads it: {"success":"true","message":"ok","data":[...]}.
// Run: java stubs/server/moreapps/MoreAppsServer.java stubs/server/apps.json [port, default 8090]
package moreapps;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class MoreAppsServer {

    public static HttpServer start(int port, Path apps) throws IOException {
        final byte[] body = ("{\"success\":\"true\",\"message\":\"ok\",\"data\":"
                + new String(Files.readAllBytes(apps), StandardCharsets.UTF_8) + "}").getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/more_apps", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8090;
        start(port, Paths.get(args[0]));
        System.out.println("more-apps stand-in: http://127.0.0.1:" + port + "/more_apps");
    }
}
