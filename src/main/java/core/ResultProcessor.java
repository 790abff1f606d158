/*
 * Callback handed a result, as an untyped Object, to process.
 */
package core;

public interface ResultProcessor {
    void processResult(Object result);
}
