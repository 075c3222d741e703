/*
 * How large an encoded image may be (CoroutineTask2 kind 9): its longer side is scaled down to
 * [maxSize] pixels, as SizePreset gives it.
 */
package unnamed;

public final class ImageRequest {
    public final short maxSize;

    public ImageRequest(short maxSize) {
        this.maxSize = maxSize;
    }
}
