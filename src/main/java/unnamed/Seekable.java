/*
 * Base for sources that can seek to a position and stop; it builds SeekBase with null, 0 and
 * false.
 */
package unnamed;

public abstract class Seekable extends SeekBase {
    public abstract void seekTo(long position);

    public abstract void stop();

    protected Seekable() {
        super(null, 0, false);
    }
}
