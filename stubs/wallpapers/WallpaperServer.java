// Stand-in for the wallpaper list server that WallpaperListTask reads; serves the images in this folder.
package wallpapers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Serves /wallpaper_&lt;category&gt;.txt, one image URL a line, built from the files in
 * &lt;root&gt;/&lt;category&gt;/, and /&lt;category&gt;/&lt;file&gt;, the images themselves. A category
 * without a folder gives an empty list.
 */
public class WallpaperServer implements HttpHandler {

    private final File root;
    private final String baseUrl;

    private WallpaperServer(File root, String baseUrl) {
        this.root = root;
        this.baseUrl = baseUrl;
    }

    /**
     * Starts on a free port of 127.0.0.1 and points WallpaperListTask at it through the
     * "wallpaper.server" property; returns the base address.
     */
    public static String start(File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", new WallpaperServer(root, baseUrl));
        server.start();
        System.setProperty("wallpaper.server", baseUrl);
        return baseUrl;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        if (path.startsWith("/wallpaper_") && path.endsWith(".txt")) {
            String category = path.substring("/wallpaper_".length(), path.length() - ".txt".length());
            String[] names = new File(root, category).list();
            StringBuilder list = new StringBuilder();
            if (names != null) {
                Arrays.sort(names);
                for (String name : names) {
                    list.append(baseUrl).append('/').append(category).append('/').append(name).append('\n');
                }
            }
            body = list.toString().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
        } else {
            File file = new File(root, path);
            if (path.contains("..") || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        }
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
