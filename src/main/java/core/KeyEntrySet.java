package core;

import java.util.List;
import java.util.concurrent.ConcurrentMap;

/**
 * The keys of a keyset grouped by id; primary may be null.
 */
public final class KeyEntrySet {
    public final KeysetAnnotations annotations;
    public final ConcurrentMap<Object, List<KeyEntry>> entriesById;
    public final KeyEntry primary;

    public KeyEntrySet(KeysetAnnotations annotations, ConcurrentMap<Object, List<KeyEntry>> entriesById,
            KeyEntry primary) {
        this.annotations = annotations;
        this.entriesById = entriesById;
        this.primary = primary;
    }
}
