package core;

/**
 * A constant made while AesGcmSivKeys initialises; it only has to be constructible.
 */
public final class KeyTemplateFactory {
    public KeyTemplateFactory(int kind) {
    }
}
