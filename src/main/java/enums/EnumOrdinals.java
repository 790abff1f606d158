package enums;

/**
 * Enum values are stored as ints equal to their ordinal + 2.
 */
public final class EnumOrdinals {
    public static int ordinal(int stored) {
        return stored - 2;
    }
}
