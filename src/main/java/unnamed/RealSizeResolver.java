/*
 * Resolves to ka6.c every time, ignoring the continuation. Any two RealSizeResolver instances are
 * equal, and hashCode and toString derive from ka6.c alone, so they agree with that equality.
 */
package unnamed;

public final class RealSizeResolver implements ta6 {

    @Override
    public final Object a(cu0 continuation) {
        return ka6.c;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RealSizeResolver) {
                ka6 size = ka6.c;
                // Compares ka6.c with itself, which is true for any reflexive equals, so any
                // RealSizeResolver argument returns true.
                if (size.equals(size)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ka6.c.hashCode();
    }

    @Override
    public final String toString() {
        return "RealSizeResolver(size=" + ka6.c + ")";
    }
}
