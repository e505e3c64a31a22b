package com.brirevex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Brirevex update CDN and the Salmiakki analytics endpoint: a small HTTP server on
 * 127.0.0.1. GET serves the files put into it (config.json, playback.jmp, media) with an ETag made
 * from their content, 304 when If-None-Match still matches and 404 when absent. POST to
 * /api/v1/events stores the analytics batch and answers 200 (or the status a test sets).
 * Point Agar at it with the config keys UPDATE_JSON_URL = getUpdateUrl() and SALMIAKKI_URL = getEventsUrl().
 */
public class UpdateServerStandIn {
    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    private final List<String> batches = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<String>());
    private volatile int eventsStatus = 200;

    public UpdateServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    /** Base URL, e.g. http://127.0.0.1:PORT */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The UPDATE_JSON_URL pattern for this server. */
    public String getUpdateUrl() {
        return getBaseUrl() + "/updates/%(package)/%(filename)";
    }

    /** The SALMIAKKI_URL for this server. */
    public String getEventsUrl() {
        return getBaseUrl() + "/api/v1/events";
    }

    /** Serve body at path (e.g. /updates/PACKAGE/playback.jmp); a new body gets a new ETag. */
    public void put(String path, byte[] body) {
        files.put(path, body);
    }

    public void put(String path, String body) {
        put(path, body.getBytes(StandardCharsets.UTF_8));
    }

    public void remove(String path) {
        files.remove(path);
    }

    /** The analytics batches posted so far, as their JSON text. */
    public List<String> getBatches() {
        synchronized (batches) {
            return new ArrayList<String>(batches);
        }
    }

    /** "METHOD path status" for each request answered. */
    public List<String> getRequestLog() {
        synchronized (requestLog) {
            return new ArrayList<String>(requestLog);
        }
    }

    /** The status that analytics posts get; anything but 200 stores nothing. */
    public void setEventsStatus(int status) {
        eventsStatus = status;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        int status;
        byte[] body = null;
        if (method.equals("POST") && path.equals("/api/v1/events")) {
            String batch = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            status = eventsStatus;
            if (status == 200) {
                batches.add(batch);
            }
        } else if (method.equals("GET")) {
            byte[] file = files.get(path);
            if (file == null) {
                status = 404;
            } else {
                String etag = etag(file);
                exchange.getResponseHeaders().set("ETag", etag);
                // Only one exact tag matches; HTTP also allows a list of tags or *, which get 200
                // and the body here.
                if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                    status = 304;
                } else {
                    status = 200;
                    body = file;
                }
            }
        } else {
            // HEAD gets 405 here, though HTTP requires HEAD wherever GET is supported.
            status = 405;
        }
        requestLog.add(method + " " + path + " " + status);
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static String etag(byte[] body) {
        try {
            StringBuilder sb = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("SHA-1").digest(body)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.append('"').toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
