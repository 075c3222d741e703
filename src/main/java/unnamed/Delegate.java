/*
 * The base of the app's merged function references. R8 folds many `receiver::member` references
 * of one arity into one class whose kind byte picks the member; each such class extends this and
 * implements the Function interface of its arity (ViewModelActionTask, SwitchLambda,
 * SuspendFunctionAdapter, CreateSegmentFunction, ...). It is Kotlin's FunctionReferenceImpl under
 * the name the decompiled classes extend and cast to: the reference's arity, bound receiver,
 * owner class, member name and JVM signature, and the flags the Kotlin compiler sets.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class Delegate extends FunctionReferenceImpl {
    /** The bound receiver under R8's field name, which the decompiled references read. */
    public final Object o;

    public Delegate(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        this.o = receiver;
    }
}
