// Stand-in for the tracking backend (for tests and the Run command): serves "mobileservice" on 127.0.0.1.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;

/** A running stub server: its base URL (ending in "/") and stop(). */
public final class StubServer {
    private final HttpServer server;
    public final String baseUrl;

    private StubServer(HttpServer server) {
        this.server = server;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Loads the data set from dataDir and listens on 127.0.0.1:port (0 picks a free port). */
    public static StubServer start(int port, Path dataDir) throws IOException {
        Handler handler = new Handler(new Data(dataDir));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", exchange -> serve(exchange, handler));
        server.start();
        return new StubServer(server);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(System.getProperty("stub.data", "stubs/server/data"));
        StubServer stub = start(Integer.getInteger("stub.port", 8765), data);
        System.out.println("Stub tracking server at " + stub.baseUrl + " with data " + data.toAbsolutePath());
    }

    private static void serve(HttpExchange exchange, Handler handler) throws IOException {
        int code = 200;
        JsonObject answer;
        try {
            Request request = Request.read(exchange);
            if (exchange.getRequestURI().getPath().endsWith("/mobileservice") || PlaybackMethods.route(request, exchange.getRequestURI().getPath())) {
                answer = handler.handle(request);
                System.out.println(request.method() + " -> " + answer.get("result"));
            } else {
                code = 404;
                answer = Handler.fail("unknown path " + exchange.getRequestURI().getPath());
            }
        } catch (RuntimeException e) {
            code = 500;
            answer = Handler.fail(String.valueOf(e));
            e.printStackTrace();
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
