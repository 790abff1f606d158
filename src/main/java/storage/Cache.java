package storage;

/**
 * Type of CaptionSeiParser.cache, which nothing assigns.
 */
public final class Cache {
}
