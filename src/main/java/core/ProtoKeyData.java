package core;

/**
 * A key in its serialized form. The prefix type is stored as ordinal + 2 (see EnumOrdinals); a null
 * id requirement means the key has none.
 */
public final class ProtoKeyData implements KeyData {
    public final String typeUrl;
    public final ByteSequence value;
    public final int outputPrefixType;
    public final Integer idRequirement;

    public ProtoKeyData(String typeUrl, ByteSequence value, int outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }
}
