package core;

/**
 * Marks serialized key data; ProtoKeyData is the only kind.
 */
public interface KeyData {
}
