/*
 * An image could not be decoded or re-encoded (the cause, when there is one).
 */
package unnamed;

public final class ImageDecodeException extends Exception {
    public ImageDecodeException(Throwable cause) {
        super("could not decode the image", cause);
    }
}
