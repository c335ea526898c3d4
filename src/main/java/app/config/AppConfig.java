package app.config;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide settings and device facts, filled at start by app.config.SettingsLoader.
 */
public final class AppConfig {
    /**
     * Every field is static, so values hold app-wide for the process; the instance carries no
     * state of its own.
     */
    public static final AppConfig instance = new AppConfig();

    /** The app's version name. */
    public static String appVersion = "";
    /**
     * Build.MODEL, set at start.
     */
    public static String model = "";
    /** The device's MAC address, also the user id the network layer sends. */
    public static String macAddress = "";
    public static String heartbeatUrl = "";
    /**
     * Cleared by the exit dialog just before it finishes the activity.
     */
    public static boolean isAppRunning = true;
    /** Set while the locked (code-protected) category is not opened with its code. */
    public static boolean locked = false;
    /** Shows the code-locked EXTRA category row (the "extra_category_id" setting). */
    public static boolean isTablet = false;
    /** The API base URL (setting api_base_url) and the host-update addresses tried in turn (host_urls). */
    public static String apiBaseUrl = "";
    /**
     * Replaced on each settings load, never appended to; empty entries of host_urls are left out.
     */
    public static List<String> hostUrls = new ArrayList<>();
    /** The API host in use: the one saved by the last host switch, else apiBaseUrl. */
    public static String apiHost = "";
    /** The platform name sent as x-platform and "app" (setting user_agent). */
    public static String userAgent = "";
    /** The device's Android id, sent as device_id. */
    public static String sessionId = "";
    /** The device's code name (Build.DEVICE), sent as "model" with the activation. */
    public static String deviceId = "";

    /** The account the login describes: inactive (isPremium), update text (region), active code
     * (countryCode), start date (channelId) and expiry date (profileId). */
    public static boolean isPremium = true;
    public static String region = "";
    public static String countryCode = "";
    public static String channelId = "";
    public static String profileId = "";

    /**
     * No instances besides instance.
     */
    private AppConfig() {
    }
}
