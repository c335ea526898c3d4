package app.config;

/**
 * App-wide settings and device facts, filled at start by views.ViewBinderUtil.
 */
public final class AppConfig {
    public static final AppConfig instance = new AppConfig();

    /** The app's version name. */
    public static String refreshToken = "";
    public static String model = "";
    /** The device's MAC address; locale holds the same value under the name the network layer reads. */
    public static String macAddress = "";
    public static String locale = "";
    public static String heartbeatUrl = "";
    public static boolean isAppRunning = true;

    private AppConfig() {
    }
}
