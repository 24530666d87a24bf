// Replacement of the app's backend server for running here: a small HTTP server on 127.0.0.1 that answers the calls of network/Api.java from state kept in memory.
package com.norlabex.rabbit.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts the backend replacement in-process (tests, the start) or on its own (main). Every Api
 * call is a POST or GET of a path under the host root with a JSON body; the answer is the JSON
 * that the app's model reads. Objects PUT under any other path (the OSS uploads) are kept and
 * served back by GET.
 */
public class BackendServer {
    private static HttpServer server;
    private static ExecutorService executor;
    private static Store store;
    private static Routes routes;
    private static String baseUrl;

    /**
     * Starts the server on 127.0.0.1 at the given port (0 = any free port), with state seeded
     * from the data file, and returns its base address, e.g. "http://127.0.0.1:8080/".
     */
    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            stop();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        store = Store.load(baseUrl);
        routes = new Routes(store);
        server.createContext("/", BackendServer::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** The state the server holds, for tests that check what a screen changed. */
    public static Store getStore() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println("backend at " + start(port));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String rawPath = exchange.getRequestURI().getRawPath();
            String path = URLDecoder.decode(rawPath, "UTF-8");
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            byte[] body = readAll(exchange.getRequestBody());
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null && (query.contains("uploads") || query.contains("uploadId="))) {
                multipart(exchange, method, path, query, body);
                return;
            }
            if ("PUT".equals(method)) {
                store.putFile(path, body);
                exchange.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                exchange.getResponseHeaders().add("x-oss-request-id", Long.toHexString(System.nanoTime()));
                send(exchange, 200, new byte[0], null);
                return;
            }
            byte[] file = store.getFile(path);
            if (file == null && path.startsWith("files/")) {
                file = seedFile(path);
            }
            if (file != null && ("GET".equals(method) || "HEAD".equals(method))) {
                send(exchange, 200, "HEAD".equals(method) ? new byte[0] : file, contentType(path));
                return;
            }
            Routes.Req req = new Routes.Req(method, path, params(exchange, body), exchange.getRequestHeaders());
            JsonElement answer;
            synchronized (store) {
                answer = routes.answer(req);
            }
            if (answer == null) {
                send(exchange, 404, "{\"code\":404,\"msg\":\"未找到\"}".getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            String json = answer.toString().replace("{host}", baseUrl);
            send(exchange, 200, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "{\"code\":500,\"msg\":\"服务器错误\"}".getBytes(StandardCharsets.UTF_8), "application/json");
        } finally {
            exchange.close();
        }
    }

    /** The JSON body, merged with the query and form parameters. */
    private static JsonObject params(HttpExchange exchange, byte[] body) throws IOException {
        JsonObject params = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        addForm(params, query);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        } else if (text.contains("=")) {
            addForm(params, text);
        }
        return params;
    }

    private static void addForm(JsonObject params, String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                params.addProperty(URLDecoder.decode(pair.substring(0, i), "UTF-8"),
                        URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    /**
     * The pictures and pages the seed data names under files/: a plain picture coloured by its
     * name, or a short page titled by it.
     */
    private static byte[] seedFile(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.endsWith(".png") || path.endsWith(".jpg")) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int rgb = 0x808080 | (name.hashCode() & 0x7f7f7f);
            for (int x = 0; x < 320; x++) {
                for (int y = 0; y < 200; y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            return out.toByteArray();
        }
        if (path.endsWith(".html")) {
            // the demand-access page carries its own pay control, which calls the app's bridge (Top.payment)
            String control = "demand_pay.html".equals(name) ? "<button onclick=\"Top.payment('1')\">立即开通</button>" : "";
            return ("<html><body><h1>" + name.replace(".html", "") + "</h1>" + control + "</body></html>").getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        if (p.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The parts of the OSS multipart uploads under way, by upload id. */
    private static final Map<String, java.util.TreeMap<Integer, byte[]>> PARTS = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * OSS multipart upload, as the served OSS SDK sends it: POST ?uploads starts one, PUT
     * ?partNumber&uploadId takes a part, POST ?uploadId joins the parts into the object, which is
     * then served at its Location.
     */
    private static void multipart(HttpExchange exchange, String method, String path, String query, byte[] body)
            throws IOException {
        Map<String, String> q = new java.util.HashMap<>();
        for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            q.put(i < 0 ? kv : kv.substring(0, i), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        exchange.getResponseHeaders().add("x-oss-request-id", Long.toHexString(System.nanoTime()));
        int slash = path.indexOf('/');
        String bucket = slash < 0 ? path : path.substring(0, slash);
        String key = slash < 0 ? "" : path.substring(slash + 1);
        if ("POST".equals(method) && q.containsKey("uploads")) {
            String id = Long.toHexString(System.nanoTime());
            PARTS.put(id, new java.util.TreeMap<>());
            xmlType(exchange);
            send(exchange, 200, ("<InitiateMultipartUploadResult><Bucket>" + bucket + "</Bucket><Key>" + key
                    + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>").getBytes(StandardCharsets.UTF_8),
                    null);
            return;
        }
        java.util.TreeMap<Integer, byte[]> parts = PARTS.get(q.get("uploadId"));
        if (parts == null) {
            send(exchange, 404, new byte[0], null);
        } else if ("PUT".equals(method)) {
            parts.put(Integer.parseInt(q.get("partNumber")), body);
            exchange.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
            send(exchange, 200, new byte[0], null);
        } else {
            PARTS.remove(q.get("uploadId"));
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (byte[] part : parts.values()) {
                all.write(part);
            }
            store.putFile(path, all.toByteArray());
            xmlType(exchange);
            send(exchange, 200, ("<CompleteMultipartUploadResult><Location>" + baseUrl + path + "</Location><Bucket>" + bucket
                    + "</Bucket><Key>" + key + "</Key><ETag>\"" + Integer.toHexString(java.util.Arrays.hashCode(all.toByteArray()))
                    + "\"</ETag></CompleteMultipartUploadResult>").getBytes(StandardCharsets.UTF_8), null);
        }
    }

    /**
     * Content-Type: application/xml, with the name in this exact case: the served OSS SDK looks the
     * header up case-sensitively, and Headers would send it as "Content-type".
     */
    @SuppressWarnings("unchecked")
    private static void xmlType(HttpExchange exchange) {
        try {
            java.lang.reflect.Field map = com.sun.net.httpserver.Headers.class.getDeclaredField("map");
            // the field is not open to reflection; sun.misc.Unsafe (module jdk.unsupported) reads it
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            java.lang.reflect.Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            long offset = (Long) unsafeClass.getMethod("objectFieldOffset", java.lang.reflect.Field.class).invoke(unsafe, map);
            Map<String, java.util.List<String>> headers = (Map<String, java.util.List<String>>)
                    unsafeClass.getMethod("getObject", Object.class, long.class).invoke(unsafe, exchange.getResponseHeaders(), offset);
            headers.put("Content-Type", new java.util.ArrayList<>(java.util.Collections.singletonList("application/xml")));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
