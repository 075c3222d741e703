/*
 * Stores every argument of one content.c call so the call can be run again later: invoke takes a
 * t82 composer, rebuilds both flag words with o02.G and passes the stored values through
 * unchanged, returning ec7.a.
 */
package unnamed;

public final class ParamsInvoker implements p72 {
    public final bb6 content;
    public final lb6 modifier;
    public final vj3 measurePolicy;
    public final boolean enabled;
    public final va6 colors;
    public final p72 onClick;
    public final q72 shape;
    public final float elevation;
    public final float strokeWidth;
    public final int changed;
    public final int changedFlags;

    public ParamsInvoker(bb6 content, lb6 modifier, vj3 measurePolicy, boolean enabled, va6 colors, p72 onClick, q72 shape, float elevation, float strokeWidth, int changed, int changedFlags) {
        this.content = content;
        this.modifier = modifier;
        this.measurePolicy = measurePolicy;
        this.enabled = enabled;
        this.colors = colors;
        this.onClick = onClick;
        this.shape = shape;
        this.elevation = elevation;
        this.strokeWidth = strokeWidth;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t82 composer = (t82) obj;
        ((Integer) obj2).getClass();
        // The low bit of changed is forced on before o02.G, while changedFlags goes through o02.G
        // as it is. The Integer argument is only null-checked by the cast and getClass above and
        // is otherwise ignored.
        int i = o02.G(this.changed | 1);
        int i2 = o02.G(this.changedFlags);
        this.content.c(this.modifier, this.measurePolicy, this.enabled, this.colors, this.onClick, this.shape, this.elevation, this.strokeWidth, composer, i, i2);
        return ec7.a;
    }
}
