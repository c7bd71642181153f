// Stand-in for the app's remote config server (ApiConfig.baseUrl + "api/queryConfigByKey"), answering from configs.json.
package configserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConfigServer {
    private final HttpServer server;
    private final Map<String, JsonObject> configs = new ConcurrentHashMap<>();
    public final AtomicInteger requests = new AtomicInteger();
    public final List<String> keys = Collections.synchronizedList(new ArrayList<>());

    private ConfigServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ConfigServer start(int port) throws IOException {
        return new ConfigServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void put(String key, String json) {
        configs.put(key, JsonParser.parseString(json).getAsJsonObject());
    }

    public void reset() throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/configserver/configs.json"), StandardCharsets.UTF_8)) {
            configs.clear();
            JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> configs.put(e.getKey(), e.getValue().getAsJsonObject()));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            boolean ok = "POST".equals(ex.getRequestMethod()) && ex.getRequestURI().getPath().endsWith("/api/queryConfigByKey");
            String key = null;
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals("key")) {
                    key = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                }
            }
            JsonObject answer = ok && key != null ? configs.get(key) : null;
            if (answer == null) {
                answer = new JsonObject();
                answer.addProperty("code", 0);
                answer.addProperty("msg", ok ? "no config for " + key : "not found");
            }
            if (ok) {
                keys.add(key);
                requests.incrementAndGet();
            }
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(ok ? 200 : 404, bytes.length);
            ex.getResponseBody().write(bytes);
        } finally {
            ex.close();
        }
    }

    public static void main(String[] args) throws IOException {
        ConfigServer cs = start(args.length > 0 ? Integer.parseInt(args[0]) : 18765);
        System.out.println("ConfigServer listening on http://127.0.0.1:" + cs.port() + "/");
    }
}
