/*
 * Wraps another ScrollableState and forwards a, d and e to it unchanged. b and c are answered from two a91
 * values that SnapshotStateKt.derivedStateOf builds from jt6 objects over the same TextFieldScrollerPosition source, tagged with byte 0 and byte
 * 1.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.MutatePriority;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.runtime.State;

public final class FlagDelegate implements ScrollableState {
    public final ScrollableState delegate;
    public final State primaryFlag;
    public final State secondaryFlag;

    public FlagDelegate(ScrollableState delegate, TextFieldScrollerPosition source) {
        this.delegate = delegate;
        this.primaryFlag = SnapshotStateKt.derivedStateOf(new jt6(source, (byte) 0));
        this.secondaryFlag = SnapshotStateKt.derivedStateOf(new jt6(source, (byte) 1));
    }

    @Override // unnamed.ow5
    public final boolean isScrollInProgress() {
        return this.delegate.isScrollInProgress();
    }

    @Override // unnamed.ow5
    public final boolean getCanScrollBackward() {
        // b reads the byte-1 flag and c reads the byte-0 flag; the Boolean cast unboxes, so a null
        // value would throw.
        return (Boolean) this.secondaryFlag.getValue();
    }

    @Override // unnamed.ow5
    public final boolean getCanScrollForward() {
        return (Boolean) this.primaryFlag.getValue();
    }

    @Override // unnamed.ow5
    public final Object scroll(MutatePriority priority, Function2 block, kotlin.coroutines.Continuation continuation) {
        return this.delegate.scroll(priority, block, continuation);
    }

    @Override // unnamed.ow5
    public final float dispatchRawDelta(float f) {
        return this.delegate.dispatchRawDelta(f);
    }
}
