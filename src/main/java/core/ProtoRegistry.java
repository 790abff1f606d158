package core;

/**
 * Extension registry handed to the parser; only the empty one exists.
 */
public final class ProtoRegistry {
    public static final ProtoRegistry EMPTY = new ProtoRegistry();

    private ProtoRegistry() {
    }
}
