/*
 * Reads a value back out of a Ref holder. Kind 25 (the only kind built) is the image loader's way
 * to reach itself: MelnenoApp.newImageLoader creates the holder before the loader exists and
 * stores the built loader in it, and listeners created later read it through this callback.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class HolderCallback implements Function0<Object> {
    public final Ref.ObjectRef holder;
    public final byte kind;

    public HolderCallback(Ref.ObjectRef holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return holder.element;
    }
}
