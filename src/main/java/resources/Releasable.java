/*
 * Declares a single no-argument release callback, so a lambda can implement it, as the parser
 * tests do.
 */
package resources;

public interface Releasable {
    void release();
}
