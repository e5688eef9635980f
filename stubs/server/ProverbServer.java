// Stand-in for the proverbs server, which can't be had here: a small HTTP server on this machine that
// reads stubs/proverbs.tsv (id, letter, text, description, status) and answers
// GET /proverbs?letter=KEY with a JSON array of that letter's proverbs.
// Run it with: java stubs/server/ProverbServer.java [port]
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.StringJoiner;

public class ProverbServer {

    public static final int PORT = 8765;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("Proverbs server on port " + port);
    }

    public static HttpServer start(int port) throws IOException {
        List<String> lines = Files.readAllLines(Paths.get("stubs/proverbs.tsv"));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/proverbs", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String letter = query != null && query.startsWith("letter=")
                    ? URLDecoder.decode(query.substring(7), StandardCharsets.UTF_8) : "";
            StringJoiner json = new StringJoiner(",", "[", "]");
            for (String line : lines) {
                String[] f = line.split("\t");
                if (f[1].equals(letter)) {
                    json.add("{\"id\":" + f[0] + ",\"letter\":" + quote(f[1]) + ",\"text\":" + quote(f[2])
                            + ",\"description\":" + quote(f[3]) + ",\"status\":" + f[4] + "}");
                }
            }
            byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
