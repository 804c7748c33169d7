package logserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Stand-in for the statistics log server: prints each record posted to /fishLog/newLog. */
public class LogServer {
    public static final BlockingQueue<String> received = new LinkedBlockingQueue<>();

    /**
     * Port 0 binds a free port, and each posted body is also queued in received for the tests.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/fishLog/newLog", exchange -> {
            String record = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("log server received: " + record);
            received.add(record);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 10017).getAddress().getPort();
        System.out.println("log server listening on 127.0.0.1:" + port);
    }
}
