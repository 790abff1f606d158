package core;

/**
 * A constant made while AesGcmSivKeys initialises; it only has to be constructible.
 */
public final class Serializer {
    public Serializer(int kind) {
    }
}
