// STAND-IN (stubs/): replaces the app's server, which can't be had here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The data file (stubs/server/data.json, or the path in system property stub.data), read once at
 * start. Every "&lt;base&gt;" in it is replaced by the server's base URL.
 */
public final class StubData {
    public static final String DATA_PROPERTY = "stub.data";
    public static final String DEFAULT_PATH = "stubs/server/data.json";
    public static final String BASE_PLACEHOLDER = "<base>";

    public final JsonObject root;
    /** The server's base URL, "http://localhost:<port>/". */
    public final String baseUrl;

    StubData(String baseUrl) {
        this.baseUrl = baseUrl;
        Path path = Paths.get(System.getProperty(DATA_PROPERTY, DEFAULT_PATH)).toAbsolutePath();
        String text;
        try {
            text = Files.readString(path, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot read data file " + path
                    + " (set -D" + DATA_PROPERTY + "=<path> or run from the project folder)", e);
        }
        root = JsonParser.parseString(text.replace(BASE_PLACEHOLDER, baseUrl)).getAsJsonObject();
    }

    public String string(String name) {
        JsonElement e = root.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A deep copy of a top-level array (empty when absent), safe to hand out in answers. */
    public JsonArray array(String name) {
        JsonElement e = root.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    public JsonObject object(String name) {
        JsonElement e = root.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Whether code is one of the activation codes of the data file. */
    public boolean hasCode(String code) {
        for (JsonElement e : array("codes"))
            if (e.isJsonPrimitive() && e.getAsString().equals(code)) return true;
        return false;
    }

    public String accountName() {
        JsonElement e = object("account").get("name");
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public String accountKey() {
        JsonElement e = object("account").get("key");
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
