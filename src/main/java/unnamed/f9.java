/*
 * Bound references to no-argument members (R8 merged them; the kind byte tells them apart): kind 8
 * an article's translateWhenApplied, 13 and 18 a sheet's show, 20 a view model's unlockPending.
 * Invoking one calls the named member on the bound receiver.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class f9 extends Delegate implements Function0 {
    public final byte kind;

    public f9(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try {
            Method member = this.receiver.getClass().getMethod(getName());
            member.invoke(this.receiver);
            return Unit.INSTANCE;
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No member " + getName() + " on " + this.receiver.getClass().getName(), e);
        }
    }
}
