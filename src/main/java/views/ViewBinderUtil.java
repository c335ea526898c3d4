package views;

import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Properties;

import app.config.AppConfig;

/**
 * Fills AppConfig at start: the device's model and MAC address, and the server addresses from the
 * settings that ship with the app (assets/settings.properties). A system property "zaiko.KEY"
 * overrides the setting KEY, so a run can point the app at a server on this machine.
 */
public final class ViewBinderUtil {

    public ViewBinderUtil(Context context) {
        Properties settings = new Properties();
        try (InputStream in = context.getAssets().open("settings.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("settings.properties is missing from the app's assets", e);
        }
        AppConfig.model = Build.MODEL;
        AppConfig.macAddress = macAddress();
        AppConfig.locale = AppConfig.macAddress;
        AppConfig.heartbeatUrl = setting(settings, "heartbeat_url");
    }

    static String setting(Properties settings, String key) {
        return System.getProperty("zaiko." + key, settings.getProperty(key, ""));
    }

    private static String macAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length != 6 || nif.isLoopback()) continue;
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
                return sb.toString();
            }
        } catch (IOException ignored) {
            // no readable interface: the platform's placeholder address below
        }
        return "02:00:00:00:00:00";
    }
}
