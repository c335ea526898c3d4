package com.cyleto.zmtv;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.tv.zaiko.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under Robolectric, the host here: the manifest's App and its launcher
 * activity, then the remote-control keys given in -Dkeys (for example "DPAD_DOWN DPAD_CENTER BACK 5"),
 * printing after each the destination and the visible texts, and writing a PNG of the window to
 * target/screens/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class Start {

    /**
     * Static, so the class-level start and stop reach the same server.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Runs before the activity is built, so the app reads the URLs from the system properties
        // this call sets.
        server = TestHost.start();
        System.out.println("[start] stand-in server at " + server.baseUrl() + "; its host update " + server.baseUrl() + "hosts is on the clipboard (PASTE)");
        if (Boolean.getBoolean("noserver")) {
            // -Dnoserver=true: the app's API and host URLs point at a closed local port, where no server answers
            int closed;
            // Port 0 takes a free port. The socket closes at the end of the try, which leaves a
            // port that nothing listens on.
            try (ServerSocket socket = new ServerSocket(0)) {
                closed = socket.getLocalPort();
            }
            System.setProperty("zaiko.api_base_url", "http://localhost:" + closed + "/api/");
            System.setProperty("zaiko.host_urls", "http://localhost:" + closed + "/hosts");
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws IOException {
        // a TV has no touch screen: focus moves with the remote's keys
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        if (com.cyleto.ui.live_v2.FixedChannels.whereObjectBoxCantLoad())
            System.out.println("[start] ObjectBox's native library can't load here (Linux x86_64 only): the live screen reads its channels from the server, without the store");
        if (movies.StorelessMovies.whereObjectBoxCantLoad())
            System.out.println("[start] ... and the movie screens read the server without the store (no continue-watching list)");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("stand-in", server.baseUrl() + "hosts"));
        settle();
        show(activity, 0, "start");
        // With no keys the split gives one empty string, which is skipped below, so only the start
        // screen is shown.
        String[] keys = System.getProperty("keys", "").trim().split("\\s+");
        int step = 0;
        for (String key : keys) {
            if (key.isEmpty()) continue;
            // KEYxN presses the key N times in a row, as a held key does
            int times = key.matches(".+x\\d+") ? Integer.parseInt(key.substring(key.lastIndexOf('x') + 1)) : 1;
            int code = KeyEvent.keyCodeFromString("KEYCODE_" + (times > 1 ? key.substring(0, key.lastIndexOf('x')) : key));
            // The window is chosen once per key. With xN, a dialog that an early press opens does
            // not get the later presses.
            View window = focusedWindow(activity);
            // Down and up alternate, two events a press: x3 sends six.
            for (int i = 0; i < times * 2; i++) {
                int action = i % 2 == 0 ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP;
                long now = SystemClock.uptimeMillis();
                KeyEvent event = new KeyEvent(now, now, action, code, 0);
                // Only an unhandled key-down moves the focus; key-ups never do.
                if (!window.dispatchKeyEvent(event) && action == KeyEvent.ACTION_DOWN) moveFocus(window, code);
            }
            settle();
            show(activity, ++step, key);
            // Once the activity finishes, the keys that are left are not sent.
            if (activity.isFinishing()) {
                System.out.println("[start] the app has closed");
                break;
            }
        }
    }

    /** The window that gets the keys, as the window manager picks it: the topmost shown focusable one (activity, dialog or popup). */
    private static View focusedWindow(Activity activity) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Searched from the end, because windows added later lie on top.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            if (window.isShown() && (((WindowManager.LayoutParams) window.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0)
                return window;
        }
        // With no shown focusable window, the activity's own window is used.
        return activity.getWindow().getDecorView();
    }

    /** What the window does with an arrow key that no view took: focus moves to the next view that way, or to the first focusable view where none has it. */
    private static void moveFocus(View window, int code) {
        int direction = code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                : code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
        View focused = window.findFocus();
        // With nothing focused, an arrow only places the default focus. focused stays null, so no
        // search follows.
        if (focused == null && direction != 0) window.restoreDefaultFocus();
        View next = direction == 0 || focused == null ? null : focused.focusSearch(direction);
        if (next != null) next.requestFocus(direction);
    }

    private static void settle() {
        // real time for the network, the same time on the main looper's clock for the app's delays
        for (int i = 0; i < 30; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // 30 rounds of 100 ms give 3 s of real time and 3 s on the looper's clock. A delay
            // longer than that spans more than one step.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static void show(FragmentActivity activity, int step, String key) throws IOException {
        View window = focusedWindow(activity);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        NavDestination destination = host == null ? null : host.getNavController().getCurrentDestination();
        String name = destination == null ? "none" : activity.getResources().getResourceEntryName(destination.getId());
        List<String> texts = new ArrayList<>();
        for (View shown : WindowManagerGlobal.getInstance().getWindowViews()) collect(shown, texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, "step-" + step + ".png");
        // createBitmap refuses a zero size, which a window not yet laid out has.
        int width = Math.max(1, window.getWidth()), height = Math.max(1, window.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] step " + step + " (" + key + "): destination " + name
                + (window == activity.getWindow().getDecorView() ? "" : ((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION ? " + dialog" : " + popup")
                + "; texts " + texts + "; window " + png.getPath());
        // what the step brought besides the screen: the toasts shown, and the server's answers that show a job's result
        List<Object> toasts = new ArrayList<>();
        // The shadow keeps each toast's text in its field "text".
        for (Toast toast : shadowOf(activity.getApplication()).getShownToasts()) toasts.add(ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        printNew(0, "toast", toasts);
        printNew(1, "stream request", server.streamRequests());
        printNew(2, "heartbeat", server.heartbeats());
        printNew(3, "favourite call", server.favoriteRequests());
    }

    /**
     * One count for each list printNew gets: 0 toasts, 1 stream requests, 2 heartbeats, 3
     * favourite calls.
     */
    private static final int[] printed = new int[4];

    /** Prints the entries of list {@code i} added since the last step. */
    private static void printNew(int i, String what, List<?> all) {
        // The lists are taken to only grow. One shorter than its count makes subList throw.
        for (Object entry : all.subList(printed[i], all.size())) System.out.println("[start]   " + what + ": " + entry);
        printed[i] = all.size();
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view's children are skipped with it. Texts are collected depth first.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
