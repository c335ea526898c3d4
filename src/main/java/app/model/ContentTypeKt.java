/*
 * Maps integer content-type codes to names, and throws for any non-null value passed to
 * failIfNotNull.
 */
package app.model;

public final class ContentTypeKt {

    public static String typeName(int type) {
        if (type == 1) {
            return "movie";
        }
        if (type == 2) {
            return "series";
        }
        if (type == 3) {
            return "live";
        }
        // Any other code, e.g. 0, throws a NullPointerException.
        throw null;
    }

    public static void failIfNotNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }
}
