// STAND-IN (stubs/): replaces the app's server, which can't be had here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import stubserver.Exchange.Answer;
import stubserver.Exchange.Request;

/**
 * The app's main API at /api/: the query parameter "target" picks the handler. Add new calls
 * (channels, movies, series) to {@link #targets}, or to {@link #paths} for sub-paths such as
 * /api/movies. Device state (activation, token) lives here, in memory, while the server runs.
 */
final class ApiTargets {
    interface Handler {
        Answer handle(Request request);
    }

    /** target=... of /api/ → handler. */
    final Map<String, Handler> targets = new LinkedHashMap<>();
    /** Movies on a page of a search (target=movies&page=n). */
    static final int SEARCH_PAGE = 3;
    /** Path below /api/ (e.g. "movies") → handler. */
    final Map<String, Handler> paths = new LinkedHashMap<>();
    /** The key in {@link #paths} for any two-part path "&lt;code&gt;/&lt;position&gt;" (a group's subcategories). */
    static final String SUBCATEGORIES = "<code>/<position>";
    /** Channel ids (field "id") marked favourite through target=favorite, in memory. */
    private final Set<Long> favorites = new LinkedHashSet<>();
    /** Movie ids marked favourite, in memory. */
    private final Set<String> movieFavorites = new LinkedHashSet<>();
    /** Series ids marked favourite (type=2), in memory. */
    private final Set<String> seriesFavorites = new LinkedHashSet<>();

    private final StubCrypto crypto;
    private final StubData data;

    /** A device, keyed by its MAC (header x-user-id). */
    private static final class Device {
        String activeCode;
        String token;
    }

    private final Map<String, Device> devices = new HashMap<>();
    /** Activation code → MAC of the device that used it. */
    private final Map<String, String> usedCodes = new HashMap<>();

    ApiTargets(StubCrypto crypto, StubData data) {
        this.crypto = crypto;
        this.data = data;
        targets.put("login", this::login);
        targets.put("redeem", this::redeem);
        targets.put("channels", this::channels);
        targets.put("favorite", this::favorite);
        targets.put("movies", this::movies);
        targets.put("movie", this::movie);
        targets.put("series", this::series);
        targets.put("seasons", this::seasons);
        paths.put(SUBCATEGORIES, this::subcategories);
    }

    synchronized Answer handle(Request r) {
        String sub = r.path.replaceFirst("^/api/?", "");
        Handler h = sub.isEmpty() ? targets.get(r.param("target")) : paths.get(sub);
        // the code is the encrypted account key, Base64, which may hold "/" itself
        if (h == null && sub.matches(".+/\\d+")) h = paths.get(SUBCATEGORIES);
        if (h == null)
            return Answer.error(404, sub.isEmpty() ? "unknown target: " + r.param("target") : "unknown path: " + r.path);
        return h.handle(r);
    }

    /** The device's MAC: the authenticated x-user-id header, else the mc parameter. */
    private static String mac(Request r) {
        String user = r.header("x-user-id");
        return user != null && !user.isEmpty() ? user : r.param("mc");
    }

    private Device device(Request r) {
        return devices.computeIfAbsent(mac(r), k -> new Device());
    }

    // target=login: hash == hash(encrypt(client_value) + token + app)
    private Answer login(Request r) {
        String expected = crypto.hash(crypto.encrypt(crypto.clientValue()) + r.param("token") + r.param("app"));
        if (!expected.equals(r.param("hash"))) return Answer.error(403, "bad hash");
        Device d = device(r);
        return d.activeCode != null ? home(d) : activate();
    }

    // target=redeem: hash == hash(encrypt(client_value) + ac + token + app + [encrypted phone] + [key])
    private Answer redeem(Request r) {
        if (!redeemHashes(r).contains(r.param("hash"))) return Answer.error(403, "bad hash");
        String code = r.param("ac");
        if (code.isEmpty()) return failure("Activation code is empty");
        if (!data.hasCode(code) || usedCodes.containsKey(code))
            return failure("Invalid activation code");
        Device d = device(r);
        usedCodes.put(code, mac(r));
        d.activeCode = code;
        return home(d);
    }

    /** Every hash the app may have sent for this redeem request. */
    private Set<String> redeemHashes(Request r) {
        String head = crypto.encrypt(crypto.clientValue()) + r.param("ac");
        String app = r.param("app");
        // The app encrypts the account name it keeps (empty before its first activation); the key
        // is the auth key, sent and hashed only when the app has one.
        Set<String> out = new LinkedHashSet<>();
        for (String phone : new String[]{crypto.encrypt(data.accountName()), crypto.encrypt("")}) {
            out.add(crypto.hash(head + r.param("token") + app + phone + r.param("key")));
        }
        return out;
    }

    private JsonObject account(String status, String code, String start, String expire) {
        JsonObject a = new JsonObject();
        a.addProperty("status", status);
        a.addProperty("active_code", code);
        a.addProperty("start_date", start);
        a.addProperty("expire_date", expire);
        a.addProperty("message", data.string("update_text"));
        return a;
    }

    private Answer home(Device d) {
        d.token = UUID.randomUUID().toString().replace("-", "");
        JsonObject o = new JsonObject();
        o.addProperty("next_step", "home");
        o.addProperty("code", d.token);
        o.addProperty("key", data.accountKey());
        o.addProperty("main_url", data.accountName());
        o.addProperty("movie_list", data.baseUrl + "api/?target=movie");
        // "title": the series list's link, which the app keeps for its home-screen sync.
        o.addProperty("title", data.baseUrl + "api/?target=series");
        o.addProperty("app_version", data.string("app_version"));
        o.addProperty("app_url", data.baseUrl + "apk/" + data.string("app_version") + ".apk");
        o.add("account", account("active", d.activeCode, "2026-01-01", "2027-01-01"));
        o.add("categories", data.array("categories"));
        o.add("genres", data.array("genres"));
        o.add("movie_home", movieHome());
        o.add("series_section", seriesSection());
        return Answer.json(o);
    }

    private Answer activate() {
        JsonObject o = new JsonObject();
        o.addProperty("next_step", "activate");
        o.add("account", account("inactive", "", "", ""));
        o.addProperty("app_version", data.string("app_version"));
        return Answer.json(o);
    }

    private static Answer failure(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("next_step", "");
        o.addProperty("error", message);
        return Answer.json(o);
    }

    // target=channels&group=N: the group's channels from data.json "channels" (an array), or its error
    // object; an error object with "action" is sent without it, as the response header "action".
    private Answer channels(Request r) {
        JsonElement e = data.object("channels").get(r.param("group"));
        if (e == null) {
            JsonObject o = new JsonObject();
            o.addProperty("message", "No channels for group " + r.param("group"));
            return Answer.json(o);
        }
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            JsonElement action = o.remove("action");
            Answer a = Answer.json(o);
            if (action != null) a.headers.put("action", action.getAsString());
            return a;
        }
        JsonArray list = e.getAsJsonArray().deepCopy();
        for (JsonElement c : list) {
            JsonObject o = c.getAsJsonObject();
            if (favorites.contains(o.get("id").getAsLong())) o.addProperty("isFavorite", true);
            // "stream" (a plain name in data.json) goes out as the app reads it: the AES-encrypted "<name>.m3u8",
            // and the AES-encrypted catch-up template whose CURRENT_TIME and TIME the app fills.
            JsonElement stream = o.remove("stream");
            if (stream != null) o.addProperty("encryptedPrefix", crypto.encrypt(stream.getAsString() + ".m3u8"));
            if (stream != null) o.addProperty("encryptedUrl", crypto.encrypt(data.baseUrl + "catchup/" + stream.getAsString() + ".m3u8?start=CURRENT_TIME&shift=TIME"));
        }
        return Answer.json(list);
    }

    // target=favorite&action=add|remove&id=N: marks channel N (its "id") favourite or not (any other action, e.g. the app's "delete", removes).
    private Answer favorite(Request r) {
        boolean add = "add".equals(r.param("action"));
        if ("1".equals(r.param("type"))) {
            // type=1: movie "id" of data.json "movies"
            if (add) movieFavorites.add(r.param("id")); else movieFavorites.remove(r.param("id"));
        } else if ("2".equals(r.param("type"))) {
            // type=2: series "id" of data.json "series"
            if (add) seriesFavorites.add(r.param("id")); else seriesFavorites.remove(r.param("id"));
        } else {
            long id = Long.parseLong(r.param("id"));
            if (add) favorites.add(id); else favorites.remove(id);
        }
        JsonObject o = new JsonObject();
        o.addProperty("message", add ? "Added to favourites" : "Removed from favourites");
        o.addProperty("status", 1);
        return Answer.json(o);
    }

    // /api/<code>/<position>: the subcategories of data.json "subcategories" (an array of {id, name}).
    private Answer subcategories(Request r) {
        return Answer.json(data.array("subcategories"));
    }

    /** A VOD home's rows: one per category of data.json's [categories], its link target=[target]&category=id. */
    private JsonArray rows(String categories, String target) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.array(categories)) {
            JsonObject c = e.getAsJsonObject(), row = new JsonObject();
            row.addProperty("name", c.get("name").getAsString());
            row.addProperty("categoryLink", data.baseUrl + "api/?target=" + target + "&category=" + c.get("id").getAsString());
            rows.add(row);
        }
        return rows;
    }

    /** The movie home: its rows (the movie categories) and the whole list's link. */
    private JsonObject movieHome() {
        JsonObject home = new JsonObject();
        home.addProperty("movie_list_link", data.baseUrl + "api/?target=movies");
        home.add("categories", rows("movie_categories", "movies"));
        return home;
    }

    // target=movies[&category=id][&genre=id][&language=id][&query=text][&page=n]: a page of the movies of
    // data.json that match (all of them without a filter, genre or language "0": any; category "fav": the
    // favourites; query: a part of the name, in any case), or {"message"} when none does. With page, pages of
    // SEARCH_PAGE movies, "next" the link of the next page when there is one.
    private Answer movies(Request r) {
        String category = r.param("category");
        String name = "Movies";
        for (JsonElement e : data.array("movie_categories"))
            if (e.getAsJsonObject().get("id").getAsString().equals(category)) name = e.getAsJsonObject().get("name").getAsString();
        JsonArray content = new JsonArray();
        for (JsonElement e : data.array("movies")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            String id = m.get("id").getAsString();
            boolean match = category.isEmpty() || ("fav".equals(category) ? movieFavorites.contains(id) : category.equals(m.get("category").getAsString()));
            if (match && matchesSearch(m, r)) content.add(sent(m));
        }
        String next = "";
        if (!r.param("page").isEmpty()) {
            int page = Integer.parseInt(r.param("page")), from = (page - 1) * SEARCH_PAGE;
            JsonArray pageContent = new JsonArray();
            for (int i = from; i < Math.min(content.size(), from + SEARCH_PAGE); i++) pageContent.add(content.get(i));
            StringBuilder link = new StringBuilder(data.baseUrl + "api/?");
            for (Map.Entry<String, String> p : r.query.entrySet())
                link.append(p.getKey()).append('=').append(java.net.URLEncoder.encode("page".equals(p.getKey()) ? String.valueOf(page + 1) : p.getValue(),
                        java.nio.charset.StandardCharsets.UTF_8)).append('&');
            if (content.size() > from + SEARCH_PAGE) next = link.substring(0, link.length() - 1);
            content = pageContent;
        }
        JsonObject o = new JsonObject();
        if (content.size() == 0) {
            o.addProperty("message", "No movies in " + name);
            return Answer.json(o);
        }
        o.addProperty("count", content.size());
        o.addProperty("id", category);
        o.addProperty("limit", "50");
        o.addProperty("name", name);
        o.addProperty("next", next);
        o.add("content", content);
        return Answer.json(o);
    }

    /** The series home: its packages (the series categories) and the whole list's link. */
    private JsonObject seriesSection() {
        JsonObject section = new JsonObject();
        section.addProperty("link", data.baseUrl + "api/?target=series");
        section.add("packages", rows("series_categories", "series"));
        return section;
    }

    // target=series[&category=id][&genre=id][&language=id][&query=text]: the series of data.json in the category
    // (all without one) that match (genre or language "0": any; query: a part of the name, in any case), or
    // {"message"} when none is.
    private Answer series(Request r) {
        String category = r.param("category");
        JsonArray content = new JsonArray();
        for (JsonElement e : data.array("series")) {
            JsonObject s = e.getAsJsonObject();
            if ((category.isEmpty() || category.equals(s.get("category").getAsString())) && matchesSearch(s, r)) content.add(sentSeries(s));
        }
        JsonObject o = new JsonObject();
        if (content.size() == 0) o.addProperty("message", "No series in category " + category);
        else {
            o.addProperty("id", category);
            o.add("content", content);
        }
        return Answer.json(o);
    }

    /** Whether a movie or series matches the request's genre and language ("0" or none: any) and holds its query in its name (any case). */
    private static boolean matchesSearch(JsonObject item, Request r) {
        return anyOr(r.param("genre"), item, "genre") && anyOr(r.param("language"), item, "language")
                && item.get("name").getAsString().toLowerCase(Locale.ROOT).contains(r.param("query").toLowerCase(Locale.ROOT));
    }

    private static boolean anyOr(String wanted, JsonObject item, String field) {
        return wanted.isEmpty() || wanted.equals("0") || item.has(field) && wanted.equals(item.get(field).getAsString());
    }

    /** A movie of data.json as the app gets it: with its favourite mark, its stream AES-encrypted as "url". */
    private JsonObject sent(JsonObject movie) {
        movie.addProperty("favorite", movieFavorites.contains(movie.get("id").getAsString()));
        movie.addProperty("url", crypto.encrypt(data.baseUrl + "vod/" + movie.remove("stream").getAsString() + ".m3u8"));
        return movie;
    }

    /** A series of data.json as the app gets it: with its favourite mark and its seasons' link "season", without the seasons. */
    private JsonObject sentSeries(JsonObject series) {
        JsonObject o = series.deepCopy();
        o.remove("seasons");
        o.addProperty("favorite", seriesFavorites.contains(o.get("id").getAsString()));
        o.addProperty("season", data.baseUrl + "api/?target=seasons&seriesId=" + o.get("id").getAsString());
        return o;
    }

    // target=seasons&seriesId=id: {"seasons"} of that series of data.json, or {"message"}; each episode
    // goes out with its season's id as "seasonId" and its stream AES-encrypted as "url", like a movie's.
    private Answer seasons(Request r) {
        JsonObject o = new JsonObject();
        for (JsonElement e : data.array("series"))
            if (e.getAsJsonObject().get("id").getAsString().equals(r.param("seriesId"))) {
                JsonArray seasons = e.getAsJsonObject().get("seasons").deepCopy().getAsJsonArray();
                for (JsonElement season : seasons)
                    for (JsonElement episode : season.getAsJsonObject().getAsJsonArray("episodes")) {
                        JsonObject ep = episode.getAsJsonObject();
                        ep.add("seasonId", season.getAsJsonObject().get("id"));
                        ep.addProperty("url", crypto.encrypt(data.baseUrl + "vod/" + ep.remove("stream").getAsString() + ".m3u8"));
                    }
                o.add("seasons", seasons);
                return Answer.json(o);
            }
        o.addProperty("message", "No series " + r.param("seriesId"));
        return Answer.json(o);
    }

    // target=movie&contentId=id: the movie or series of data.json with that id, or {"message"}; without contentId the
    // movies as target=movies answers them (the login's movie_list, which the home-screen sync loads).
    private Answer movie(Request r) {
        if (r.param("contentId").isEmpty()) return movies(r);
        for (JsonElement e : data.array("movies"))
            if (e.getAsJsonObject().get("id").getAsString().equals(r.param("contentId")))
                return Answer.json(sent(e.getAsJsonObject().deepCopy()));
        for (JsonElement e : data.array("series"))
            if (e.getAsJsonObject().get("id").getAsString().equals(r.param("contentId")))
                return Answer.json(sentSeries(e.getAsJsonObject()));
        JsonObject o = new JsonObject();
        o.addProperty("message", "No movie " + r.param("contentId"));
        return Answer.json(o);
    }
}
