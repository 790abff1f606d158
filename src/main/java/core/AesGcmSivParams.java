package core;

public final class AesGcmSivParams {
    public final int keySizeBytes;
    public final AesGcmSivVariant variant;

    public AesGcmSivParams(int keySizeBytes, AesGcmSivVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    /** Every variant but NO_PREFIX puts the key id in front of its output. */
    public boolean hasIdRequirement() {
        return variant != AesGcmSivVariant.NO_PREFIX;
    }
}
