/*
 * Suspension frame for ContactListSync.isTagAvailable. Its fields keep that call's locals and
 * label, and resuming re-enters isTagAvailable with this frame.
 */
package unnamed;

public final class SuspendingContinuation4 extends Continuation2 {
    public String L$0;
    public LockHandle L$1;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final ContactListSync this$0;

    public SuspendingContinuation4(ContactListSync instanceStrings, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = instanceStrings;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks the frame as resumed, so isTagAvailable continues from label.
        this.label |= 0x80000000;
        return this.this$0.isTagAvailable(null, this);
    }
}
