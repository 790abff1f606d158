package model;

/**
 * A parsed key; core.AesGcmSivKey is the kind this app makes.
 */
public interface CryptoKey {
}
