package measurement;

import java.util.Collections;
import java.util.List;

public final class FlagRegistry {
    public static final List<Object> ALL = Collections.emptyList();
}
