/*
 * Drives CaptionSeiParser on hand-written byte buffers and records every SampleOutput call as a
 * string in calls. Each test can then compare the exact order of data and metadata writes across
 * outputs. It also covers reading a PCR timestamp from a transport packet, two binary searches,
 * and two roles checked by identity.
 */
package captions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import media.ParsableBytes;
import media.SampleOutput;
import org.junit.Test;
import resources.Releasable;
import values.ValueHolder;

public class CaptionSeiParserTest {
    /**
     * Long.MIN_VALUE + 1 marks no time. Passed in, it suppresses metadata, and readPcrTimestamp
     * returns it on every failure.
     */
    static final long UNSET = -9223372036854775807L;
    private static final String SEI = "04 10 B5 00 31 47 41 39 34 03 C2 FF FC 94 2C FC 94 2F 80";

    /**
     * JUnit builds a new instance per test method, so the log starts empty in each test.
     */
    private final List<String> calls = new ArrayList<>();

    static byte[] hex(String s) {
        String[] parts = s.trim().split(" +");
        // A blank string would split into one empty part, so it is sized 0 here. FF parses to 255
        // and the cast stores -1.
        byte[] bytes = new byte[s.isBlank() ? 0 : parts.length];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }

    /** Logs each call with the name of the output, and the bytes handed to sampleData. */
    private SampleOutput output(String name) {
        // sampleData consumes exactly length bytes, advancing the shared buffer as a consuming
        // output would.
        return new SampleOutput() {
            @Override
            public void sampleData(int length, ParsableBytes data) {
                StringBuilder bytes = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    bytes.append(String.format(" %02X", data.readUnsignedByte()));
                }
                calls.add(name + " data" + bytes);
            }

            @Override
            public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
                calls.add(name + " meta " + timeUs + " " + flags + " " + size + " " + offset + " " + cryptoData);
            }
        };
    }

    /**
     * Returns the buffer so tests can check how far parsing advanced.
     */
    private ParsableBytes parseSei(long timeUs, String bytes, SampleOutput... outputs) {
        ParsableBytes buffer = new ParsableBytes(hex(bytes));
        CaptionSeiParser.parseSeiMessages(timeUs, buffer, outputs);
        return buffer;
    }

    @Test
    public void parseSeiMessagesWritesCaptionsToEveryOutput() {
        // Each output gets its data and then its metadata before the next output. Size 6 matches
        // the six bytes written.
        ParsableBytes buffer = parseSei(1000000, SEI, output("A"), output("B"));
        assertEquals(List.of("A data FC 94 2C FC 94 2F", "A meta 1000000 1 6 0 null",
                "B data FC 94 2C FC 94 2F", "B meta 1000000 1 6 0 null"), calls);
        // Parsing stops at position 18 of the 19-byte buffer, leaving the last byte unread.
        assertEquals(18, buffer.position);
    }

    @Test
    public void parseSeiMessagesSkipsOtherPayloadsAndReadsDirecTv() {
        // Bytes placed before the SEI payload produce no output. The second buffer yields three
        // caption bytes with size 3.
        parseSei(33, "05 02 AA BB " + SEI, output("A"));
        parseSei(0, "04 0A B5 00 2F 03 05 C1 FF FC 94 20 80", output("B"));
        assertEquals(List.of("A data FC 94 2C FC 94 2F", "A meta 33 1 6 0 null",
                "B data FC 94 20", "B meta 0 1 3 0 null"), calls);
    }

    @Test
    public void parseSeiMessagesWithoutTimeWritesNoMetadata() {
        // With the unset time the caption bytes are still written, but no metadata follows.
        parseSei(UNSET, SEI, output("A"));
        assertEquals(List.of("A data FC 94 2C FC 94 2F"), calls);
    }

    @Test
    public void parseSeiMessagesDropsMalformedRemainder() {
        // Malformed input is consumed to the buffer's end, 6 of 6 and 2 of 2 bytes, and no output
        // is called.
        assertEquals(6, parseSei(0, "04 20 B5 00 31 80", output("A")).position);
        assertEquals(2, parseSei(0, "04 FF", output("A")).position);
        assertEquals(List.of(), calls);
    }

    @Test
    public void parseCaptionDataWritesOrSkipsByProcessFlag() {
        // The two buffers differ in their first byte. The second is skipped after reading only
        // that byte, so it adds no entries.
        CaptionSeiParser.parseCaptionData(5000, new ParsableBytes(hex("C2 FF FC 94 2C FC 94 2F")),
                new SampleOutput[] {output("A")});
        ParsableBytes skipped = new ParsableBytes(hex("82 FF FC 94 2C"));
        CaptionSeiParser.parseCaptionData(5000, skipped, new SampleOutput[] {output("A")});
        assertEquals(List.of("A data FC 94 2C FC 94 2F", "A meta 5000 1 6 0 null"), calls);
        assertEquals(1, skipped.position);
    }

    /**
     * Reads the timestamp from the packet starting at position, accepted only for the given PID.
     */
    private static long pcr(String bytes, int position, int pid) {
        return CaptionSeiParser.readPcrTimestamp(new ParsableBytes(hex(bytes)), position, pid);
    }

    @Test
    public void readPcrTimestampReadsThe33BitBase() {
        // Starting at position 2 skips two leading bytes. The all-FF field gives 8589934591, which
        // is 2^33 - 1, the largest 33-bit value.
        assertEquals(610839793L, pcr("00 00 47 01 00 30 07 10 12 34 56 78 FE 00", 2, 0x100));
        assertEquals(8589934591L, pcr("47 01 00 30 07 10 FF FF FF FF FF FF", 0, 0x100));
    }

    @Test
    public void readPcrTimestampGivesUnsetOnEachFailure() {
        String packet = "47 01 00 30 07 10 12 34 56 78 FE 00";
        // A different PID, a single changed byte, a truncated packet or a start past the end each
        // give UNSET instead of throwing.
        assertEquals(UNSET, pcr(packet, 0, 0x101));
        assertEquals(UNSET, pcr("47 81 00 30 07 10 12 34 56 78 FE 00", 0, 0x100));
        assertEquals(UNSET, pcr("47 01 00 10 07 10 12 34 56 78 FE 00", 0, 0x100));
        assertEquals(UNSET, pcr("47 01 00 30 06 10 12 34 56 78 FE 00", 0, 0x100));
        assertEquals(UNSET, pcr("47 01 00 30 07 00 12 34 56 78 FE 00", 0, 0x100));
        assertEquals(UNSET, pcr("47 01 00 30", 0, 0x100));
        assertEquals(UNSET, pcr("47 01 00 30 07 10 12 34 56 78 FE", 0, 0x100));
        assertEquals(UNSET, pcr(packet, 20, 0x100));
    }

    @Test
    public void binarySearchesGiveIndexOrInsertionPoint() {
        int[] ints = {1, 3, 5};
        // binarySearchInt searches the first n elements. The value 5 is at index 2, and 4 would
        // insert at 2, giving -2-1 = -3. With n = 2, the value 5 also inserts at 2, so the result
        // is again -3.
        assertEquals(2, CaptionSeiParser.binarySearchInt(3, 5, ints));
        assertEquals(-3, CaptionSeiParser.binarySearchInt(3, 4, ints));
        assertEquals(-3, CaptionSeiParser.binarySearchInt(2, 5, ints));
        long[] longs = {10, 20, 30};
        // binarySearchLong takes the array first. The value 31 would insert after all 3 elements,
        // giving -3-1 = -4.
        assertEquals(0, CaptionSeiParser.binarySearchLong(longs, 3, 10));
        assertEquals(-4, CaptionSeiParser.binarySearchLong(longs, 3, 31));
    }

    @Test
    public void releaseAndCaptionFactoryRoles() {
        // release must call the given Releasable's release once.
        CaptionSeiParser.sEmptyParser.release((Releasable) () -> calls.add("released"));
        assertEquals(List.of("released"), calls);
        // getCaptionFactory returns the shared ValueHolder value itself, checked by identity.
        assertSame(ValueHolder.instance.get().value(), new CaptionSeiParser().getCaptionFactory());
    }
}
