/*
 * Output variants; each but NO_PREFIX makes a key need an id requirement.
 */
package core;

public enum AesGcmSivVariant {
    TINK, CRUNCHY, NO_PREFIX
}
