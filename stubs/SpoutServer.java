/*
 * Stand-in for the uspout log server, which can't be had here: it is not the real server.
 * Run as `java stubs/SpoutServer.java PORT`; it listens on 127.0.0.1, prints each POST /spout/log
 * body as one line and answers 204 with no body. Any other method gets 405.
 */

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class SpoutServer {
  public static void main(String[] args) throws IOException {
    HttpServer server = HttpServer.create(
      new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
    server.createContext("/spout/log", exchange -> {
      if (!"POST".equals(exchange.getRequestMethod())) {
        exchange.sendResponseHeaders(405, -1);
        exchange.close();
        return;
      }
      try (InputStream body = exchange.getRequestBody()) {
        System.out.println(new String(body.readAllBytes(), StandardCharsets.UTF_8));
      }
      exchange.sendResponseHeaders(204, -1);
      exchange.close();
    });
    server.start();
    System.out.println("SpoutServer listening on http://127.0.0.1:" + args[0]);
  }
}
