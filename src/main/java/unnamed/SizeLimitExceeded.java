/*
 * A picked file is larger than the 40 MiB the app reads into memory.
 */
package unnamed;

public final class SizeLimitExceeded extends Exception {
    public SizeLimitExceeded() {
        super("content larger than 40 MiB");
    }
}
