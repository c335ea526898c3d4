package i4;

/**
 * R8 outline of a data-class hash step: (acc + value.hashCode()) * multiplier.
 */
public final class g_2 {
    private g_2() {
    }

    public static int a(Object value, int acc, int multiplier) {
        return (acc + value.hashCode()) * multiplier;
    }
}
