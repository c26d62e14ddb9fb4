// Stand-in for the app's config server, which can't be had here: an HTTP server on this machine
// that answers GET <base>/bata.php?lang=XX with the settings file XX.json of a folder, or with
// default.json there for any other language, and 404 for other paths.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ConfigServer {

  /** Starts the server on 127.0.0.1 at the given port (0 picks a free one). */
  public static HttpServer start(int port, final File folder) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", new HttpHandler() {
      @Override public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String lang = query != null && query.matches("lang=[a-z]+") ? query.substring(5) : "";
        File settings = new File(folder, lang + ".json");
        if (!settings.isFile()) {
          settings = new File(folder, "default.json");
        }
        boolean found = exchange.getRequestURI().getPath().endsWith("/bata.php");
        byte[] body = found ? Files.readAllBytes(settings.toPath()) : "Not found".getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", found ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
      }
    });
    server.start();
    return server;
  }
}
