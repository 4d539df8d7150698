// Stand-in for the maker's server (not the real one): a small HTTP server on loopback for the SDK's requests.
package com.zenrotra.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Records and logs each activation (/activation) and ad event (/adEvent) as "path body", and
 * answers /adType with its own setting, adType.
 */
public class ServerStub {

    public static final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    public static volatile String adType = "1";

    private static HttpServer server;

    /**
     * Starts on the port that the manifest's CJMCOMMON_SERVER_URL names; a running server stays.
     */
    public static synchronized void start(String manifestPath) throws IOException {
        if (server != null) {
            return;
        }
        String manifest = new String(Files.readAllBytes(Paths.get(manifestPath)), StandardCharsets.UTF_8);
        Matcher matcher = Pattern.compile("CJMCOMMON_SERVER_URL\"\\s+android:value=\"http://[^:\"]+:(\\d+)").matcher(manifest);
        if (!matcher.find()) {
            throw new IOException("no CJMCOMMON_SERVER_URL in " + manifestPath);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(matcher.group(1))), 0);
        server.createContext("/", ServerStub::handle);
        server.start();
        System.out.println("server stand-in on port " + matcher.group(1));
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        String line = path + " " + body.toString("UTF-8");
        received.add(line);
        System.out.println("server received " + line);
        byte[] answer = (path.equals("/adType") ? adType : "ok").getBytes(StandardCharsets.UTF_8);
        int status = path.equals("/activation") || path.equals("/adEvent") || path.equals("/adType") ? 200 : 404;
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
