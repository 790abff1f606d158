/*
 * Holds one shared instance whose get() returns itself and whose value() returns one fixed object,
 * so callers can compare results by identity.
 */
package values;

public final class ValueHolder {
    public static final ValueHolder instance = new ValueHolder();

    private final Object value = new Object();

    public ValueHolder get() {
        return this;
    }

    public Object value() {
        return value;
    }
}
