/*
 * A method reference as a one-argument function (kind 2: SessionPrefs.encode of a saved login,
 * CoroutineTask2 kind 20): calls the named method of [receiver] with the argument.
 */
package unnamed;

public final class MethodRef extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public final byte kind;

    public MethodRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return ((SessionPrefs) getBoundReceiver()).encode((SessionInfo) value);
    }
}
