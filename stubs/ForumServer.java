// Stand-in for the forum server: answers GET /forum/post?tid=N with stubs/posts/N.json, 404 for a
// tid it does not hold. Run from the project's root: java stubs/ForumServer.java PORT
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class ForumServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/forum/post", exchange -> {
            Path post = Path.of("stubs/posts", exchange.getRequestURI().getQuery().replace("tid=", "") + ".json");
            byte[] body = Files.isRegularFile(post) ? Files.readAllBytes(post) : new byte[0];
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }
}
