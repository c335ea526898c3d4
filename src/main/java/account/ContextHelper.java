/*
 * Static helpers: one returns the host activity's default ViewModel factory and fails with the
 * given message if that is null, and two build strings from parts or codes.
 */
package account;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ContextHelper {
    public static ViewModelProvider.Factory getActivityFactory(Fragment from, String expression) {
        ViewModelProvider.Factory result = from.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(result, expression);
        return result;
    }

    /**
     * Example: joinParts("a", 3, "b") gives "a3b".
     */
    public static String joinParts(String head, int value, String tail) {
        return head + value + tail;
    }

    /**
     * Only code 1 is mapped; any other code reaches throw null, which throws NullPointerException.
     */
    public static String aesAlgorithmName(int code) {
        switch (code) {
            case 1: return "AES256_SIV";
            default:
                throw null;
        }
    }
}
