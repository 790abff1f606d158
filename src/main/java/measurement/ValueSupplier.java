/*
 * Declares one accessor returning a default template as a plain Object.
 */
package measurement;

public interface ValueSupplier {
    Object getDefaultTemplate();
}
