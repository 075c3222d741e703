/*
 * Holds every argument of one `QuoteComponents.QuoteCard` call so that calling this object as a
 * two-argument function repeats that call. The call uses the composer supplied to it, with the
 * same text, items, map, callbacks, modifiers, description and default flags each time. The stored
 * fields are final and are set only in the constructor, so every invocation passes identical
 * values.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeContentInvoker implements Function2 {
    public final String text;
    public final List items;
    public final Map map;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Modifier shape;
    public final Function1 modifier;
    public final String contentDescription;
    public final int flags;
    public final short style;

    public ComposeContentInvoker(
            String text,
            List items,
            Map map,
            Function1 onClick,
            Function1 onLongClick,
            Modifier shape,
            Function1 modifier,
            String contentDescription,
            int flags,
            int style
    ) {
        this.text = text;
        this.items = items;
        this.map = map;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.shape = shape;
        this.modifier = modifier;
        this.contentDescription = contentDescription;
        this.flags = flags;
        // The style mask is narrowed to a `short` when stored. This keeps only its low 16 bits, so
        // callers must pass a value that fits.
        this.style = (short) style;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        QuoteComponents.QuoteCard(
                this.text,
                this.items,
                this.map,
                this.onClick,
                this.onLongClick,
                this.shape,
                this.modifier,
                this.contentDescription,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.flags | 1),
                this.style
        );
        return Unit.INSTANCE;
    }
}
