// Stand-in for the WebRTC signalling server: socket.io (protocol 4, engine.io 3) over HTTP long-polling on 127.0.0.1.
package com.zenvotec.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/*
 * Rules (a socket's id is its engine.io session id; events as the app's signalling clients name them):
 * - "create or join"(room): the first socket of a room gets "created"(room, id); a later one gets "joined"(room,
 *   [ids already there]) and those get "otherjoin"(room, id).
 * - "leave"(room): the socket gets "leaveed"(room, id), the others "bye"(room, id); so does a closed socket's room.
 * - "sendsdp"(room, to, type, sdp) gives `to` "sendedsdp"(type, from, room, sdp); "candidate"(label, mid, candidate,
 *   room, to) gives `to` "candidate"(label, mid, candidate, room, from); "message"(room, message) goes to the
 *   others of the room as "message"(message).
 * - Polling: a GET answers the socket's waiting packets (after the handshake and "40"), or a noop after 5 s; a POST
 *   carries the client's packets. No upgrade to websocket.
 */
public final class SignalServer {
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, LinkedBlockingQueue<String>> sockets = new LinkedHashMap<>();
    private final Map<String, List<String>> rooms = new LinkedHashMap<>();

    private SignalServer(HttpServer http) {
        this.http = http;
    }

    public static SignalServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            SignalServer s = new SignalServer(http);
            http.createContext("/socket.io/", s::serve);
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getAddress() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The ids of the sockets in the room, in joining order. */
    public synchronized List<String> members(String room) {
        return new ArrayList<>(rooms.getOrDefault(room, new ArrayList<>()));
    }

    private void serve(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getQuery();
        String sid = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("sid=")) sid = pair.substring(4);
        }
        String reply;
        if (sid == null) {
            sid = UUID.randomUUID().toString();
            LinkedBlockingQueue<String> out = new LinkedBlockingQueue<>();
            out.add("40");
            synchronized (this) {
                sockets.put(sid, out);
            }
            reply = packet("0{\"sid\":\"" + sid + "\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":60000}");
        } else if ("POST".equals(ex.getRequestMethod())) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (int i = 0; i < body.length(); ) {
                int colon = body.indexOf(':', i);
                int end = colon + 1 + Integer.parseInt(body.substring(i, colon));
                received(sid, body.substring(colon + 1, end));
                i = end;
            }
            reply = "ok";
        } else {
            LinkedBlockingQueue<String> out;
            synchronized (this) {
                out = sockets.get(sid);
            }
            StringBuilder packets = new StringBuilder();
            try {
                String first = out == null ? "1" : out.poll(5, TimeUnit.SECONDS);
                packets.append(packet(first == null ? "6" : first));
                for (String next; out != null && (next = out.poll()) != null; ) packets.append(packet(next));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            reply = packets.toString();
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String packet(String p) {
        return p.length() + ":" + p;
    }

    private synchronized void received(String sid, String packet) {
        if (packet.equals("1")) {                                         // close
            for (Map.Entry<String, List<String>> room : rooms.entrySet()) {
                if (room.getValue().contains(sid)) leave(sid, room.getKey());
            }
            sockets.remove(sid);
        } else if (packet.equals("2")) {                                  // ping
            send(sid, "3");
        } else if (packet.startsWith("42")) {
            JsonArray event = JsonParser.parseString(packet.substring(packet.indexOf('['))).getAsJsonArray();
            String name = event.get(0).getAsString();
            String room = name.equals("candidate") ? event.get(4).getAsString() : event.get(1).getAsString();
            List<String> members = rooms.computeIfAbsent(room, r -> new ArrayList<>());
            if (name.equals("create or join")) {
                if (members.isEmpty()) {
                    emit(sid, "created", room, sid);
                } else {
                    emit(sid, "joined", room, new ArrayList<>(members));
                    for (String other : members) emit(other, "otherjoin", room, sid);
                }
                members.add(sid);
            } else if (name.equals("leave")) {
                leave(sid, room);
            } else if (name.equals("sendsdp")) {
                emit(event.get(2).getAsString(), "sendedsdp", event.get(3), sid, room, event.get(4));
            } else if (name.equals("candidate")) {
                emit(event.get(5).getAsString(), "candidate", event.get(1), event.get(2), event.get(3), room, sid);
            } else if (name.equals("message")) {
                for (String other : members) if (!other.equals(sid)) emit(other, "message", event.get(2));
            }
        }
    }

    private void leave(String sid, String room) {
        List<String> members = rooms.get(room);
        members.remove(sid);
        emit(sid, "leaveed", room, sid);
        for (String other : members) emit(other, "bye", room, sid);
    }

    private void emit(String sid, String name, Object... args) {
        JsonArray event = new JsonArray();
        event.add(name);
        for (Object a : args) event.add(a instanceof JsonElement ? (JsonElement) a : GSON.toJsonTree(a));
        send(sid, "42" + event);
    }

    private void send(String sid, String packet) {
        LinkedBlockingQueue<String> out = sockets.get(sid);
        if (out != null) out.add(packet);
    }
}
