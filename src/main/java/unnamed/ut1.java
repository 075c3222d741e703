/*
 * The size callback of an animated GIF (NoteMediaComposables.renderMedia hands it to the GIF view;
 * its creator's kind is 27): the decoded width and height go on to the item's size callback when
 * there is one, and the image counts as settled, which drops the blurhash placeholder under it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class ut1 implements Function2 {
    public final Function2 onSize;
    public final MutableState settled;
    public final byte kind;

    public ut1(Function2 onSize, State settled, byte kind) {
        this.onSize = onSize;
        // The creator holds the mutable state under its read-only type.
        this.settled = (MutableState) settled;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object width, Object height) {
        if (this.onSize != null) {
            this.onSize.invoke(width, height);
        }
        this.settled.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
