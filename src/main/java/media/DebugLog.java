/*
 * Logs warnings through java.util.logging, using the tag as the logger name.
 */
package media;

import java.util.logging.Logger;

public final class DebugLog {
    public static void warn(String tag, String message) {
        Logger.getLogger(tag).warning(message);
    }
}
