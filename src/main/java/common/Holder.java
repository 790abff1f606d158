package common;

/**
 * A constant made while AesGcmSivKeys initialises; it only has to be constructible.
 */
public final class Holder {
    public Holder(int value) {
    }
}
