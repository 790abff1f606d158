/*
 * One immutable row of a KeysetInfo summary: a key's state, id, type and prefix name.
 */
package core;

public final class KeysetInfoEntry {
    public final KeyState status;
    public final int keyId;
    public final String keyType;
    public final String keyPrefix;

    public KeysetInfoEntry(KeyState status, int keyId, String keyType, String keyPrefix) {
        this.status = status;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }
}
