package com.cyleto.zmtv;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubkeystore.AndroidKeyStoreStandIn;
import stubserver.StubServer;

/**
 * The host's part for the tests and the start runner: the device keystore stand-in and the stand-in
 * server, to which the app's settings are pointed before the app starts.
 */
public final class TestHost {
    private TestHost() {
    }

    /** Starts the server and points the app's settings at it; call before the app starts. */
    public static StubServer start() {
        AndroidKeyStoreStandIn.install();
        Properties settings = new Properties();
        // The path is relative to the working directory, so run from the module's root. A missing
        // file fails the start.
        try (FileInputStream in = new FileInputStream("src/main/assets/settings.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        StubServer server = StubServer.start(settings);
        // Each join takes baseUrl() to end in a slash.
        System.setProperty("zaiko.api_base_url", server.baseUrl() + "api/");
        System.setProperty("zaiko.heartbeat_url", server.baseUrl() + "heartbeat/");
        System.setProperty("zaiko.host_urls", server.baseUrl() + "hosts");
        System.setProperty("zaiko.channels_url", server.baseUrl() + "api/?target=channels");
        System.setProperty("zaiko.movies_url", server.baseUrl() + "api/?target=movies");
        return server;
    }

    /**
     * Static: it holds what every test in this JVM launched until closeActivities clears it.
     */
    private static final List<ActivityController<MainActivity>> started = new ArrayList<>();

    /** Starts the app's launcher activity, as the launcher does. */
    public static MainActivity launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    /** Starts the launcher activity as the launcher's shortcut to a section ("movies", "kids", ...) does. */
    public static MainActivity launch(String section) {
        android.content.Intent intent = new android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MainActivity.class)
                .putExtra("zina_and_launcher_shared_data_id", section);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Closes the activities a test started, so their screens stop listening to the app's events. */
    public static void closeActivities() {
        // The lifecycle order is pause, stop, destroy. The idle that follows runs what those steps
        // posted.
        for (ActivityController<MainActivity> controller : started) controller.pause().stop().destroy();
        started.clear();
        ShadowLooper.idleMainLooper();
    }

    /** Stops the server and leaves the app's settings as they ship. */
    public static void stop(StubServer server) {
        server.stop();
        // These are the same five keys that start sets; Start's -Dnoserver keys are among them.
        for (String key : new String[]{"api_base_url", "heartbeat_url", "host_urls", "channels_url", "movies_url"}) System.clearProperty("zaiko." + key);
    }

    /** Runs the main looper (its clock keeping up with real time) until the condition holds; fails after ten seconds. */
    public static void awaitUntil(BooleanSupplier condition) {
        // The condition is checked first, so one that already holds returns without running the
        // looper. Each round advances the looper 20 ms after 20 ms of real time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }
}
