// Stand-in for the G7 ad server, which can't be had here: a small HTTP server on a free loopback
// port of this machine. GET ?slot=N answers slot N's ad from slotN.json beside this file, 404 when
// it has none; any other path serves the file of that name beside this file, such as the ad's image.
package g7;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class G7Server {

    private final HttpServer server;

    public G7Server() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    /** The address to give AdConfig.g7Url. */
    public String getUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/ad";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getQuery();
        // The extra id and key may come along; the answer is the same with or without them.
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("slot=")) {
                name = "slot" + pair.substring(5) + ".json";
            }
        }
        InputStream in = G7Server.class.getResourceAsStream(name);
        if (in == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = in.readAllBytes();
            in.close();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
