/*
 * Captures every argument of one sa2.c call so the same call can be replayed as a two-argument
 * function. invoke takes the composer (ft1) as its first argument and only unboxes the Integer
 * second argument. It then calls receiver.c again with the stored values, that composer, and flags
 * derived from changed.
 */
package unnamed;

public final class ComposableCaller implements js1 {
    public final sa2 receiver;
    public final String text;
    public final js1 content;
    public final boolean enabled;
    public final boolean singleLine;
    public final qc6 transformation;
    public final j72 interactionSource;
    public final boolean isError;
    public final js1 label;
    public final js1 placeholder;
    public final js1 leading;
    public final js1 trailing;
    public final js1 supporting;
    public final qp5 shape;
    public final a04 padding;
    public final xb0 colors;
    /**
     * The caller's flag bits, stored unchanged; invoke sets the lowest bit before passing them on.
     */
    public final int changed;

    public ComposableCaller(sa2 receiver, String text, js1 content, boolean enabled, boolean singleLine, qc6 transformation, j72 interactionSource, boolean isError, js1 label, js1 placeholder, js1 leading, js1 trailing, js1 supporting, qp5 shape, a04 padding, xb0 colors, int changed) {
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
        ft1 composer = (ft1) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is forced on before the k31.K call, so the replayed flags always start
        // from changed with bit 0 set.
        int flags = k31.K(this.changed | 1);
        this.receiver.c(this.text, this.content, this.enabled, this.singleLine, this.transformation, this.interactionSource, this.isError, this.label, this.placeholder, this.leading, this.trailing, this.supporting, this.shape, this.padding, this.colors, composer, flags);
        return h66.a;
    }
}
