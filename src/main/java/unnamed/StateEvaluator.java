/*
 * Answers a() for a StateSource in one of two ways, chosen by the kind byte fixed at construction:
 * kind 0 runs the inline check, and any other kind defers to the owner.
 */
package unnamed;

public final class StateEvaluator implements z62 {
    public final byte kind;

    public final StateSource owner;

    public StateEvaluator(StateSource owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        byte kind = this.kind;
        StateSource owner = this.owner;
        switch (kind) {
            case 0:
                // true when the selection differs from its initial value, a time is pending, or the dirty flag is set
                return !qp2.p(owner.selection.getValue(), owner.initial.snapshot()) || owner.pendingSince.longValue() != Long.MIN_VALUE || (Boolean) owner.dirty.getValue();
            default:
                // Every kind other than 0, negative bytes included, reaches owner.compute(), so an
                // unknown kind never throws here.
                return owner.compute();
        }
    }
}
