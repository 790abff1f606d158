package media;

/**
 * Receives sample bytes and, when the time is known, the sample's metadata.
 */
public interface SampleOutput {
    /** Takes length bytes starting at data.position. */
    void sampleData(int length, ParsableBytes data);

    /** flags 1 marks a key frame. */
    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
