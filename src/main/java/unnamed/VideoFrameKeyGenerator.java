/*
 * Builds cache keys for VideoFrame data from a fixed prefix and the frame's index.
 */
package unnamed;
import coil3.request.Options;

public final class VideoFrameKeyGenerator implements KeyFactory {
    public static final KeyGeneratorCompanion Companion = new KeyGeneratorCompanion();

    @Override
    public String generateKey(Object data, Options coroutineContext) {
        VideoFrame frame = (VideoFrame) data;
        // Fails fast on null data; the context argument does not affect the key.
        frame.getClass();
        Companion.getClass();
        return HashCombiner.combine("video-frame:", frame.index);
    }
}
