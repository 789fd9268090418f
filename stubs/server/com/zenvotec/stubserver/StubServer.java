// Stand-in for the app's backend: answers "name.do" requests from handlers that read the request and the Store.
package com.zenvotec.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class StubServer {
    /** Answers one endpoint; what it returns becomes "data". */
    public interface Handler {
        Object handle(JsonObject body) throws Exception;
    }

    /** Thrown by a handler to answer rc 0 with this message. */
    public static final class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final Store store = new Store();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Set<String> flat = new HashSet<>();
    private final Set<String> raw = new HashSet<>();

    private StubServer(HttpServer http) {
        this.http = http;
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            AccountEndpoints.register(s);
            WeChatEndpoints.register(s);
            HomeEndpoints.register(s);
            PostEndpoints.register(s);
            PayEndpoints.register(s);
            IdentityEndpoints.register(s);
            RadioEndpoints.register(s);
            ActivationEndpoints.register(s);
            RightsEndpoints.register(s);
            ChatEndpoints.register(s);
            RepairEndpoints.register(s);
            MineEndpoints.register(s);
            SeekHelpEndpoints.register(s);
            FreightEndpoints.register(s);
            s.http.createContext("/", s::serve);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18858);
        System.out.println("Stub server at " + s.getAddress());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getAddress() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public Store store() {
        return store;
    }

    /** Registers the handler of "name.do". */
    public void on(String name, Handler handler) {
        handlers.put(name, handler);
    }

    /** The handler of "name.do", or null. */
    Handler handler(String name) {
        return handlers.get(name);
    }

    /** For replies read by a bean that is not wrapped in BaseBean: the returned map's entries go beside rc and errMsg. */
    public void onFlat(String name, Handler handler) {
        handlers.put(name, handler);
        flat.add(name);
    }

    /** For a reply that is not the backend's (WeChat's API): the returned map is the whole reply. */
    public void onRaw(String name, Handler handler) {
        handlers.put(name, handler);
        raw.add(name);
    }

    /** The logged-in user named by the request's "uid". */
    public Store.User user(JsonObject body) {
        String uid = str(body, "uid");
        Store.User u = uid.matches("\\d+") ? store.user(Integer.parseInt(uid)) : null;
        if (u == null || u.sessionId == null) throw new Fail("请先登录");
        return u;
    }

    /** A request field as text ("" when absent). */
    public static String str(JsonObject body, String name) {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith(".do")) name = name.substring(0, name.length() - 3);
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            byte[] bytes = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            boolean form = type != null && type.startsWith("application/x-www-form-urlencoded");
            JsonObject body = type != null && type.startsWith("multipart/") ? multipart(bytes, type) : form ? new JsonObject() : json(bytes);
            String query = form ? new String(bytes, StandardCharsets.UTF_8) : ex.getRequestURI().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                String value = pair.substring(eq + 1);
                if (eq > 0) body.addProperty(pair.substring(0, eq), form ? URLDecoder.decode(value, StandardCharsets.UTF_8) : value);
            }
            Handler h = handlers.get(name);
            if (h == null) {
                System.err.println("[stub-server] unknown endpoint: " + name + ".do " + body);
                throw new Fail("未知接口: " + name + ".do");
            }
            Object data;
            synchronized (store) {
                data = h.handle(body);
            }
            if (!raw.contains(name)) {
                reply.put("rc", 1);
                reply.put("errMsg", "");
            }
            if ((flat.contains(name) || raw.contains(name)) && data != null) reply.putAll((Map<String, Object>) data);
            else reply.put("data", data);
        } catch (Fail f) {
            reply.put("rc", 0);
            reply.put("errMsg", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply.put("rc", 0);
            reply.put("errMsg", String.valueOf(e));
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject json(byte[] raw) {
        String s = new String(raw, StandardCharsets.UTF_8).trim();
        return s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
    }

    /** Form fields as text; a file part gives its file name. */
    private static JsonObject multipart(byte[] raw, String type) {
        JsonObject body = new JsonObject();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name");
            String file = attr(headers, "filename");
            if (name == null) continue;
            body.addProperty(name, file != null ? file
                    : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return body;
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }
}
