/*
 * Thrown by AesGcmSivKeyProto for malformed or truncated wire-format input.
 */
package core;

import java.io.IOException;

public class ProtoParseException extends IOException {
    public ProtoParseException(String message) {
        super(message);
    }
}
