package android.support.v4.media;

/**
 * R8 outline: new StringBuilder(prefix), used by generated toString methods.
 */
public final class a_2 {
    private a_2() {
    }

    public static StringBuilder b(String prefix) {
        return new StringBuilder(prefix);
    }
}
