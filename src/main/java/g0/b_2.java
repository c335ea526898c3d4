package g0;

/**
 * R8 outline used by generated toString methods: appends an int and a closing char, returns the text.
 */
public final class b_2 {
    private b_2() {
    }

    public static String a(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
