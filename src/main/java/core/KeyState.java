/*
 * Status of a key as recorded in a KeysetInfoEntry.
 */
package core;

public enum KeyState {
    ENABLED, DISABLED, DESTROYED
}
