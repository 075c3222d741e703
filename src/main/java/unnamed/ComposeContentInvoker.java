package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Holds the arguments of one QuoteCard call so the call can be repeated with each composer passed
 * to invoke.
 */
public final class ComposeContentInvoker implements js1 {
    public final String text;
    public final List items;
    public final Map map;
    public final vr1 onClick;
    public final vr1 onLongClick;
    public final ModifierChain2 shape;
    public final vr1 modifier;
    public final String contentDescription;
    public final int flags;
    public final short style;

    public ComposeContentInvoker(
            String text,
            List items,
            Map map,
            vr1 onClick,
            vr1 onLongClick,
            ModifierChain2 shape,
            vr1 modifier,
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
        // Narrowed to short, so values outside -32768..32767 wrap; e.g. 65537 becomes 1.
        this.style = (short) style;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The changed argument only has to be an Integer, since its value is unused. The lowest
        // bit is always set on the stored flags before BitFlags.K.
        QuoteComponents.QuoteCard(
                this.text,
                this.items,
                this.map,
                this.onClick,
                this.onLongClick,
                this.shape,
                this.modifier,
                this.contentDescription,
                (ft1) composer,
                BitFlags.K(this.flags | 1),
                this.style
        );
        return h66.a;
    }
}
