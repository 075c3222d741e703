/*
 * A bound function reference the list editor's dialog buttons hold (ListActionLambda casts its
 * remembered reference through this type to the click it hands the button).
 */
package unnamed;

public abstract class MethodReference extends Delegate {
    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
