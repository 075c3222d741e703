/*
 * Action that, when run, passes its stored block to owner.invokeBlock and returns Unit. Every
 * variant value takes the same path, so variant changes nothing in run. The owner decides how and
 * when the block is actually invoked.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class ActionRunnable2 implements Function0 {
    public final byte variant;
    public final ActionOwner owner;
    public final Function2 block;

    public ActionRunnable2(ActionOwner owner, Function2 block, byte variant) {
        this.variant = variant;
        this.owner = owner;
        this.block = block;
    }

    @Override
    public final Object invoke() {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Function2 block = this.block;
        ActionOwner owner = this.owner;
        switch (variant) {
            case 0:
                owner.invokeBlock(block);
                return unit;
            case 1:
                owner.invokeBlock(block);
                return unit;
            case 2:
                owner.invokeBlock(block);
                return unit;
            default:
                owner.invokeBlock(block);
                return unit;
        }
    }
}
