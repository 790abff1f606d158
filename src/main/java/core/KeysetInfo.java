package core;

import java.util.List;

/**
 * Summary of a keyset; primaryKeyId is null when it has no primary key.
 */
public final class KeysetInfo {
    public final KeysetAnnotations annotations;
    public final List<KeysetInfoEntry> entries;
    public final Integer primaryKeyId;

    KeysetInfo(KeysetAnnotations annotations, List<KeysetInfoEntry> entries, Integer primaryKeyId) {
        this.annotations = annotations;
        this.entries = entries;
        this.primaryKeyId = primaryKeyId;
    }
}
