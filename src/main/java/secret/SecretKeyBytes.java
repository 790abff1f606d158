package secret;

import core.ByteSequence;

/**
 * Key material; later changes to the source array do not reach it.
 */
public final class SecretKeyBytes extends ByteSequence {
    private SecretKeyBytes(byte[] bytes) {
        super(bytes);
    }

    public static SecretKeyBytes copyOf(byte[] bytes) {
        return new SecretKeyBytes(bytes);
    }
}
