package panel;

import com.ixrinix.Images360.Constant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Stand-in for the web panel behind Constant's URLs, a server that can't be had here: a small HTTP
 * server on 127.0.0.1, on a port chosen when it starts. Under /panelAdmin/ it serves api.php, the
 * images of one category from catalogue.tsv ten a page; upload/ and upload/thumbs/, a placeholder
 * picture for each file that the catalogue lists; and feedbackapi.php, which keeps each feedback
 * in a file of its own.
 */
public class PanelServer implements HttpHandler {

    static final File DIR = new File("stubs/host/panel");
    static final int PAGE = 10;

    /** The catalogue's rows: cid, cat_id, images, cat_name, image_name. */
    final List<String[]> catalogue = new ArrayList<>();
    final File feedbackFile;
    final HttpServer server;
    /** Each request's method and URI, in the order they came. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public PanelServer(File feedbackFile) throws IOException {
        this.feedbackFile = feedbackFile;
        for (String line : Files.readAllLines(new File(DIR, "catalogue.tsv").toPath(), StandardCharsets.UTF_8)) {
            if (!line.isEmpty()) {
                catalogue.add(line.split("\t"));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/panelAdmin/", this);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/panelAdmin/";
    }

    /** Points the app's endpoint fields at this server. */
    public void pointApp() {
        Constant.Baseurl = url() + "api.php";
        Constant.Feedback_url = url() + "feedbackapi.php";
        Constant.Image_url = url() + "upload/";
        Constant.Thumb_url = url() + "upload/thumbs/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        String path = exchange.getRequestURI().getPath().substring("/panelAdmin/".length());
        if (path.equals("api.php")) {
            reply(exchange, 200, "application/json", list(form(exchange.getRequestURI().getRawQuery())));
        } else if (path.equals("feedbackapi.php")) {
            Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            reply(exchange, 200, "application/json", feedback(form(body.hasNext() ? body.next() : "")));
        } else if (path.startsWith("upload/thumbs/") && listed(path.substring(14))) {
            reply(exchange, 200, "image/png", Files.readAllBytes(new File(DIR, "thumb.png").toPath()));
        } else if (path.startsWith("upload/") && listed(path.substring(7))) {
            reply(exchange, 200, "image/png", Files.readAllBytes(new File(DIR, "pano.png").toPath()));
        } else {
            reply(exchange, 404, "text/plain", "not found");
        }
    }

    /** One page of the category: {"totalpage": N, "vrimage": [{"cid", "images", "cat_name", "image_name"}]}. */
    String list(Map<String, String> query) {
        List<String[]> rows = new ArrayList<>();
        for (String[] row : catalogue) {
            if (row[1].equals(query.get("cat_id"))) {
                rows.add(row);
            }
        }
        int start;
        try {
            start = Math.max(1, Integer.parseInt(query.get("start")));
        } catch (NumberFormatException e) {
            start = 1;
        }
        StringBuilder json = new StringBuilder("{\"totalpage\": " + (rows.size() + PAGE - 1) / PAGE + ", \"vrimage\": [");
        for (int i = (start - 1) * PAGE; i < Math.min(rows.size(), start * PAGE); i++) {
            String[] row = rows.get(i);
            json.append(i > (start - 1) * PAGE ? ", " : "").append("{\"cid\": ").append(quote(row[0]))
                    .append(", \"images\": ").append(quote(row[2])).append(", \"cat_name\": ").append(quote(row[3]))
                    .append(", \"image_name\": ").append(quote(row[4])).append('}');
        }
        return json.append("]}").toString();
    }

    /** Appends the four feedback fields as one line to the feedback file. */
    String feedback(Map<String, String> form) {
        try (Writer out = new OutputStreamWriter(new FileOutputStream(feedbackFile, true), StandardCharsets.UTF_8)) {
            String separator = "";
            for (String field : new String[]{"feedback_name", "feedback_email", "feedback_message", "feedback_device"}) {
                String value = form.containsKey(field) ? form.get(field) : "";
                out.write(separator + value.replaceAll("[\t\r\n]", " "));
                separator = "\t";
            }
            out.write("\n");
            return "{\"error\": false}";
        } catch (IOException e) {
            return "{\"error\": true}";
        }
    }

    boolean listed(String file) {
        for (String[] row : catalogue) {
            if (row[2].equals(file)) {
                return true;
            }
        }
        return false;
    }

    static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                fields.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        return fields;
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        reply(exchange, status, type + "; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
