package media;

/**
 * A constant made while CaptionSeiParser initialises; it only has to be constructible.
 */
public final class SmallPool {
    public SmallPool(int size) {
    }
}
