// Stand-in for the app maker's question server, which cannot be had here: a small HTTP server on
// this machine that serves the two calls the app makes, with the settings of the app's config.json.
package questionserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * GET /api/getStoredAppData/{appId} answers the question data; PATCH
 * /api/apps/{appId}/questionAndAnswers/{questionId}/report?apiKey={key} records a report whose
 * body is the user's message. Both need basic auth with the API user and password.
 */
public class QuestionServer {

    private final HttpServer server;
    private final String appId;
    private final String apiKey;
    private final String authorization;
    private final byte[] questionData;
    private final Set<String> questionIds = new HashSet<>();
    private final List<String[]> reports = Collections.synchronizedList(new ArrayList<>());

    public QuestionServer(String baseUrl, String appId, String apiKey, String apiUser, String apiPassword,
                          String questionDataJson) throws IOException {
        this.appId = appId;
        this.apiKey = apiKey;
        this.authorization = "Basic " + Base64.getEncoder()
                .encodeToString((apiUser + ":" + apiPassword).getBytes(StandardCharsets.UTF_8));
        this.questionData = questionDataJson.getBytes(StandardCharsets.UTF_8);
        for (JsonElement topic : JsonParser.parseString(questionDataJson).getAsJsonObject().getAsJsonArray("topicList")) {
            for (JsonElement question : topic.getAsJsonObject().getAsJsonArray("questionsAndAnswers")) {
                questionIds.add(question.getAsJsonObject().get("id").getAsString());
            }
        }
        URI uri = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server with the settings of a config.json like the app's. */
    public static QuestionServer fromConfig(String configJson, String questionDataJson) throws IOException {
        JsonObject config = JsonParser.parseString(configJson).getAsJsonObject();
        return new QuestionServer(config.get("questionsBaseUrl").getAsString(), config.get("appId").getAsString(),
                config.get("apiKey").getAsString(), config.get("apiUser").getAsString(),
                config.get("apiPassword").getAsString(), questionDataJson);
    }

    /** The reports received, each as question id and message. */
    public List<String[]> getReports() {
        return reports;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().split("/");
            String method = exchange.getRequestMethod();
            if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"questions\"");
                respond(exchange, 401, "");
            } else if (method.equals("GET") && path.length == 4 && path[2].equals("getStoredAppData") && path[3].equals(appId)) {
                respond(exchange, 200, questionData);
            } else if (method.equals("PATCH") && path.length == 7 && path[2].equals("apps") && path[6].equals("report")) {
                report(exchange, path[3], URLDecoder.decode(path[5], "UTF-8"));
            } else {
                respond(exchange, 404, "");
            }
        } finally {
            exchange.close();
        }
    }

    private void report(HttpExchange exchange, String requestedAppId, String questionId) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null || !query.equals("apiKey=" + apiKey)) {
            respond(exchange, 403, "");
        } else if (!requestedAppId.equals(appId) || !questionIds.contains(questionId)) {
            respond(exchange, 404, "");
        } else {
            try (InputStream body = exchange.getRequestBody()) {
                String message = new String(body.readAllBytes(), StandardCharsets.UTF_8);
                reports.add(new String[]{questionId, message});
                System.out.println("Report for question " + questionId + ": " + message);
            }
            respond(exchange, 200, "");
        }
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        respond(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void respond(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Arguments: the app's config.json and the question data file to serve. */
    public static void main(String[] args) throws IOException {
        String config = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
        String data = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
        fromConfig(config, data);
        System.out.println("Question server for " + args[1] + " runs at "
                + JsonParser.parseString(config).getAsJsonObject().get("questionsBaseUrl").getAsString());
    }
}
