// Stands in for the game server the app talks to (base URL .../CasinoRoyal/api/). A plain
// stand-in: each request to /CasinoRoyal/api/<path>, GET or POST, is answered with the file
// <dataDir>/<path>.json, or 404 with an empty body when there is no such file. Each request's
// method, path and body are printed on one line.
// Run it on its own: java stubs/gameserver/GameServer.java PORT DATA_DIR
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class GameServer implements HttpHandler {

    private static final String PREFIX = "/CasinoRoyal/api/";

    private final HttpServer server;
    private final File dataDir;

    private GameServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Starts serving the files of dataDir on port (0 picks any free port). */
    public static GameServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        GameServer gameServer = new GameServer(server, dataDir);
        server.createContext(PREFIX, gameServer);
        server.start();
        return gameServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // The decoded path, so an encoded ".." is caught as well. A double slash such as
        // store//storegiftconfirm resolves on the file system like a single one.
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        System.out.println(exchange.getRequestMethod() + " " + path + " " + body);
        File file = new File(dataDir, path + ".json");
        if (path.contains("..") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] reply;
            try (InputStream in = new FileInputStream(file)) {
                reply = readAll(in);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        GameServer gameServer = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Game server stand-in on port " + gameServer.getPort());
    }
}
