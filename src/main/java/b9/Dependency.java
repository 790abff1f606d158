package b9;

/**
 * Made and dropped by the translator screens; it carries nothing.
 */
public final class Dependency {
}
