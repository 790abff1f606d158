/*
 * Immutable AES-GCM-SIV key of parameters, secret bytes and optional id requirement; its
 * package-private constructor is reached through AesGcmSivKeyBuilder's checks.
 */
package core;

import secret.SecretKeyBytes;

public final class AesGcmSivKey implements model.CryptoKey {
    public final AesGcmSivParams parameters;
    public final SecretKeyBytes keyBytes;
    public final Integer idRequirement;

    AesGcmSivKey(AesGcmSivParams parameters, SecretKeyBytes keyBytes, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }
}
