/*
 * Stand-in for the app's backend, which can't be had (stubs/server). A small JDK-only HTTP
 * server: it listens on 127.0.0.1 (port 18080 unless given), prints each request line to stdout,
 * and answers GET and POST alike with the file of the request path under the data folder it is
 * handed (a JSON body, 200), else 404. A path naming a folder (such as "/") is answered with the
 * file index.json inside it. The query string is not part of the file lookup. It holds no data
 * of its own.
 *
 * Run: java stubs/server/StubServer.java <dataDir> [port]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class StubServer {

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java stubs/server/StubServer.java <dataDir> [port]");
            System.exit(2);
        }
        Path dataDir = Paths.get(args[0]).toAbsolutePath().normalize();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 18080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, dataDir));
        server.start();
        System.out.println("stub server on http://127.0.0.1:" + port + "/ serving " + dataDir);
    }

    private static void answer(HttpExchange exchange, Path dataDir) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            body.readAllBytes();
        }
        String path = exchange.getRequestURI().getPath();
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getProtocol());
        Path file = dataDir.resolve(path.startsWith("/") ? path.substring(1) : path).normalize();
        if (Files.isDirectory(file)) {
            file = file.resolve("index.json");
        }
        byte[] out;
        int status;
        if (file.startsWith(dataDir) && Files.isRegularFile(file)) {
            out = Files.readAllBytes(file);
            status = 200;
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            out = ("no file for " + path).getBytes(StandardCharsets.UTF_8);
            status = 404;
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
