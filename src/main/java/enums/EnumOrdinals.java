package enums;

/** The menu type (1..9, an unboxed enum) as its ordinal. */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    /**
     * Type 1 gives ordinal 0 and type 9 gives 8. There is no range check, so 0 gives -1.
     */
    public static int ordinal(int type) {
        return type - 1;
    }
}
