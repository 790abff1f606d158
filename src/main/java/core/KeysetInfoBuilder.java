package core;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;

public final class KeysetInfoBuilder {
    /** Set to null by build(); callers read that as "already built". */
    public ArrayList<KeysetInfoEntry> entries = new ArrayList<>();
    public KeysetAnnotations annotations;
    /** Null until a primary key is set. */
    public Integer primaryKeyId;

    public KeysetInfo build() throws GeneralSecurityException {
        if (entries == null) {
            throw new IllegalStateException("build() may only be called once");
        }
        if (primaryKeyId != null && entries.stream().noneMatch(e -> e.keyId == primaryKeyId)) {
            throw new GeneralSecurityException("No entry has the primary key id " + primaryKeyId);
        }
        KeysetInfo info = new KeysetInfo(annotations, Collections.unmodifiableList(entries), primaryKeyId);
        entries = null;
        return info;
    }
}
