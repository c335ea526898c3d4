package account;

import d1.o_2;

import j1.v0_2;

import z.d_2;

public final class ContextHelper {
    public static v0_2.b_2 getLocalStore(o_2 from, String route) {
        v0_2.b_2 result = from.b0().l();
        d_2.e(result, route);
        return result;
    }

    public static String joinParts(String head, int value, String tail) {
        return head + value + tail;
    }

    /**
     * Only code 1 has a name; any other code throws a NullPointerException.
     */
    public static String aesAlgorithmName(int code) {
        switch (code) {
            case 1: return "AES256_SIV";
            default:
                throw null;
        }
    }
}
