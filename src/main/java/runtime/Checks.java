package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Readable made-up name of kotlin.jvm.internal.Intrinsics; each call is handed to the real member.
 */
public final class Checks {
    private Checks() {
    }

    /** Intrinsics.checkNotNullParameter */
    public static void paramNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Intrinsics.checkNotNullExpressionValue */
    public static void valueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Intrinsics.areEqual */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
