package core;

/**
 * An immutable run of bytes: copied on the way in and on the way out.
 */
public class ByteSequence {
    private final byte[] bytes;

    protected ByteSequence(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public static ByteSequence copyFrom(byte[] bytes) {
        return new ByteSequence(bytes);
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
