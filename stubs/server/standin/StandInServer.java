/*
 * Stand-in server for the three services the app talks to, none of which can be reached here:
 *   /app/...      the app's backend (ServiceCreator): switch list, registration, feedback, upload
 *                 counts kept in memory and answered with the success code "200"; the app-validity
 *                 call is always refused (code "403");
 *   /oilprice/api the oil price service (ServiceOilCreator): prices of the area asked, status "1",
 *                 or status "0" for an area it does not know;
 *   /music/...    the ringtone service (MusicServiceCardCreator): a name search and a category, five
 *                 rows a page, as {requestSucess: 2, realList: [...]}, or the text "搜索不到相关铃声"
 *                 when no row matches; each ringtone's audio is a short tone it makes itself.
 * Its data is standin-data.txt beside this file. JDK only; start it with
 *   java stubs/server/standin/StandInServer.java [port]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {
    static final int PAGE_SIZE = 5;

    final List<String[]> rings = new ArrayList<>();
    final Map<String, String[]> oil = new LinkedHashMap<>();
    final List<String[]> switches = new ArrayList<>();
    String[] oilDate = {"", "", ""};
    final List<String> registrations = new ArrayList<>();
    final List<String> feedbacks = new ArrayList<>();
    final AtomicInteger uploads = new AtomicInteger();

    StandInServer(Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|");
            switch (f[0]) {
                case "ring" -> rings.add(f);
                case "oil" -> oil.put(f[1], f);
                case "oildate" -> oilDate = f;
                case "switch" -> switches.add(f);
                default -> { }
            }
        }
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port). */
    public static HttpServer start(int port, Path data) throws IOException {
        StandInServer standIn = new StandInServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", standIn::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/standin/standin-data.txt");
        HttpServer server = start(port, data);
        System.out.println("stand-in server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Thread.currentThread().join();
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (path.startsWith("/music/audio/")) {
                String id = path.substring("/music/audio/".length()).replace(".wav", "");
                String[] ring = rings.stream().filter(r -> r[1].equals(id)).findFirst().orElse(null);
                if (ring == null) {
                    send(exchange, 404, "text/plain", "no such ringtone".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "audio/wav", tone(Integer.parseInt(ring[5]), 440 + Integer.parseInt(id) % 10 * 40));
                }
                return;
            }
            String answer = switch (path) {
                case "/music/search" -> musicPage(query.get("name"), 2, query.get("page"), exchange);
                case "/music/category" -> musicPage(query.get("category"), 4, query.get("page"), exchange);
                case "/oilprice/api" -> oilPrices(query.get("area"));
                case "/app/switch/list" -> switchList();
                case "/app/register" -> stored(registrations, body, "注册成功");
                case "/app/feedback" -> stored(feedbacks, body, "反馈成功");
                case "/app/upload" -> "{\"code\":\"200\",\"msg\":\"已记录" + uploads.incrementAndGet() + "次\"}";
                case "/app/valid" -> "{\"code\":\"403\",\"msg\":\"应用未通过校验\"}";
                default -> null;
            };
            if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, answer.startsWith("{") ? "application/json" : "text/plain", answer.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Rows whose field (2 name, 4 category) matches, the page asked (from 1). */
    String musicPage(String wanted, int field, String page, HttpExchange exchange) {
        List<String[]> found = new ArrayList<>();
        for (String[] r : rings) {
            if (wanted != null && !wanted.isEmpty() && (field == 2 ? r[2].contains(wanted) : r[4].equals(wanted))) {
                found.add(r);
            }
        }
        int from = (Integer.parseInt(page == null ? "1" : page) - 1) * PAGE_SIZE;
        if (from < 0 || from >= found.size()) {
            return "搜索不到相关铃声";
        }
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        StringBuilder json = new StringBuilder("{\"requestSucess\":2,\"realList\":[");
        for (int i = from; i < Math.min(found.size(), from + PAGE_SIZE); i++) {
            String[] r = found.get(i);
            json.append(i > from ? "," : "").append("{\"id\":\"").append(r[1]).append("\",\"name\":\"").append(r[2])
                    .append("\",\"singer\":\"").append(r[3]).append("\",\"url\":\"").append(host)
                    .append("/music/audio/").append(r[1]).append(".wav\",\"duration\":").append(r[5]).append('}');
        }
        return json.append("]}").toString();
    }

    String oilPrices(String area) {
        String[] p = area == null ? null : oil.get(area);
        if (p == null) {
            return "{\"status\":\"0\",\"data\":null}";
        }
        return "{\"status\":\"1\",\"data\":{\"p92\":\"" + p[2] + "\",\"p95\":\"" + p[3] + "\",\"p98\":\"" + p[4]
                + "\",\"p0\":\"" + p[5] + "\",\"date\":\"" + oilDate[1] + "\",\"next_update_time\":\"" + oilDate[2] + "\"}}";
    }

    String switchList() {
        StringBuilder json = new StringBuilder("{\"code\":\"200\",\"msg\":\"ok\",\"data\":[");
        for (int i = 0; i < switches.size(); i++) {
            json.append(i > 0 ? "," : "").append("{\"switchIden\":\"").append(switches.get(i)[1])
                    .append("\",\"showFlag\":").append(switches.get(i)[2]).append('}');
        }
        return json.append("]}").toString();
    }

    String stored(List<String> into, String body, String message) {
        if (!body.trim().startsWith("{")) {
            throw new IllegalArgumentException("a JSON object is expected");
        }
        synchronized (into) {
            into.add(body);
        }
        return "{\"code\":\"200\",\"msg\":\"" + message + "\"}";
    }

    /** A WAV file: seconds of an 8 kHz, 8-bit mono sine tone. */
    static byte[] tone(int seconds, int hertz) {
        int samples = 8000 * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, 36 + samples);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, 16);
        out.write(1);
        out.write(0);
        out.write(1);
        out.write(0);
        writeInt(out, 8000);
        writeInt(out, 8000);
        out.write(1);
        out.write(0);
        out.write(8);
        out.write(0);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, samples);
        for (int i = 0; i < samples; i++) {
            out.write((int) (128 + 100 * Math.sin(2 * Math.PI * hertz * i / 8000.0)));
        }
        return out.toByteArray();
    }

    static void writeInt(ByteArrayOutputStream out, int value) {
        for (int i = 0; i < 4; i++) {
            out.write(value >> (8 * i) & 0xff);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
