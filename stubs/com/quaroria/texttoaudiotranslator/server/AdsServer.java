// Stand-in for the app's server: answers the Retrofit call ApiInterface.getServerAdsUsingAppKey,
// GET /ads?appKey=<key>, with the bytes of the AdDataResponse JSON file it is given. It listens on
// loopback only. Start it with: java AdsServer.java <port> <file.json>
package com.quaroria.texttoaudiotranslator.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class AdsServer {

    public static final String PATH = "/ads";
    public static final String APP_KEY_PARAMETER = "appKey";

    private AdsServer() {
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: AdsServer <port> <AdDataResponse json file>");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Serving " + args[1] + " at http://127.0.0.1:" + server.getAddress().getPort() + PATH);
    }

    /**
     * Starts serving the file on the loopback port (0 picks a free one; read it back from
     * getAddress()). The file is read on each request; stop the server with stop(0).
     */
    public static HttpServer start(int port, File file) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            try {
                answer(exchange, file);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File file) throws IOException {
        if (!PATH.equals(exchange.getRequestURI().getPath())) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else if (!"GET".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Allow", "GET");
            send(exchange, 405, "text/plain", "Method not allowed".getBytes(StandardCharsets.UTF_8));
        } else if (appKey(exchange.getRequestURI().getRawQuery()) == null) {
            send(exchange, 400, "text/plain", ("Missing " + APP_KEY_PARAMETER).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", Files.readAllBytes(file.toPath()));
        }
    }

    /**
     * The non-empty appKey value of a raw query string, or null.
     */
    private static String appKey(String rawQuery) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && APP_KEY_PARAMETER.equals(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8))) {
                String value = URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
                return value.isEmpty() ? null : value;
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
