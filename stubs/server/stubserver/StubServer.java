// STAND-IN (stubs/): replaces the app's server, which can't be had here.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import stubserver.Exchange.Answer;
import stubserver.Exchange.Request;

/**
 * A small HTTP server on 127.0.0.1 that answers the app's calls from data.json and keeps state
 * while it runs. Routes: /api/ (target=login|redeem|...), /hosts (host update), /heartbeat, /live/ (streams), /catchup/ (recordings), /vod/ (movies, episodes).
 */
public final class StubServer {
    /** Allowed distance in seconds between the auth token's time and the server's clock. */
    public static final long AUTH_WINDOW_SECONDS = 300;

    private final HttpServer http;
    private final String baseUrl;
    private final StubCrypto crypto;
    private final ApiTargets api;
    private final StubData data;
    private final AtomicReference<String> nextAction = new AtomicReference<>();
    private final AtomicReference<String> nextCommand = new AtomicReference<>();
    /** Sum of the N of every "time/N" sent to the app, which the app adds to its clock. */
    private final AtomicLong timeOffset = new AtomicLong();
    private final List<Map<String, String>> beats = new ArrayList<>();
    private final List<Map<String, String>> streams = new ArrayList<>();
    private final List<Map<String, String>> favorites = new ArrayList<>();

    private StubServer(Properties settings) throws IOException {
        crypto = new StubCrypto(settings);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://localhost:" + http.getAddress().getPort() + "/";
        data = new StubData(baseUrl);
        api = new ApiTargets(crypto, data);
        http.createContext("/api/", ex -> serve(ex, true, r -> withAction(r.param("target").equals("favorite") ? seen(favorites, r, api.handle(r)) : api.handle(r))));
        http.createContext("/hosts", ex -> serve(ex, true, this::hosts));
        http.createContext("/heartbeat", ex -> serve(ex, false, this::heartbeat));
        http.createContext("/live/", ex -> serve(ex, false, this::live));
        http.createContext("/catchup/", ex -> serve(ex, false, this::catchup));
        http.createContext("/vod/", ex -> serve(ex, false, this::vod));
        http.createContext("/apk/", ex -> serve(ex, false, this::apk));
        http.createContext("/", ex -> serve(ex, false, r -> r.query.containsKey("user_id")
                ? heartbeat(r) : Answer.error(404, "unknown path: " + r.path)));
    }

    /** Binds 127.0.0.1 on a free port and starts answering. settings: the app's settings.properties. */
    public static StubServer start(Properties settings) {
        try {
            StubServer s = new StubServer(settings);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot bind 127.0.0.1", e);
        }
    }

    /** "http://localhost:<port>/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** The next /api/ answer carries header x-app-action: action, once ("exit", "refresh", "time/30", ...). */
    public void setNextAction(String action) {
        nextAction.set(action);
    }

    /** The next heartbeat answer carries header x-app-command: command, once ("logout", "time/N", ...). */
    public void setNextCommand(String command) {
        nextCommand.set(command);
    }

    /** Publishes app version {@code version}: from now on the login offers it (app_version, app_url) and /apk/ serves its file. */
    public void publishVersion(String version) {
        synchronized (api) {
            data.root.addProperty("app_version", version);
        }
    }

    /** The heartbeats received so far (their query parameters), oldest first. */
    public List<Map<String, String>> heartbeats() {
        synchronized (beats) {
            return new ArrayList<>(beats);
        }
    }

    /** The stream playlist requests so far (path, query parameters and the status answered), oldest first. */
    public List<Map<String, String>> streamRequests() {
        synchronized (streams) {
            return new ArrayList<>(streams);
        }
    }

    /** The favourite calls (target=favorite) so far (path, query parameters and the status answered), oldest first. */
    public List<Map<String, String>> favoriteRequests() {
        synchronized (favorites) {
            return new ArrayList<>(favorites);
        }
    }

    public StubCrypto crypto() {
        return crypto;
    }

    public void stop() {
        http.stop(0);
    }

    // /hosts?app=..&version=..&mac_address=..&target=zinatv
    private Answer hosts(Request r) {
        return Answer.text(crypto.encrypt("{\"data\":{\"host\":\"" + baseUrl + "api/\"}}"));
    }

    // /apk/<version>.apk: the APK of the version the server offers (404 for any other version).
    private Answer apk(Request r) {
        String version;
        synchronized (api) {
            version = data.string("app_version");
        }
        if (!r.path.equals("/apk/" + version + ".apk")) return Answer.error(404, "no such version: " + r.path);
        return new Answer(200, "application/vnd.android.package-archive", "stand-in APK of version " + version);
    }

    // /heartbeat?user_id=..&category=..&action=..&app_version=..&app_build=..
    private Answer heartbeat(Request r) {
        synchronized (beats) {
            beats.add(new LinkedHashMap<>(r.query));
        }
        Answer a = Answer.json(new JsonPrimitive(true));
        String command = nextCommand.getAndSet(null);
        if (command != null) {
            a.headers.put("x-app-command", command);
            countTime(command);
        }
        return a;
    }

    // /live/<name>.m3u8?hash=..&time=..&count=..: a live stream's HLS playlist behind the signed URL.
    // hash must be crypto.streamHash(time, count) (403 otherwise) and time within the window of now,
    // or of now + offset (410 otherwise). Its segments /live/<name>-<n>.vtt are unsigned WebVTT text: a
    // track that plays with no decoder (the host has none), so the player gets ready.
    private Answer live(Request r) {
        if (r.path.endsWith(".vtt")) return segment();
        if (!r.path.endsWith(".m3u8")) return Answer.error(404, "unknown stream: " + r.path);
        Answer a;
        long time = -1;
        try { time = Long.parseLong(r.param("time")); } catch (NumberFormatException ignored) { }
        long now = System.currentTimeMillis() / 1000;
        if (!r.param("count").matches("\\d+") || !crypto.streamHash(r.param("time"), r.param("count")).equals(r.param("hash")))
            a = Answer.error(403, "bad stream hash");
        else if (Math.abs(time - now) > AUTH_WINDOW_SECONDS && Math.abs(time - now - timeOffset.get()) > AUTH_WINDOW_SECONDS)
            a = Answer.error(410, "stream link expired");
        else a = playlist(r, now / 6, ".vtt");
        return seen(r, a);
    }

    // /catchup/<name>.m3u8?start=<epoch s>&shift=<s>: the recording from start, as the app fills a
    // channel's catch-up template (400 unless start is a time that has passed).
    private Answer catchup(Request r) {
        if (r.path.endsWith(".vtt")) return segment();
        long start = -1;
        try { start = Long.parseLong(r.param("start")); } catch (NumberFormatException ignored) { }
        boolean past = start >= 0 && start <= System.currentTimeMillis() / 1000 + AUTH_WINDOW_SECONDS;
        return seen(r, past ? playlist(r, start / 6, ".vtt") : Answer.error(400, "bad start: " + r.param("start")));
    }

    // /vod/<stream>.m3u8: the whole HLS playlist of the movie or series episode whose "stream" (data.json)
    // the path names, 404 for any other; /vod/<stream>-<n>.ts its (empty) segments, /vod/<stream>-<lang>.vtt a subtitle.
    private Answer vod(Request r) {
        if (r.path.endsWith(".ts")) return new Answer(200, "video/mp2t", "");
        if (r.path.endsWith(".vtt")) return seen(r, new Answer(200, "text/vtt", "WEBVTT\n"));
        String name = r.path.substring("/vod/".length()).replace(".m3u8", "");
        boolean known = false;
        synchronized (api) {
            for (JsonElement e : data.array("movies")) known |= name.equals(e.getAsJsonObject().get("stream").getAsString());
            for (JsonElement e : data.array("series"))
                for (JsonElement season : e.getAsJsonObject().getAsJsonArray("seasons"))
                    for (JsonElement episode : season.getAsJsonObject().getAsJsonArray("episodes"))
                        known |= name.equals(episode.getAsJsonObject().get("stream").getAsString());
            // ... or a movie's or series' "trailer" (an address of this route)
            for (String list : new String[]{"movies", "series"})
                for (JsonElement e : data.array(list))
                    known |= e.getAsJsonObject().has("trailer") && e.getAsJsonObject().get("trailer").getAsString().equals(data.baseUrl + r.path.substring(1));
        }
        if (!known || !r.path.endsWith(".m3u8")) return seen(r, Answer.error(404, "unknown VOD stream: " + r.path));
        Answer a = playlist(r, 0, ".ts");
        return seen(r, new Answer(200, a.contentType, a.body + "#EXT-X-ENDLIST\n"));
    }

    private static Answer segment() {
        return new Answer(200, "text/vtt", "WEBVTT\n\n00:00.000 --> 00:06.000\nlive\n");
    }

    /** Three six-second segments (ext) of the stream the path names, from sequence number seq. */
    private static Answer playlist(Request r, long seq, String ext) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".m3u8", "");
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:" + seq + "\n");
        for (long n = seq; n < seq + 3; n++) m3u8.append("#EXTINF:6.0,\n").append(name).append('-').append(n).append(ext).append('\n');
        return new Answer(200, "application/vnd.apple.mpegurl", m3u8.toString());
    }

    private Answer seen(Request r, Answer a) {
        return seen(streams, r, a);
    }

    private static Answer seen(List<Map<String, String>> list, Request r, Answer a) {
        Map<String, String> seen = new LinkedHashMap<>(r.query);
        seen.put("path", r.path);
        seen.put("status", String.valueOf(a.status));
        synchronized (list) {
            list.add(seen);
        }
        return a;
    }

    private Answer withAction(Answer a) {
        String action = nextAction.getAndSet(null);
        if (action != null) {
            a.headers.put("x-app-action", action);
            countTime(action);
        }
        return a;
    }

    private void countTime(String action) {
        if (!action.startsWith("time/")) return;
        try {
            timeOffset.addAndGet(Long.parseLong(action.substring(5).trim()));
        } catch (NumberFormatException ignored) {
            // the app ignores (header) or reads as 0 (heartbeat) a value that is not a number
        }
    }

    /** x-app-auth-token must match x-user-id and lie within the window of now, or of now + offset. */
    private boolean authorized(Request r) {
        Long time = crypto.checkAuthToken(r.header("x-user-id"), r.header("x-app-auth-token"));
        if (time == null) return false;
        long now = System.currentTimeMillis() / 1000;
        return Math.abs(time - now) <= AUTH_WINDOW_SECONDS
                || Math.abs(time - now - timeOffset.get()) <= AUTH_WINDOW_SECONDS;
    }

    private void serve(HttpExchange ex, boolean auth, ApiTargets.Handler handler) throws IOException {
        Answer a;
        try {
            Request r = new Request(ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(), ex.getRequestHeaders());
            if (!"GET".equals(ex.getRequestMethod())) a = Answer.error(405, "method not allowed");
            else if (auth && !authorized(r)) a = Answer.error(401, "unauthorized");
            else a = handler.handle(r);
            if (auth && a.status == 401 && ex.getRequestURI().getPath().startsWith("/api")) a = withAction(a);
        } catch (RuntimeException e) {
            e.printStackTrace();
            a = Answer.error(500, String.valueOf(e));
        }
        byte[] body = a.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", a.contentType);
        a.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(a.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server alone: args[0] = settings file (default src/main/assets/settings.properties). */
    public static void main(String[] args) throws IOException {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(args.length > 0 ? args[0] : "src/main/assets/settings.properties")) {
            settings.load(in);
        }
        System.out.println(start(settings).baseUrl());
    }
}
