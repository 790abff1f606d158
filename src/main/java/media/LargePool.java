package media;

/**
 * A constant made while CaptionSeiParser initialises; it only has to be constructible.
 */
public final class LargePool {
    public LargePool(int size) {
    }
}
