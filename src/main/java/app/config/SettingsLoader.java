package app.config;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.IOException;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;

import com.cyleto.data.remote.network.NetworkConstants;
import crypto.CryptoConfig;
import keys.AppKeys;

/**
 * Fills AppConfig at start: the device's model and MAC address, and the server addresses from the
 * settings that ship with the app (assets/settings.properties). A system property "zaiko.KEY"
 * overrides the setting KEY, so a run can point the app at a server on this machine. The keys the
 * app's code leaves out (AES key and IV, hash key, client value) are settings too.
 */
public final class SettingsLoader {
    /**
     * Empty until a constructor finishes, so setting(key) gives "" for every key before then
     * unless a "zaiko." system property supplies it.
     */
    private static Properties loaded = new Properties();

    public SettingsLoader(Context context) {
        Properties settings = new Properties();
        try (InputStream in = context.getAssets().open("settings.properties")) {
            settings.load(in);
        } catch (IOException e) {
            // Starting without the settings file is not possible; construction fails with an
            // unchecked exception.
            throw new IllegalStateException("settings.properties is missing from the app's assets", e);
        }
        AppConfig.model = Build.MODEL;
        AppConfig.macAddress = macAddress();
        AppConfig.heartbeatUrl = setting(settings, "heartbeat_url");
        AppConfig.apiBaseUrl = setting(settings, "api_base_url");
        AppConfig.hostUrls = new ArrayList<>();
        // host_urls is comma-separated; entries are trimmed and blank ones skipped, so "a, ,b"
        // gives [a, b].
        for (String url : setting(settings, "host_urls").split(",")) {
            if (!url.trim().isEmpty()) AppConfig.hostUrls.add(url.trim());
        }
        AppConfig.userAgent = setting(settings, "user_agent");
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Without an Android id the MAC address serves, colons removed and lower-cased:
        // "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff".
        AppConfig.sessionId = androidId != null ? androidId : AppConfig.macAddress.replace(":", "").toLowerCase();
        AppConfig.deviceId = Build.DEVICE;
        String deviceUserAgent = setting(settings, "device_user_agent");
        // An empty device_user_agent is passed on as null, not as "".
        NetworkConstants.INSTANCE.setDEVICE_USER_AGENT(deviceUserAgent.isEmpty() ? null : deviceUserAgent);
        CryptoConfig.key = setting(settings, "aes_key");
        CryptoConfig.iv = setting(settings, "aes_iv");
        AppKeys.hashKey = setting(settings, "hash_key");
        app.config.AppConstants.clientValue = setting(settings, "client_value");
        app.config.AppConstants.INSTANCE.setChannelsUrl(setting(settings, "channels_url"));
        app.config.AppConstants.INSTANCE.setMoviesUrl(setting(settings, "movies_url"));
        // Assigned only after every field above is filled.
        loaded = settings;
    }

    /** A setting of the app (after start), for parts that have no AppConfig field (the native stand-in's key). */
    public static String setting(String key) {
        return setting(loaded, key);
    }

    static String setting(Properties settings, String key) {
        // The system property wins over the file; a key absent from both gives "", never null.
        return System.getProperty("zaiko." + key, settings.getProperty(key, ""));
    }

    private static String macAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                // Only 6-byte, non-loopback addresses count; the first such interface in
                // enumeration order is used.
                if (mac == null || mac.length != 6 || nif.isLoopback()) continue;
                StringBuilder sb = new StringBuilder();
                // Upper-case hex pairs joined by colons; a negative byte prints unsigned, so -1
                // gives "FF".
                for (byte b : mac) sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
                return sb.toString();
            }
        } catch (IOException ignored) {
            // no readable interface: the platform's placeholder address below
        }
        return "02:00:00:00:00:00";
    }
}
