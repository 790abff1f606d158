package core;

import java.security.GeneralSecurityException;

import secret.SecretKeyBytes;

public final class AesGcmSivKeyBuilder {
    public AesGcmSivParams parameters;
    public SecretKeyBytes keyBytes;
    public Integer idRequirement;

    /**
     * Checks that parameters and key bytes are set, that their sizes agree, and that an id
     * requirement is given exactly when the variant needs one.
     */
    public AesGcmSivKey build() throws GeneralSecurityException {
        if (parameters == null || keyBytes == null) {
            throw new GeneralSecurityException("Parameters and key bytes must both be set");
        }
        if (parameters.keySizeBytes != keyBytes.size()) {
            throw new GeneralSecurityException("Key bytes do not match the key size of the parameters");
        }
        if (parameters.hasIdRequirement() != (idRequirement != null)) {
            throw new GeneralSecurityException(parameters.hasIdRequirement()
                    ? "This variant needs an id requirement" : "This variant takes no id requirement");
        }
        return new AesGcmSivKey(parameters, keyBytes, idRequirement);
    }
}
