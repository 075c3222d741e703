/*
 * Abstract MemberAdapter subtype that adds no behavior and passes all five arguments to the base
 * constructor.
 */
package unnamed;

public abstract class ReflectiveAdapter extends MemberAdapter {
    public ReflectiveAdapter(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
