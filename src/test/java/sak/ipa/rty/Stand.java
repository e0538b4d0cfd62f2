package sak.ipa.rty;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.AppConfig;

/**
 * The server stand-in (stubs/server), run once for all the tests of this JVM on a free port with
 * data the tests write (the app keeps the address its first call was made to). The answers' keys
 * are the code's hidden keys, used verbatim.
 */
final class Stand {

    static final String DATA = "\"AQQYXgYeEkstEBgHAA===\"";
    static final String STATUS = "\"AQQYXgYeEkstBw0SFR5d=\"";
    /** A status of success (code 0, no message). */
    static final String OK = STATUS + ":{\"EA4PSw===\":0,\"FhMZQRs==\":\"\"}";

    private static File data;
    private static String url;

    private Stand() {
    }

    /**
     * The stand-in's address; the app's address settings point at it (after Host.start: the
     * settings are read from the app's resources).
     */
    static String url() throws Exception {
        AppConfig.ENV_URL = AppConfig.envUrl = AppConfig.baseLogPath = start();
        AppConfig.BASE_URL = AppConfig.CACHED_HOST = url;
        return url;
    }

    private static synchronized String start() throws Exception {
        if (url == null) {
            data = Files.createTempDirectory("server").toFile();
            int port;
            try (ServerSocket probe = new ServerSocket(0)) {
                port = probe.getLocalPort();
            }
            Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "stubs/server/StubServer.java", data.getPath(), "" + port).redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            BufferedReader log = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
            log.readLine();
            // Its log of requests is read on, so that the pipe never fills.
            Thread drain = new Thread(() -> log.lines().forEach(line -> { }));
            drain.setDaemon(true);
            drain.start();
            url = "http://127.0.0.1:" + port + "/";
        }
        return url;
    }

    /** The stand-in answers path with body from now on; a null body takes the answer away (404). */
    static void answer(String path, String body) throws Exception {
        start();
        File file = new File(data, path.isEmpty() ? "index.json" : path);
        file.delete();
        if (body != null) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        }
    }
}
