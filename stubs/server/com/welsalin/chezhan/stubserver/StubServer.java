/*
 * Stand-in for the app's back end (the /czbapi/ server behind http://erp.example, which cannot be
 * had). A small HTTP server on the JDK's com.sun.net.httpserver that answers every path the app's
 * CzbApi calls, with the JSON its Wrap* models read. State lives in memory, seeded from
 * seed.json beside this class on the class path; every answer is computed from the request and
 * that state (see Backend). Uploaded files are kept and served back under /media/<id>.
 * The app is pointed here by the system property czb.base_url=http://127.0.0.1:<port>.
 */
package com.welsalin.chezhan.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.ByteString;
import okio.Okio;

public class StubServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final Backend backend;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer(int port) throws IOException {
        backend = new Backend();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/czbapi/", this::handleApi);
        server.createContext("/media/", this::handleMedia);
        server.start();
    }

    /** Starts a server on the port, 0 for a free one. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot start on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Backend backend() {
        return backend;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    private void handleApi(HttpExchange ex) throws IOException {
        try {
            Request r = new Request(ex);
            Backend.Answer a = backend.handle(r);
            send(ex, a.status, "application/json; charset=utf-8", gson.toJson(a.body).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("resultcode", "500");
            o.addProperty("message", "服务器错误：" + e);
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handleMedia(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/media/".length());
        Backend.Media m = backend.media(name);
        if (m == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, m.contentType, m.bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    /** One uploaded part of a multipart request. */
    public static class Part {
        public String name;
        public String fileName;
        public String contentType;
        public byte[] bytes;
    }

    /** A parsed request: the path under /czbapi/, query parameters (first value wins) and parts. */
    public static class Request {
        public final String method;
        public final String path;
        public final String host;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, Part> parts = new LinkedHashMap<>();

        public Request(String method, String path, String host, String rawQuery) {
            this.method = method;
            this.path = path;
            this.host = host;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    if (!query.containsKey(k)) query.put(k, v);
                }
            }
        }

        Request(HttpExchange ex) throws IOException {
            this(ex.getRequestMethod(), ex.getRequestURI().getPath().substring("/czbapi/".length()),
                    ex.getRequestHeaders().getFirst("Host"), ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            ByteString body = Okio.buffer(Okio.source(ex.getRequestBody())).readByteString();
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
        }

        public String s(String k) {
            String v = query.get(k);
            return v == null ? "" : v.trim();
        }

        public int i(String k) {
            return (int) d(k);
        }

        public double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private void parseMultipart(ByteString body, String boundary) {
            ByteString delim = ByteString.encodeUtf8("--" + boundary);
            List<Integer> marks = new ArrayList<>();
            for (int p = body.indexOf(delim); p >= 0; p = body.indexOf(delim, p + delim.size())) {
                marks.add(p);
            }
            for (int m = 0; m + 1 < marks.size(); m++) {
                int start = marks.get(m) + delim.size() + 2;
                int end = marks.get(m + 1) - 2;
                int headEnd = body.indexOf(ByteString.encodeUtf8("\r\n\r\n"), start);
                if (headEnd < 0 || headEnd > end) continue;
                Part part = new Part();
                for (String h : body.substring(start, headEnd).utf8().split("\r\n")) {
                    String lower = h.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        part.name = attr(h, "name");
                        part.fileName = attr(h, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        part.contentType = h.substring(13).trim();
                    }
                }
                part.bytes = body.substring(headEnd + 4, Math.max(headEnd + 4, end)).toByteArray();
                if (part.name != null) parts.put(part.name, part);
            }
        }

        private static String attr(String header, String key) {
            int p = header.indexOf("; " + key + "=\"");
            if (p < 0) return null;
            int from = p + key.length() + 4;
            return header.substring(from, header.indexOf('"', from));
        }
    }
}
