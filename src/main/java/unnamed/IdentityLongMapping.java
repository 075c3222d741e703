/*
 * Maps a long through unchanged: a returns its argument as is.
 */
package unnamed;

public final class IdentityLongMapping extends vr0 {
    public IdentityLongMapping(mj0 source, mj0 target, int mode) {
        super(source, target, mode);
    }

    @Override
    public final long a(long value) {
        return value;
    }
}
