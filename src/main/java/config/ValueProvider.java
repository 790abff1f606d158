/*
 * Declares one accessor returning a caption factory as a plain Object.
 */
package config;

public interface ValueProvider {
    Object getCaptionFactory();
}
