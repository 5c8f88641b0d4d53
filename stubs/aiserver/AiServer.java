// Stand-in for the AI web services the app calls: stablediffusionapi (base64_crop, dreambooth/fetch),
// modelslab (enterprise/super_resolution, enterprise/img2img) and the app's backend (styles list with
// its thumbnails, report). For the tests and the start only. One com.sun.net.httpserver server bound to
// 127.0.0.1 (an ephemeral port by default) that does the image work itself with javax.imageio and
// java.awt.image, headless. The tests and the start send the app's Retrofit calls here by rewriting
// scheme, host and port (paths kept); every URL it answers with points at itself, and every reply is
// computed from the request. The JDK server sets no body limit: uploads of ~25 MB are read whole.
package aiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import javax.imageio.ImageIO;

public final class AiServer {
    static { System.setProperty("java.awt.headless", "true"); }

    /** The styles list; a prompt naming any other style gets a hue rotation keyed by its name. */
    private static final String[] STYLES = {"digital art", "anime", "sketch", "watercolor"};
    /** Long side cap of super_resolution results. */
    private static final int MAX_SIDE = 4096;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final ThreadFactory DAEMON = r -> { Thread t = new Thread(r, "ai-server"); t.setDaemon(true); return t; };

    private final HttpServer http;
    private final ExecutorService handlers = Executors.newCachedThreadPool(DAEMON);
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(DAEMON);
    /** 0: super_resolution and img2img answer "success"; above 0: "processing" with this eta, and the result URL answers 404 until then. */
    private final int eta;
    /** true: img2img's Base64 text is wrapped in lines of 76 characters, as MIME Base64 is; false: one line. */
    private final boolean mimeBase64;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<Integer, String> results = new ConcurrentHashMap<>();
    private final List<String> reports = new CopyOnWriteArrayList<>();
    private final AtomicInteger ids = new AtomicInteger();

    /** On an ephemeral port; the system property aiserver.eta (seconds) chooses the processing mode. */
    public AiServer() throws IOException { this(0, Integer.getInteger("aiserver.eta", 0)); }

    public AiServer(int port, int processingEta) throws IOException { this(port, processingEta, false); }

    public AiServer(int port, int processingEta, boolean mimeBase64) throws IOException {
        eta = processingEta;
        this.mimeBase64 = mimeBase64;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(handlers);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        AiServer server = new AiServer(args.length > 0 ? Integer.parseInt(args[0]) : 0, Integer.getInteger("aiserver.eta", 0));
        System.out.println("AI server on " + server.base());
    }

    public int port() { return http.getAddress().getPort(); }
    public String base() { return "http://127.0.0.1:" + port(); }
    /** "device id: message" of each report received. */
    public List<String> reports() { return reports; }

    public void stop() {
        http.stop(0);
        handlers.shutdownNow();
        worker.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                if (path.endsWith("/styles/textimgaikey")) send(ex, 200, "application/json", json(styles()));
                else if (path.startsWith("/wp-content/uploads/") && path.endsWith(".png")) {
                    String slug = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
                    send(ex, 200, "image/png", png(thumbnail(slug.replace('-', ' '))));
                } else if (files.containsKey(path)) send(ex, 200, type(path), files.get(path));
                else send(ex, 404, "application/json", json(error(404, "nothing at " + path + " (yet)")));
                return;
            }
            JsonObject req = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, Object> reply;
            if (path.endsWith("/base64_crop")) reply = upload(req);
            else if (path.endsWith("/super_resolution")) reply = enhance(req);
            else if (path.endsWith("/img2img")) reply = img2img(req);
            else if (path.endsWith("/dreambooth/fetch")) reply = fetch(req);
            else if (path.endsWith("/report")) reply = report(req);
            else { send(ex, 404, "application/json", json(error(404, "no endpoint " + path))); return; }
            send(ex, 200, "application/json", json(reply));
        } catch (RuntimeException e) {
            // modelslab answers a bad request with status "error" in a 200 reply, the others with HTTP 400
            int code = path.contains("/enterprise/") ? 200 : 400;
            send(ex, code, "application/json", json(error(400, String.valueOf(e.getMessage()))));
        }
    }

    // ---- endpoints ----

    private Map<String, Object> styles() {
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < STYLES.length; i++) {
            String s = STYLES[i];
            data.add(obj("id", i + 1, "style_text", s, "stylename", Character.toUpperCase(s.charAt(0)) + s.substring(1),
                    "thumbnail", "styles/" + s.replace(' ', '-') + ".png", "status", "true"));
        }
        return obj("data", data);
    }

    private Map<String, Object> upload(JsonObject req) {
        String image = str(req, "image");
        byte[] bytes = base64(image);
        BufferedImage img = decode(bytes);
        String ext = image.startsWith("data:image/jpeg") || image.startsWith("data:image/jpg") ? "jpg" : "png";
        int id = ids.incrementAndGet();
        String path = "/files/upload-" + id + "." + ext;
        files.put(path, bytes);
        results.put(id, path);
        return obj("status", "success", "messege", "stored " + img.getWidth() + "x" + img.getHeight(),
                "link", base() + path, "request_id", id);
    }

    private Map<String, Object> enhance(JsonObject req) {
        String url = str(req, "url");
        byte[] stored = files.get(URI.create(url).getPath());
        if (stored == null) throw new IllegalArgumentException("no stored image at " + url);
        BufferedImage in = decode(stored);
        int scale = req.has("scale") ? req.get("scale").getAsInt() : 4;
        if (scale < 1 || scale > 8) throw new IllegalArgumentException("scale must be 1 to 8");
        double f = Math.max(1, Math.min(scale, (double) MAX_SIDE / Math.max(in.getWidth(), in.getHeight())));
        int w = (int) Math.round(in.getWidth() * f), h = (int) Math.round(in.getHeight() * f);
        // The upscale here is bicubic resizing plus one 3x3 sharpen, with no learned model. A real
        // AI super-resolution service infers detail the input lacks, so these results show only
        // the size and format the app must handle.
        return result("enhanced", "png", () -> png(sharpen(resize(in, w, h))));
    }

    private Map<String, Object> img2img(JsonObject req) {
        String prompt = str(req, "prompt");
        int cut = prompt.indexOf(" ((");
        String style = (cut >= 0 ? prompt.substring(0, cut) : prompt).trim().toLowerCase();
        BufferedImage in = decode(base64(str(req, "init_image")));
        int w = req.has("width") ? req.get("width").getAsInt() : 512, h = req.has("height") ? req.get("height").getAsInt() : 512;
        if (w < 8 || h < 8 || w > 2048 || h > 2048) throw new IllegalArgumentException("width and height must be 8 to 2048");
        double strength = req.has("strength") ? req.get("strength").getAsDouble() : 0.5;
        boolean asText = req.has("base64") && "yes".equals(req.get("base64").getAsString());
        // Here strength is only the linear weight between the resized input and a fixed filter of
        // it, so the same request always gives the same pixels. In Stable Diffusion img2img,
        // strength sets how much noise is added before the model denoises, and the prompt steers a
        // newly sampled picture.
        return result("avatar", asText ? "txt" : "png", () -> {
            BufferedImage r = resize(in, w, h);
            byte[] png = png(blend(r, stylize(r, style), Math.max(0, Math.min(1, strength))));
            if (!asText) return png;
            // no data: prefix; one line, or MIME's lines of 76 characters ending in CRLF
            return mimeBase64 ? Base64.getMimeEncoder().encode(png) : Base64.getEncoder().encode(png);
        });
    }

    private Map<String, Object> fetch(JsonObject req) {
        int id = req.get("request_id").getAsInt();
        String path = results.get(id);
        if (path == null) throw new IllegalArgumentException("no request " + id);
        boolean ready = files.containsKey(path);
        return obj("id", id, "output", ready ? List.of(base() + path) : List.of(), "status", ready ? "success" : "processing",
                "tip", ready ? "" : "the result is not ready yet");
    }

    private Map<String, Object> report(JsonObject req) {
        String id = str(req, "id"), message = str(req, "message");
        if (id.isBlank() || message.isBlank()) throw new IllegalArgumentException("id and message are required");
        reports.add(id + ": " + message);
        return obj("message", "report " + reports.size() + " received: " + message, "status", "success");
    }

    /** Stores what [work] makes under a new request id: now ("success"), or after eta seconds ("processing", 404 until then). */
    private Map<String, Object> result(String name, String ext, Supplier<byte[]> work) {
        int id = ids.incrementAndGet();
        String path = "/files/" + name + "-" + id + "." + ext;
        results.put(id, path);
        List<String> links = List.of(base() + path);
        if (eta <= 0) {
            files.put(path, work.get());
            return obj("status", "success", "id", id, "output", links);
        }
        worker.schedule(() -> files.put(path, work.get()), eta, TimeUnit.SECONDS);
        return obj("status", "processing", "id", id, "eta", eta, "image_links", links, "future_links", links);
    }

    // ---- image work ----

    /** A 96 px sample (hue across, brightness down, a disc) in the given style: the styles list's thumbnails. */
    private static BufferedImage thumbnail(String style) {
        int n = 96;
        BufferedImage img = new BufferedImage(n, n, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < n; y++)
            for (int x = 0; x < n; x++) img.setRGB(x, y, Color.HSBtoRGB(x / (float) n, 0.6f, 1 - 0.6f * y / n));
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2D0B0));
        g.fillOval(n / 4, n / 4, n / 2, n / 2);
        g.dispose();
        return stylize(img, style);
    }

    /** digital art: saturation up, posterised, edges inked; anime: smoothed, quantised, dark outlines; sketch: grey pencil; other: hue turned. */
    private static BufferedImage stylize(BufferedImage src, String style) {
        int w = src.getWidth(), h = src.getHeight();
        int[] p = src.getRGB(0, 0, w, h, null, 0, w), out = new int[p.length];
        int[] lum = new int[p.length];
        for (int i = 0; i < p.length; i++) lum[i] = (299 * (p[i] >> 16 & 255) + 587 * (p[i] >> 8 & 255) + 114 * (p[i] & 255)) / 1000;
        int[] edge = sobel(lum, w, h);
        switch (style) {
            case "digital art" -> {
                for (int i = 0; i < p.length; i++) {
                    float[] hsb = Color.RGBtoHSB(p[i] >> 16 & 255, p[i] >> 8 & 255, p[i] & 255, null);
                    int c = Color.HSBtoRGB(hsb[0], Math.min(1, hsb[1] * 1.6f), Math.min(1, hsb[2] * 1.1f));
                    double ink = 1 - 0.8 * Math.min(1, edge[i] / 160.0);
                    out[i] = argb(p[i] >>> 24, (int) (post(c >> 16 & 255, 5) * ink), (int) (post(c >> 8 & 255, 5) * ink), (int) (post(c & 255, 5) * ink));
                }
            }
            case "anime" -> {
                int[] s = blur(src, 5).getRGB(0, 0, w, h, null, 0, w);
                for (int i = 0; i < p.length; i++) {
                    float[] hsb = Color.RGBtoHSB(s[i] >> 16 & 255, s[i] >> 8 & 255, s[i] & 255, null);
                    int c = Color.HSBtoRGB(hsb[0], Math.min(1, hsb[1] * 1.4f), Math.round(Math.min(1, hsb[2] * 1.15f) * 4) / 4f);
                    out[i] = edge[i] > 48 ? argb(p[i] >>> 24, 30, 30, 30)
                            : argb(p[i] >>> 24, post(c >> 16 & 255, 6), post(c >> 8 & 255, 6), post(c & 255, 6));
                }
            }
            case "sketch" -> {
                BufferedImage inv = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
                for (int i = 0; i < p.length; i++) inv.setRGB(i % w, i / w, argb(255, 255 - lum[i], 255 - lum[i], 255 - lum[i]));
                int[] b = blur(inv, 9).getRGB(0, 0, w, h, null, 0, w);
                for (int i = 0; i < p.length; i++) {
                    // colour dodge gives the pencil lines; a power curve darkens them, a little tone shades
                    double d = Math.min(255, lum[i] * 255.0 / (256 - (b[i] & 255))) / 255;
                    int g = (int) (255 * Math.pow(d, 8) * 0.8 + lum[i] * 0.2);
                    out[i] = argb(p[i] >>> 24, g, g, g);
                }
            }
            default -> {
                float turn = (60 + Math.floorMod(style.hashCode(), 240)) / 360f;   // 60 to 300 degrees: always visible
                for (int i = 0; i < p.length; i++) {
                    float[] hsb = Color.RGBtoHSB(p[i] >> 16 & 255, p[i] >> 8 & 255, p[i] & 255, null);
                    out[i] = (p[i] & 0xFF000000) | (Color.HSBtoRGB(hsb[0] + turn, Math.min(1, hsb[1] * 1.3f + 0.1f), hsb[2]) & 0xFFFFFF);
                }
            }
        }
        BufferedImage r = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        r.setRGB(0, 0, w, h, out, 0, w);
        return r;
    }

    private static BufferedImage blend(BufferedImage a, BufferedImage b, double t) {
        int w = a.getWidth(), h = a.getHeight();
        int[] p = a.getRGB(0, 0, w, h, null, 0, w), q = b.getRGB(0, 0, w, h, null, 0, w);
        for (int i = 0; i < p.length; i++) {
            int[] c = new int[3];
            for (int k = 0; k < 3; k++) c[k] = (int) Math.round((p[i] >> (16 - 8 * k) & 255) * (1 - t) + (q[i] >> (16 - 8 * k) & 255) * t);
            p[i] = argb(p[i] >>> 24, c[0], c[1], c[2]);
        }
        BufferedImage r = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        r.setRGB(0, 0, w, h, p, 0, w);
        return r;
    }

    /** Bicubic, halving first while shrinking by more than 2 (so a large photo does not alias). */
    private static BufferedImage resize(BufferedImage src, int w, int h) {
        BufferedImage cur = src;
        while (cur.getWidth() > 2 * w && cur.getHeight() > 2 * h) cur = draw(cur, cur.getWidth() / 2, cur.getHeight() / 2);
        return draw(cur, w, h);
    }

    private static BufferedImage draw(BufferedImage src, int w, int h) {
        BufferedImage r = new BufferedImage(w, h, src.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = r.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.drawImage(src, 0, 0, w, h, null);
        g.dispose();
        return r;
    }

    /** Mild unsharp: centre 1 + 4k, neighbours -k. */
    private static BufferedImage sharpen(BufferedImage src) {
        float k = 0.2f;
        return new ConvolveOp(new Kernel(3, 3, new float[]{0, -k, 0, -k, 1 + 4 * k, -k, 0, -k, 0}), ConvolveOp.EDGE_NO_OP, null).filter(src, null);
    }

    private static BufferedImage blur(BufferedImage src, int n) {
        float[] k = new float[n * n];
        Arrays.fill(k, 1f / (n * n));
        return new ConvolveOp(new Kernel(n, n, k), ConvolveOp.EDGE_NO_OP, null).filter(src, null);
    }

    private static int[] sobel(int[] l, int w, int h) {
        int[] e = new int[l.length];
        for (int y = 1; y < h - 1; y++)
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                int gx = l[i - w + 1] + 2 * l[i + 1] + l[i + w + 1] - l[i - w - 1] - 2 * l[i - 1] - l[i + w - 1];
                int gy = l[i + w - 1] + 2 * l[i + w] + l[i + w + 1] - l[i - w - 1] - 2 * l[i - w] - l[i - w + 1];
                e[i] = Math.min(255, (int) Math.sqrt(gx * gx + gy * gy) / 4);
            }
        return e;
    }

    private static int post(int v, int levels) { return Math.round(Math.round(v * (levels - 1) / 255f) * 255f / (levels - 1)); }

    private static int argb(int a, int r, int g, int b) { return a << 24 | clamp(r) << 16 | clamp(g) << 8 | clamp(b); }

    private static int clamp(int v) { return Math.max(0, Math.min(255, v)); }

    // ---- plumbing ----

    private static byte[] base64(String s) {
        try {
            return Base64.getMimeDecoder().decode(s.startsWith("data:") ? s.substring(s.indexOf(',') + 1) : s);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("not Base64: " + e.getMessage());
        }
    }

    private static BufferedImage decode(byte[] b) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(b));
            if (img == null) throw new IllegalArgumentException("not an image (" + b.length + " bytes)");
            return img;
        } catch (IOException e) {
            throw new IllegalArgumentException("unreadable image: " + e.getMessage());
        }
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) throw new IllegalArgumentException(key + " is required");
        return e.getAsString();
    }

    private static Map<String, Object> error(int code, String message) { return obj("code", String.valueOf(code), "message", message, "status", "error"); }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static byte[] json(Object o) { return GSON.toJson(o).getBytes(StandardCharsets.UTF_8); }

    private static String type(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg" : "text/plain";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
