// Stand-in for the app's backend server: the HTTP front on 127.0.0.1 (JDK HttpServer), its log, uploads and map images.
package com.telbevo.probus.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Serves /api/... (the app's base URL is http://127.0.0.1:8080/), /files/&lt;name&gt; (uploads) and /staticimage
 * (a plain picture standing in for the static map renderer). Start it with {@link #start(int)} in-process
 * (port 0 picks a free one) or with {@code java -jar target/probus-stub-server.jar [port]}.
 * The log stands in for the SMS gateway: each code is logged as "SMS code for &lt;phone&gt; (type &lt;t&gt;): &lt;code&gt;".
 */
public class Server {
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer http;
    private final ExecutorService pool;
    private final File files;
    private final int port;
    private final Store store;
    private final Map<String, byte[]> images = new HashMap<>();

    public static Server start(int port) throws IOException {
        return new Server(port);
    }

    /** Port from the first argument, else the property probus.server.port, else 8080. */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("probus.server.port", 8080));
    }

    private Server(int port) throws IOException {
        String dir = System.getProperty("probus.server.files");
        files = dir != null ? new File(dir) : Files.createTempDirectory("probus-files").toFile();
        if (!files.isDirectory() && !files.mkdirs()) throw new IOException("cannot create " + files);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        store = new Store(this, readSeed());
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "probus-stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        log("Probus stub server listening on " + baseUrl() + " (uploads in " + files + ")");
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The app's base URL for this server, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** A copy of the log lines so far (requests, new accounts and the SMS codes). */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    void log(String line) {
        System.out.println(line);
        synchronized (log) {
            if (log.size() >= 10000) log.remove(0);
            log.add(line);
        }
    }

    /** Seed: property probus.server.seed (a path), else the copy packed in the jar, else stubs/server/seed.json. */
    private static String readSeed() throws IOException {
        String p = System.getProperty("probus.server.seed");
        InputStream in = p != null ? new FileInputStream(p) : Server.class.getResourceAsStream("seed.json");
        for (String f : new String[]{"stubs/server/seed.json", "seed.json", "../stubs/server/seed.json"}) {
            if (in == null && new File(f).isFile()) in = new FileInputStream(f);
        }
        if (in == null) throw new FileNotFoundException("seed.json not found; set -Dprobus.server.seed=<path>");
        try (InputStream s = in) {
            return new String(readAll(s), StandardCharsets.UTF_8);
        }
    }

    String saveFile(String name, byte[] data) {
        String ext = name != null && name.matches(".*\\.[A-Za-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')) : ".png";
        String stored = UUID.randomUUID().toString().replace("-", "") + ext.toLowerCase();
        try {
            Files.write(new File(files, stored).toPath(), data);
        } catch (IOException e) {
            throw new Store.Bad(500, "文件保存失败");
        }
        return baseUrl() + "files/" + stored;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/api/")) {
                api(ex, path, body);
            } else if (path.startsWith("/files/") && "GET".equals(ex.getRequestMethod())) {
                String name = path.substring(7);
                File f = new File(files, name);
                if (!name.matches("[0-9a-f]+\\.[a-z0-9]{1,5}") || !f.isFile()) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, name.endsWith(".png") ? "image/png" : name.matches(".*\\.jpe?g") ? "image/jpeg"
                            : "application/octet-stream", Files.readAllBytes(f.toPath()));
                }
            } else if (path.equals("/staticimage")) {
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                send(ex, 200, "image/png", image(size(q.get("width"), 400), size(q.get("height"), 240)));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            log("Error: " + e);
            send(ex, 500, "text/plain", "error".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String rawPath, byte[] body) throws IOException {
        Store.Req r = new Store.Req();
        r.method = ex.getRequestMethod();
        String[] segs = rawPath.substring(1).split("/");
        for (int i = 0; i < segs.length; i++) segs[i] = decode(segs[i].replace("+", "%2B"));
        r.segs = segs;
        r.query = query(ex.getRequestURI().getRawQuery());
        r.token = ex.getRequestHeaders().getFirst("token");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) r.parts = multipart(body, type);
        else r.body = new String(body, StandardCharsets.UTF_8);
        Store.Resp resp;
        try {
            resp = store.handle(r);
        } catch (Store.Bad b) {
            resp = new Store.Resp(b.code, b.getMessage(), null);
        } catch (RuntimeException e) {
            log("Error in " + r.method + " " + rawPath + ": " + e);
            resp = new Store.Resp(500, "服务器内部错误", null);
        }
        String json;
        try {
            json = Store.GSON.toJson(resp);
        } catch (RuntimeException e) {
            log("Error writing " + r.method + " " + rawPath + ": " + e);
            json = Store.GSON.toJson(resp = new Store.Resp(500, "服务器内部错误", null));
        }
        log(r.method + " " + String.join("/", segs) + " -> " + resp.code + " " + resp.message);
        // the app reads the code from the envelope: HTTP status is always 200
        send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            q.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Parses multipart/form-data into {file name, bytes} for each part that carries a filename. */
    static List<Object[]> multipart(byte[] body, String contentType) {
        List<Object[]> parts = new ArrayList<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) return parts;
        String s = new String(body, StandardCharsets.ISO_8859_1), delim = "--" + bm.group(1);
        int pos = s.indexOf(delim);
        while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
            int head = pos + delim.length(), headEnd = s.indexOf("\r\n\r\n", head);
            int next = headEnd < 0 ? -1 : s.indexOf("\r\n" + delim, headEnd + 4);
            if (next < 0) break;
            String headers = new String(s.substring(head, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (fm.find()) parts.add(new Object[]{fm.group(1), s.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1)});
            pos = next + 2;
        }
        return parts;
    }

    private static int size(String v, int def) {
        try {
            return v == null ? def : Math.max(16, Math.min(1024, Integer.parseInt(v.trim())));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The static map stand-in: one plain light-green picture of the asked size. */
    private synchronized byte[] image(int w, int h) throws IOException {
        byte[] png = images.get(w + "x" + h);
        if (png == null) {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int[] row = new int[w];
            Arrays.fill(row, 0xCFE8C4);
            for (int y = 0; y < h; y++) img.setRGB(0, y, w, 1, row, 0, w);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            images.put(w + "x" + h, png = out.toByteArray());
        }
        return png;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
