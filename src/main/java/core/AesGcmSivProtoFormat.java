package core;

import java.nio.charset.StandardCharsets;

public final class AesGcmSivProtoFormat {
    public static final ByteSequence TYPE_URL_BYTES = ByteSequence.copyFrom(
            "type.googleapis.com/google.crypto.tink.AesGcmSivKey".getBytes(StandardCharsets.US_ASCII));
}
