/*
 * Runs a JDK HttpServer on the loopback interface for one test. The stub feed is read once into
 * the public feed field, which every request for pickad.xml serves, so a test may edit it between
 * fetches. Other paths are served from the stub directory, and close stops the server.
 */
package com.telretro.b;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Serves stubs/adserver in-process on a free port of 127.0.0.1, as README's http.server does on
 * port 8765; the feed's addresses are pointed at the port taken. Other names answer 404.
 */
public final class FeedServer implements AutoCloseable {

    private final HttpServer server;
    public String feed;

    public FeedServer() throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The path is relative, so the tests must run with the project root as the working
        // directory.
        feed = new String(Files.readAllBytes(Paths.get("stubs/adserver/pickad.xml")), StandardCharsets.UTF_8)
                .replace("127.0.0.1:8765", "127.0.0.1:" + server.getAddress().getPort());
        server.createContext("/", exchange -> {
            Path file = Paths.get("stubs/adserver", exchange.getRequestURI().getPath());
            byte[] body = file.endsWith("pickad.xml") ? feed.getBytes(StandardCharsets.UTF_8)
                    : Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            if (body == null) {
                // Length -1 sends the headers with no body.
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    public String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
