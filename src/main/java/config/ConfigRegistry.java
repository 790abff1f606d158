package config;

import java.util.Collections;
import java.util.List;

public final class ConfigRegistry {
    public static final List<Object> entries = Collections.emptyList();
}
