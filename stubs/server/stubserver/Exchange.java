// STAND-IN (stubs/): replaces the app's server, which can't be had here.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request as the handlers see it, and the answer they give. */
public final class Exchange {
    private Exchange() {}

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** A GET request: path, URL-decoded query parameters (absent = null) and request headers. */
    public static final class Request {
        public final String path;
        public final Map<String, String> query;
        private final com.sun.net.httpserver.Headers headers;

        Request(String path, String rawQuery, com.sun.net.httpserver.Headers headers) {
            this.path = path;
            this.query = parseQuery(rawQuery);
            this.headers = headers;
        }

        /** The parameter's value, "" when absent. */
        public String param(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        public String header(String name) {
            return headers.getFirst(name);
        }
    }

    /** A response: status, content type, body, extra headers. */
    public static final class Answer {
        public final int status;
        public final String contentType;
        public final String body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Answer(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Answer json(int status, JsonElement body) {
            return new Answer(status, "application/json", GSON.toJson(body));
        }

        public static Answer json(JsonElement body) {
            return json(200, body);
        }

        public static Answer text(String body) {
            return new Answer(200, "text/plain; charset=utf-8", body);
        }

        public static Answer error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("error", message);
            return json(status, o);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }
}
