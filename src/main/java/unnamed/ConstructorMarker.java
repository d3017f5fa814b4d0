package unnamed;

/**
 * Selects the public BitsliceCipher constructor; it carries nothing.
 */
public final class ConstructorMarker {
}
