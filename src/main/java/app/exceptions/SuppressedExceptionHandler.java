/*
 * Attaches one throwable to another as suppressed. It picks either the platform
 * Throwable.addSuppressed or the inherited PlatformImplementations version, based on the Android
 * SDK level, which is read once through reflection.
 */
package app.exceptions;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

public class SuppressedExceptionHandler extends PlatformImplementations {

    public static final class SdkVersion {
        public static final Integer sdkInt;

        static {
            // Reads Build.VERSION.SDK_INT by reflection when the class loads, so this also loads
            // off Android, where any failure leaves the version unknown.
            Integer version = null;

            try {
                Class<?> buildVersionClass = Class.forName("android.os.Build$VERSION");
                Object value = buildVersionClass.getField("SDK_INT").get(null);
                version = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable t) {
                version = null;
            }

            // only a positive version counts as known
            sdkInt = version != null && version > 0 ? version : null;
        }
    }

    @Override
    public final void addSuppressed(
            Throwable cause, Throwable exception) {
        Intrinsics.f(cause, "cause");
        Intrinsics.f(exception, "exception");

        boolean cond;

        // an unknown version or 19 and above uses the platform method
        Integer version = SdkVersion.sdkInt;
        // Example: a known version of 18 takes the superclass path, while 19, 30 or an unknown
        // version calls cause.addSuppressed directly.
        if (version != null && version < 19) {
            cond = false;
        } else {
            cond = true;
        }

        if (cond) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
