/*
 * Holds one shared KeyboardFilter with id "0" and name "All".
 */
package app.keyboard;

public final class KeyboardFilters {

    public static final KeyboardFilter ALL = new KeyboardFilter("0", "All");

}
