/*
 * A one-argument function with two behaviors chosen by a byte. Value 0 reads the holder's content
 * and ignores its argument. Any other value converts a size to pixels and stores it as
 * measuredSize.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.DpSize;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;

public final class StateLambda implements Function1 {
    public final byte $$this$VideoScreen;
    public final /* synthetic */ ViewModelHolder this$0;

    public StateLambda(ViewModelHolder viewModelHolder, byte b) {
        this.$$this$VideoScreen = b;
        this.this$0 = viewModelHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$$this$VideoScreen) {
            case 0: {
                Density density = (Density) obj;
                return (ContentValue) this.this$0.content.read();
            }
            default: {
                DpSize size = (DpSize) obj;
                // The density comes from the composition local rather than from the function's
                // argument.
                Density density = (Density) CompositionLocalConsumerModifierNodeKt.currentValueOf(this.this$0, CompositionLocalsKt.getLocalDensity());
                // Pack width and height in pixels into one long.
                long packed = (long) density.roundToPx(DpSize.width(size.packedValue)) << 32 | density.roundToPx(DpSize.height(size.packedValue)) & 0xffffffffL;
                // For example, 10 by 15 dp at density 2 rounds to 20 and 30 pixels, packed as 20
                // shifted left 32 bits OR 30; the mask keeps the height from spilling into the
                // width bits.
                this.this$0.measuredSize.setValue(new IntSize(packed));
                return Unit.INSTANCE;
            }
        }
    }
}
