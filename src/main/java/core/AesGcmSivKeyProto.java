/*
 * Decodes a serialized AES-GCM-SIV key message in one pass over a private copy of the bytes.
 * parseFrom reads tags, keeps version and key_value, and passes everything else to skipField.
 * Every read goes through advance, which bounds-checks and moves pos, so truncated input ends in
 * ProtoParseException.
 */
package core;

import java.util.Arrays;

/**
 * An AesGcmSivKey message read from the protobuf wire format: version is field 1, key_value
 * field 3. Missing fields keep their defaults, the last copy of a field wins, and unknown fields
 * are skipped.
 */
public final class AesGcmSivKeyProto {
    private final byte[] in;
    private int pos;
    private int version;
    /**
     * A missing key_value leaves an empty sequence, never null.
     */
    private ByteSequence keyValue = ByteSequence.copyFrom(new byte[0]);

    private AesGcmSivKeyProto(byte[] in) {
        this.in = in;
    }

    public static AesGcmSivKeyProto parseFrom(ByteSequence data, ProtoRegistry registry)
            throws ProtoParseException {
        AesGcmSivKeyProto proto = new AesGcmSivKeyProto(data.toByteArray());
        while (proto.pos < proto.in.length) {
            int tag = proto.readTag();
            // A tag is the field number shifted left three bits plus the wire type: 1<<3|0 = 8 is
            // field 1 as varint, 3<<3|2 = 26 is field 3 length-delimited.
            if (tag == (1 << 3 | 0)) {
                proto.version = (int) proto.readVarint();
            } else if (tag == (3 << 3 | 2)) {
                // advance returns the start and leaves pos at the end, so start..pos is exactly
                // the field's bytes.
                int start = proto.advance(proto.readVarint());
                proto.keyValue = ByteSequence.copyFrom(Arrays.copyOfRange(proto.in, start, proto.pos));
            } else {
                proto.skipField(tag);
            }
        }
        return proto;
    }

    public int getVersion() {
        return version;
    }

    public ByteSequence getKeyValue() {
        return keyValue;
    }

    private int readTag() throws ProtoParseException {
        int tag = (int) readVarint();
        // A tag with field number zero, such as a lone zero byte, is rejected.
        if (tag >>> 3 == 0) {
            throw new ProtoParseException("Field number 0 is not allowed");
        }
        return tag;
    }

    private long readVarint() throws ProtoParseException {
        long value = 0;
        for (int shift = 0; shift < 70; shift += 7) {
            byte b = in[advance(1)];
            value |= (long) (b & 0x7F) << shift;
            // A non-negative byte has its continuation bit clear, so it ends the varint.
            if (b >= 0) {
                return value;
            }
        }
        throw new ProtoParseException("Varint longer than 10 bytes");
    }

    /** Moves past n bytes and returns where they start. */
    private int advance(long n) throws ProtoParseException {
        // Comparing against the remaining count rejects lengths past the end; negative lengths
        // from oversized varints fail too.
        if (n < 0 || n > in.length - pos) {
            throw new ProtoParseException("Message ends inside a field");
        }
        int start = pos;
        pos += (int) n;
        return start;
    }

    private void skipField(int tag) throws ProtoParseException {
        switch (tag & 7) {
            case 0:
                readVarint();
                break;
            case 1:
                advance(8);
                break;
            case 2:
                advance(readVarint());
                break;
            case 3:
                int inner;
                // A group is skipped by consuming its fields, recursively, until an end-group tag
                // (wire type 4).
                while (((inner = readTag()) & 7) != 4) {
                    skipField(inner);
                }
                // The end tag must repeat the start's field number: start 19 (field 2, type 3)
                // needs end 20.
                if (inner >>> 3 != tag >>> 3) {
                    throw new ProtoParseException("Group ends with the wrong field number");
                }
                break;
            case 5:
                advance(4);
                break;
            default:
                throw new ProtoParseException("Unexpected wire type " + (tag & 7));
        }
    }
}
