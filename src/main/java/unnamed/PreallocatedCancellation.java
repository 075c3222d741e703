/*
 * A CancellationException whose stack trace is a preset array chosen by kind, not the stack
 * captured where it is thrown.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class PreallocatedCancellation extends CancellationException {
    public final byte kind;

    public PreallocatedCancellation(String message, byte kind) {
        super(message);
        this.kind = kind;
        // The superclass constructor already called fillInStackTrace while kind was still 0;
        // calling it again applies the real kind.
        this.fillInStackTrace();
    }

    @Override
    public final Throwable fillInStackTrace() {
        switch (this.kind) {
            case 0:
                this.setStackTrace(ModifierFactory.EMPTY_STACK);
                break;
            case 1:
                this.setStackTrace(ContextOps.CONTEXT_STACK);
                break;
            default:
                this.setStackTrace(Objects2.FALLBACK_STACK);
        }

        return this;
    }
}
