package media;

/**
 * A byte array read from position onwards. Reads are big-endian, advance position and do not
 * check limit; callers compare limit - position themselves.
 */
public final class ParsableBytes {
    public final byte[] data;
    public int position;
    public final int limit;

    public ParsableBytes(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    public int readInt() {
        return readUnsignedShort() << 16 | readUnsignedShort();
    }

    public void skipBytes(int count) {
        position += count;
    }

    /** May go past limit; the next limit check then fails. */
    public void setPosition(int position) {
        this.position = position;
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
