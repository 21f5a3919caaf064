// Stand-in for the calendar backend, which can't be had here. A POST to API with the form field
// app=<app> answers a JSON array of {"img_path": "<file name>"}, one for each file in <folder>/<app>/,
// sorted by name; a GET under UPLOADS serves those files. Anything else answers 404.
// Run: java -cp target/classes backend.Backend <folder> <port>
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    public static final String API = "/dynamic_apps/api/api.php";
    public static final String UPLOADS = "/dynamic_apps/admin/app/webroot/uploads/";

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), Integer.parseInt(args[1]));
    }

    public static HttpServer start(final File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(API, exchange -> {
            String app = null;
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] field = pair.split("=", 2);
                if (field.length == 2 && field[0].equals("app")) {
                    app = URLDecoder.decode(field[1], UTF_8);
                }
            }
            File[] files = app == null || app.contains("/") ? null : new File(folder, app).listFiles(File::isFile);
            if (!exchange.getRequestMethod().equals("POST") || files == null) {
                send(exchange, 404, "text/plain", "no such app".getBytes(UTF_8));
                return;
            }
            Arrays.sort(files);
            StringBuilder json = new StringBuilder("[");
            for (File file : files) {
                String name = file.getName().replace("\\", "\\\\").replace("\"", "\\\"");
                json.append(json.length() > 1 ? "," : "").append("{\"img_path\": \"").append(name).append("\"}");
            }
            send(exchange, 200, "application/json", json.append("]").toString().getBytes(UTF_8));
        });
        server.createContext(UPLOADS, exchange -> {
            String path = exchange.getRequestURI().getPath().substring(UPLOADS.length());
            File file = new File(folder, path);
            if (path.contains("..") || !file.isFile()) {
                send(exchange, 404, "text/plain", "no such file".getBytes(UTF_8));
            } else {
                // not image/*: on the JVM, URLConnection.getContent() turns that into an ImageProducer
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
