package unnamed;

/**
 * Selects the public BitslicedPermutation constructor; it carries nothing.
 */
public final class AccessMarker {
}
