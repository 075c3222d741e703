/*
 * Wraps a button's fixed settings in a three-argument composable lambda. When invoked with a
 * content slot, a composer and change flags, it renders a FilledButton or skips.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.ui.graphics.Shape;

public final class ComposableWrapper implements Function3 {

    public final String text;

    public final boolean enabled;

    public final boolean selected;

    public final VisualTransformation colors;

    public final MutableInteractionSource modifier;

    public final Function2 firstSlot;

    public final Function2 secondSlot;

    public final Function2 thirdSlot;

    public final Shape shape;

    public final TextFieldColors padding;

    public ComposableWrapper(String str, boolean z, boolean z2, VisualTransformation colors, MutableInteractionSource modifier, Function2 firstSlot, Function2 secondSlot, Function2 thirdSlot, Shape shape, TextFieldColors padding) {
        this.text = str;
        this.enabled = z;
        this.selected = z2;
        this.colors = colors;
        this.modifier = modifier;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.thirdSlot = thirdSlot;
        this.shape = shape;
        this.padding = padding;
    }

    @Override // unnamed.ComposableBlock
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Function2 content = (Function2) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        // If the flags don't yet describe the content, bit 4 is set when composer.changedInstance(content) is
        // true and bit 2 otherwise.
        if ((changed & 6) == 0) {
            changed |= composer.changedInstance(content) ? 4 : 2;
        }
        // Bits 1, 2 and 16 together decide whether to render. With changed 18, (18 & 19) == 18
        // passes false as the second argument to N, while changed 2 passes true.
        boolean shouldCompose = composer.shouldExecute((changed & 19) != 18, changed & 1);
        String str = this.text;
        if (shouldCompose) {
            // The flags shift left by three and are masked to 0x70, so the content flags land in
            // the bits matching its second argument position. For example, 2 becomes 16.
            ShareHelper.TAG_Z.FilledButton(str, content, this.enabled, this.selected, this.colors, this.modifier, this.firstSlot, this.secondSlot, this.thirdSlot, this.shape, this.padding, null, null, composer, changed << 3 & 0x70);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
