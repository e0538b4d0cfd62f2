/*
 * Stand-in for the app's backend, which can't be had (stubs/server). A small JDK-only HTTP/1.1
 * server: it listens on 127.0.0.1 (port 18080 unless given), prints each request line to stdout,
 * and answers GET and POST alike with the file of the request path under the data folder it is
 * handed (a JSON body, 200), else 404. A path naming a folder (such as "/") is answered with the
 * file index.json inside it. The query string is not part of the file lookup. It holds no data
 * of its own. It reads requests leniently (the app's header names need not be HTTP tokens) and
 * closes each connection after its answer.
 *
 * Run: java stubs/server/StubServer.java <dataDir> [port]
 */

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

public final class StubServer {

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java stubs/server/StubServer.java <dataDir> [port]");
            System.exit(2);
        }
        Path dataDir = Paths.get(args[0]).toAbsolutePath().normalize();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 18080;
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("stub server on http://127.0.0.1:" + port + "/ serving " + dataDir);
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> serve(socket, dataDir)).start();
        }
    }

    private static void serve(Socket socket, Path dataDir) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            long length = 0;
            boolean chunked = false;
            for (String header = readLine(in); header != null && !header.isEmpty(); header = readLine(in)) {
                int colon = header.indexOf(':');
                if (colon <= 0) {
                    continue;
                }
                String name = header.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = header.substring(colon + 1).trim();
                if (name.equals("content-length")) {
                    length = Long.parseLong(value);
                } else if (name.equals("transfer-encoding") && value.equalsIgnoreCase("chunked")) {
                    chunked = true;
                }
            }
            skipBody(in, length, chunked);
            System.out.println(requestLine);
            String[] parts = requestLine.split(" ");
            String target = parts.length > 1 ? parts[1] : "/";
            answer(s.getOutputStream(), dataDir, URI.create(target).getPath());
        } catch (Exception e) {
            System.out.println("bad request: " + e);
        }
    }

    private static void answer(OutputStream out, Path dataDir, String path) throws IOException {
        Path file = dataDir.resolve(path.startsWith("/") ? path.substring(1) : path).normalize();
        if (Files.isDirectory(file)) {
            file = file.resolve("index.json");
        }
        byte[] body;
        String status;
        String type;
        if (file.startsWith(dataDir) && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
            status = "200 OK";
            type = "application/json; charset=utf-8";
        } else {
            body = ("no file for " + path).getBytes(StandardCharsets.UTF_8);
            status = "404 Not Found";
            type = "text/plain; charset=utf-8";
        }
        String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static void skipBody(InputStream in, long length, boolean chunked) throws IOException {
        if (chunked) {
            for (String size = readLine(in); size != null; size = readLine(in)) {
                long n = Long.parseLong(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    while (true) {
                        String trailer = readLine(in);
                        if (trailer == null || trailer.isEmpty()) {
                            return;
                        }
                    }
                }
                in.readNBytes((int) n);
                readLine(in);
            }
            return;
        }
        in.readNBytes((int) length);
    }

    /** One line of the request, without its line end; null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return line.toString(StandardCharsets.UTF_8);
    }
}
