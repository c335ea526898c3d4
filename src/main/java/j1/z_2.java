package j1;

/**
 * R8 outline used by generated toString methods: appends a String and a closing char, returns the text.
 */
public final class z_2 {
    private z_2() {
    }

    public static String a(StringBuilder builder, String value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
