package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import okhttp3.Request;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.interaction.InteractionSource;

/**
 * Re-invokes receiver.c with the arguments captured at construction, passing in the given
 * composer.
 */
public final class ComposableCaller implements Function2 {
    public final sa2 receiver;
    public final String text;
    public final Function2 content;
    public final boolean enabled;
    public final boolean singleLine;
    public final qc6 transformation;
    public final InteractionSource interactionSource;
    public final boolean isError;
    public final Function2 label;
    public final Function2 placeholder;
    public final Function2 leading;
    public final Function2 trailing;
    public final Function2 supporting;
    public final Request shape;
    public final PaddingValues padding;
    public final ComposableLambdaImpl colors;
    public final int changed;

    public ComposableCaller(sa2 receiver, String text, Function2 content, boolean enabled, boolean singleLine, qc6 transformation, InteractionSource interactionSource, boolean isError, Function2 label, Function2 placeholder, Function2 leading, Function2 trailing, Function2 supporting, Request shape, PaddingValues padding, ComposableLambdaImpl colors, int changed) {
        this.receiver = receiver;
        this.text = text;
        this.content = content;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.transformation = transformation;
        this.interactionSource = interactionSource;
        this.isError = isError;
        this.label = label;
        this.placeholder = placeholder;
        this.leading = leading;
        this.trailing = trailing;
        this.supporting = supporting;
        this.shape = shape;
        this.padding = padding;
        this.colors = colors;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the stored changed value each time. The field itself never changes, so
        // repeated calls pass identical flags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.receiver.c(this.text, this.content, this.enabled, this.singleLine, this.transformation, this.interactionSource, this.isError, this.label, this.placeholder, this.leading, this.trailing, this.supporting, this.shape, this.padding, this.colors, composer, flags);
        return Unit.INSTANCE;
    }
}
