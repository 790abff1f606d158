/*
 * Walks the SEI messages in a video bitstream buffer, picks out closed-caption user data and
 * copies the caption bytes to every sample output, and separately reads the clock reference from
 * one transport-stream packet. parseSeiMessages decodes each message header, hands a matching
 * payload to parseCaptionData, then moves to the next message boundary. The position of the
 * ParsableBytes is the shared cursor that all these methods advance. The value
 * -9223372036854775807L is the "no time" marker: readPcrTimestamp returns it on any failure, and
 * parseCaptionData writes no sample metadata when it receives it. Sorted-array search helpers and
 * two callback methods complete the class.
 */
package captions;

import storage.Cache;

import com.learnspanish.offline.translator.R;

import resources.Releasable;

import media.DebugLog;
import media.SampleOutput;
import media.InstanceCallback;
import media.SmallPool;
import media.ParsableBytes;
import media.LargePool;
import media.TinyPool;

import values.ValueHolder;

import config.ValueProvider;

public class CaptionSeiParser implements InstanceCallback, ValueProvider {

    public static final SmallPool sSmallPool =
            new SmallPool(1);
    public static final TinyPool sTinyPool =
            new TinyPool(0);

    public static final CaptionSeiParser sEmptyParser = new CaptionSeiParser();
    public static final LargePool sLargePool =
            new LargePool(2);
    private static final int USER_ID_GA94 = 0x47413934;

    /**
     * Zero-length arrays hold no elements to change, so one instance of each can be shared by
     * every caller.
     */
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    public static final CaptionSeiParser sEmptyHolder = new CaptionSeiParser();
    private static final int COUNTRY_CODE = 0xB5;
    private static final int PROVIDER_CODE_ATSC = 0x31;
    private static final int USER_DATA_TYPE_CODE_MPEG_CC = 0x3;
    public static final int[] KEYLINE_ATTRS = new int[] { R.attr.keylines, R.attr.statusBarBackground };

    public static Cache cache;

    /**
     * Attribute IDs in a fixed order; code that reads styled values by index depends on it, with
     * layout_gravity at index 0 and layout_keyline at index 6.
     */
    public static final int[] LAYOUT_ATTRS = new int[] {
            android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline
    };

    public static void parseSeiMessages(long pesTimeUs, ParsableBytes seiBuffer,
                                        SampleOutput[] outputs) {
        // Each message needs at least a type byte and a size byte, so the loop ends when one byte
        // or none remains.
        while (seiBuffer.limit - seiBuffer.position > 1) {
            int payloadType = 0;
            int b;
            // Type and size are coded as a run of 0xFF bytes plus a final byte below 0xFF; e.g.
            // bytes FF FF 05 give 255 + 255 + 5 = 515. Running out of data mid-run marks the value
            // as -1.
            do {
                if (seiBuffer.limit - seiBuffer.position == 0) {
                    payloadType = -1;
                    break;
                }
                b = seiBuffer.readUnsignedByte();
                payloadType += b;
            } while (b == 0xFF);

            int payloadSize = 0;
            // Same 0xFF-run coding for the size; a -1 here marks truncation and is caught by the
            // check below.
            do {
                if (seiBuffer.limit - seiBuffer.position == 0) {
                    payloadSize = -1;
                    break;
                }
                b = seiBuffer.readUnsignedByte();
                payloadSize += b;
            } while (b == 0xFF);

            // Process the payload.
            int nextPayloadPosition = seiBuffer.position + payloadSize;
            // A truncated size, or one reaching past the limit, skips the rest of the buffer
            // instead of reading out of range.
            if (payloadSize == -1 || payloadSize > seiBuffer.limit - seiBuffer.position) {
                DebugLog.warn("CeaUtil",  "Skipping remainder of malformed SEI NAL unit.");
                nextPayloadPosition = seiBuffer.limit;
            } else if (payloadType == 4
                    && payloadSize >= 8) {
                // The fields are read in this order: a country byte, a two-byte provider, a
                // four-byte user id only for the ATSC provider, then a type byte, then one skipped
                // byte for provider 0x2F. The ATSC header is 1 + 2 + 4 + 1 = 8 bytes and the other
                // is 5, so the size check of 8 covers both.
                int countryCode = seiBuffer.readUnsignedByte();
                int providerCode = seiBuffer.readUnsignedShort();
                int userIdentifier = 0;
                if (providerCode == PROVIDER_CODE_ATSC) {
                    userIdentifier = seiBuffer.readInt();
                    providerCode = PROVIDER_CODE_ATSC;
                }
                int userDataTypeCode = seiBuffer.readUnsignedByte();
                if (providerCode == 0x2F) {
                    seiBuffer.skipBytes(1);
                    providerCode = 0x2F;
                }
                boolean messageIsSupportedCeaCaption =
                        countryCode == COUNTRY_CODE
                                && (providerCode == PROVIDER_CODE_ATSC || providerCode == 0x2F)
                                && userDataTypeCode == USER_DATA_TYPE_CODE_MPEG_CC;
                // Only the ATSC branch read a user identifier, so only that branch checks it; for
                // provider 0x2F, userIdentifier stays 0 and is ignored.
                if (providerCode == PROVIDER_CODE_ATSC) {
                    messageIsSupportedCeaCaption &= userIdentifier == USER_ID_GA94;
                }
                if (messageIsSupportedCeaCaption) {
                    // The caption parser moves the position freely; the setPosition call below
                    // restores the message boundary afterwards.
                    parseCaptionData(pesTimeUs, seiBuffer, outputs);
                }
            }

            // Set the "sei_message()" position after skipping "payloadSize" bytes, or after a malformed
            // NAL unit was detected.
            seiBuffer.setPosition(nextPayloadPosition);
        }

    }

    /**
     * Returns the marker unless the packet at nextTsPacketPosition has no error bit set, carries
     * pcrPid, has an adaptation field of length 7 or more and sets the PCR flag. On failure the
     * position is left wherever reading stopped.
     */
    public static long readPcrTimestamp(ParsableBytes buffer, int nextTsPacketPosition, int pcrPid) {
        buffer.setPosition(nextTsPacketPosition);
        if (buffer.limit - buffer.position < 5) {
            return -9223372036854775807L;
        }
        int tsPacketHeader = buffer.readInt();
        // Bit 0x800000 is the top bit of the second header byte, the transport error indicator;
        // packets with it set are rejected.
        if ((0x800000 & tsPacketHeader) != 0) {
            return -9223372036854775807L;
        }
        // The PID is the 13 low bits of header bytes 1 and 2; e.g. header 0x47010030 shifted gives
        // 0x470100, and & 0x1FFF gives 0x100.
        int pid = (tsPacketHeader >> 8) & 0x1FFF;
        if (pid != pcrPid) {
            // not PCR's pid
            return -9223372036854775807L;
        }
        boolean adaptationFieldExists = (tsPacketHeader & 0x20 /* adaptation field exists */) != 0;
        // Short-circuit evaluation means the length byte is read only when the adaptation field
        // exists. The value 7 covers the flags byte plus six PCR bytes.
        if (!adaptationFieldExists || buffer.readUnsignedByte() < 7 || buffer.limit - buffer.position < 7) {
            return -9223372036854775807L;
        }
        int flags = buffer.readUnsignedByte();
        if ((flags & 0x10 /* PCR exists */) != 16) {
            // PCR not exits
            return -9223372036854775807L;
        }
        byte[] pcrBuffer = new byte[6];
        buffer.readBytes(pcrBuffer, 0, pcrBuffer.length);
        // Builds the 33-bit base from the first 33 bits of the six bytes and drops the rest; e.g.
        // bytes 00 00 00 01 80 give (1 << 1) | (0x80 >> 7) = 3.
        return (((long) pcrBuffer[0] & 0xFF) << 25)
                | (((long) pcrBuffer[1] & 0xFF) << 17)
                | (((long) pcrBuffer[2] & 0xFF) << 9)
                | (((long) pcrBuffer[3] & 0xFF) << 1)
                | (((long) pcrBuffer[4] & 0xFF) >> 7);
    }


    /**
     * Writes the caption data to every output, with sample metadata when a timestamp is known.
     */
    public static void parseCaptionData(long pesTimeUs, ParsableBytes seiBuffer,
                                        SampleOutput[] outputs) {
        // Bit 0x40 of the header byte must be set or nothing is written. The low five bits give
        // the number of three-byte entries; e.g. 0x43 gives 3 entries and 9 bytes. One more byte
        // is skipped before the entries start.
        int ccDataHeader = seiBuffer.readUnsignedByte();
        if ((ccDataHeader & 0x40) == 0) {
            return;
        }
        int ccCount = (ccDataHeader & 0x1F);
        seiBuffer.skipBytes(1);
        int sampleLength = ccCount * 3;

        int sampleDataStart = seiBuffer.position;

        // Rewinding to sampleDataStart before each output gives every output the same bytes. With
        // an empty outputs array, nothing is read past the skipped byte.
        for (SampleOutput output : outputs) {
            seiBuffer.setPosition(sampleDataStart);
            output.sampleData(sampleLength, seiBuffer);
            // Without a known time only the data is written, with no sample boundary.
            if (pesTimeUs != -9223372036854775807L) {
                output.sampleMetadata(pesTimeUs, 1, sampleLength, 0, null);
            }
        }
    }


    @Override
    public Object getCaptionFactory() {
        // Looks the value up on every call; nothing is stored in this instance.
        return ValueHolder.instance.get().value();
    }

    /**
     * Searches the first size entries, which must be sorted. When not found it returns
     * ~insertionPoint; e.g. searching 4 in {1,3,5} gives ~2 = -3.
     */
    public static int binarySearchInt(int size, int value, int[] array) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi overflows int.
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        // With size 0 the loop never runs and the result is ~0 = -1. When values repeat, any
        // matching index may be returned.
        return ~lo;  // value not found
    }

    /**
     * Same search over long values; note that the parameter order (array, size, value) differs
     * from binarySearchInt.
     */
    public static int binarySearchLong(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        return ~lo;  // value not found
    }

    /**
     * The cast means any object that is not Releasable fails with a ClassCastException.
     */
    @Override
    public void release(Object instance) {
        ((Releasable) instance).release();
    }
}
