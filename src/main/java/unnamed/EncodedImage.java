/*
 * An image encoded for upload (CoroutineTask2 kind 9): its bytes, MIME type, pixel size, SHA-256
 * (hex) and BlurHash placeholder (null when none could be made).
 */
package unnamed;

public final class EncodedImage {
    public final byte[] bytes;
    public final String mimeType;
    public final int width;
    public final int height;
    public final String sha256;
    public final String placeholder;

    public EncodedImage(byte[] bytes, String mimeType, int width, int height, String sha256, String placeholder) {
        this.bytes = bytes;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.sha256 = sha256;
        this.placeholder = placeholder;
    }
}
