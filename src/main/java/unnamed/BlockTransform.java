package unnamed;

/**
 * One in-place step over a transform's state.
 */
public interface BlockTransform {
	void processBlock(byte[] input, byte[] output);
}
