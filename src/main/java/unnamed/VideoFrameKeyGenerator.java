/*
 * Builds cache keys for VideoFrame data from a fixed prefix and the frame's index.
 */
package unnamed;
import coil3.request.Options;
import coil3.key.Keyer;

public final class VideoFrameKeyGenerator implements Keyer {
    public static final KeyGeneratorCompanion Companion = new KeyGeneratorCompanion();

    @Override
    public String key(Object data, Options coroutineContext) {
        VideoFrame frame = (VideoFrame) data;
        // Fails fast on null data; the context argument does not affect the key.
        frame.getClass();
        Companion.getClass();
        return HashCombiner.combine("video-frame:", frame.index);
    }
}
