/*
 * Checked exception carrying a message and a cause; loading the class first calls ne3.a with the
 * media3.muxer name.
 */
package unnamed;

public final class MuxerException extends Exception {
    static {
        ne3.a("media3.muxer");
    }

    public MuxerException(String str, Throwable th) {
        super(str, th);
    }
}
