/*
 * Turns serialized key data into a parsed key, failing with GeneralSecurityException.
 */
package core;

import java.security.GeneralSecurityException;

public interface KeyParser {
    model.CryptoKey parseAesGcmSivKeyParameters(KeyData keyData) throws GeneralSecurityException;
}
