package names;

import enums.EnumOrdinals;

/**
 * Names of stored enum values; a value out of range gives "UNRECOGNIZED", never null.
 */
public final class EnumNames {
    private static final String[] PREFIX_NAMES = {"UNKNOWN_PREFIX", "TINK", "LEGACY", "RAW", "CRUNCHY"};

    public static String outputPrefixTypeName(int stored) {
        int ordinal = EnumOrdinals.ordinal(stored);
        return ordinal >= 0 && ordinal < PREFIX_NAMES.length ? PREFIX_NAMES[ordinal] : "UNRECOGNIZED";
    }

    public static String keyPrefixName(int stored) {
        return outputPrefixTypeName(stored);
    }
}
