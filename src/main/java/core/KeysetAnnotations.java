package core;

/**
 * Annotations of a keyset; carried into its summary untouched.
 */
public final class KeysetAnnotations {
}
