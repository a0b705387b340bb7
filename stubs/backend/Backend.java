// Stand-in for the app's backend; names after the port are banned.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Backend {

    public static void main(String[] args) throws Exception {
        List<String> banned = List.of(args).subList(1, args.length);
        Map<String, String[]> users = new HashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
            }
            String androidId = form.get("android_id"), name = form.get("name"), body;
            synchronized (users) {
                String[] user = users.get(androidId);
                if (!exchange.getRequestURI().getPath().equals("/login")) {
                    body = "{\"status\":" + (user != null) + "}";
                    if (user != null) {
                        user[1] = name;
                    }
                } else if (banned.contains(name)) {
                    body = "{\"status\":false,\"is_banned\":true,\"message\":\"This name is banned.\"}";
                } else {
                    String id = user == null ? String.valueOf(users.size() + 1) : user[0];
                    users.put(androidId, new String[] {id, name, form.get("gender")});
                    body = "{\"status\":true,\"is_banned\":false,\"output\":{\"userId\":" + id + "}}";
                }
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.out.println("Backend on port " + args[0] + ", banned: " + banned);
    }
}
