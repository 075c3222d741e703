/*
 * Continuation frame for SessionManager.bootstrapSession that keeps the signer scope and
 * PendingSetup across suspension. On resume it stores the value, sets the sign bit of flags and
 * calls bootstrapSession again with null arguments and itself.
 */
package unnamed;

import com.melneno.app.session.PendingSetup;

public final class SetupContinuation extends du0 {

    public final SessionManager owner;

    public int flags;

    public Object input;

    public NostrSignerAccount scope;

    public PendingSetup setup;

    public int labelIndex;

    public Object result;

    public SetupContinuation(SessionManager owner, du0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.bootstrapSession(null, null, this);
    }
}
