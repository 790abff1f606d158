/*
 * Shared singleton whose flags() returns itself and whose value() always returns the same object.
 */
package flags;

public final class FlagSource {
    public static final FlagSource INSTANCE = new FlagSource();

    private final Object value = new Object();

    public FlagSource flags() {
        return this;
    }

    public Object value() {
        return value;
    }
}
