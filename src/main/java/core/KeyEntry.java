package core;

/**
 * One key of a keyset. Status and prefix type are stored as ordinal + 2: status 3, 4, 5 are
 * enabled, disabled, destroyed.
 */
public final class KeyEntry {
    public final int status;
    public final int keyId;
    public final String keyTypeUrl;
    public final int outputPrefixType;

    public KeyEntry(int status, int keyId, String keyTypeUrl, int outputPrefixType) {
        this.status = status;
        this.keyId = keyId;
        this.keyTypeUrl = keyTypeUrl;
        this.outputPrefixType = outputPrefixType;
    }
}
