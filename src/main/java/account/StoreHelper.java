/*
 * Static helpers: fetch the host activity's ViewModelStore, scale an integer, and map a preference
 * type code to its name.
 */
package account;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

public final class StoreHelper {
    /**
     * The expression string is only the message for the non-null check.
     */
    public static ViewModelStore getActivityStore(Fragment from, String expression) {
        ViewModelStore result = from.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(result, expression);
        return result;
    }

    /**
     * Integer math, with multiplication first: scaleValue(10, 3, 4, 1) is 30 / 4 + 1 = 8. A zero
     * denominator throws ArithmeticException, and a large product wraps around.
     */
    public static int scaleValue(int value, int numerator, int denominator, int delta) {
        return value * numerator / denominator + delta;
    }

    public static String preferenceTypeName(int code) {
        if (code == 1) return "STRING";
        if (code == 2) return "STRING_SET";
        if (code == 3) return "INT";
        if (code == 4) return "LONG";
        if (code == 5) return "FLOAT";
        if (code == 6) return "BOOLEAN";
        // Codes outside 1 to 6 give the text "null", not a null reference.
        return "null";
    }
}
