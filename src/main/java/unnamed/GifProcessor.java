/*
 * Prepares GIF bytes for upload: GifUtil.stripGifExtensions (null when they cannot be walked).
 */
package unnamed;

public final class GifProcessor {
    private GifProcessor() {
    }

    public static byte[] process(byte[] bytes) {
        return GifUtil.stripGifExtensions(bytes);
    }
}
