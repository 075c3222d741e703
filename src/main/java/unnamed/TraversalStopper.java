/*
 * Visitor callback that sets flag.n to false when a check matches. With classId 0, it examines an
 * sy1: when its D field is set, the flag is cleared and traversal is cancelled; otherwise
 * traversal continues. Any other classId clears the flag when a q15's nested text is non-empty,
 * and returns h66.a.
 */
package unnamed;

public final class TraversalStopper implements vr1 {
    // Selects which of the merged callback bodies runs.
    public final byte classId;
    public final xo4 flag;

    public TraversalStopper(xo4 flag, byte classId) {
        this.classId = classId;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        byte id = this.classId;
        xo4 flag = this.flag;
        switch (id) {
            case 0:
                if (((sy1) obj).D) {
                    flag.n = false;
                    return k26.CancelTraversal;
                }
                return k26.ContinueTraversal;
            default:
                // An empty text leaves the flag as it was.
                if (((q15) obj).f.a.a.o.length() > 0) {
                    flag.n = false;
                }
                return h66.a;
        }
    }
}
