/*
 * Stores every argument of one pr2.b call so it can be rerun as a two-argument function with a new
 * composer. invoke only unboxes its Integer argument. It sets bit 0 of changed, passes that
 * through k31.K, and forwards the result together with the stored values and defaults.
 */
package unnamed;

public final class ParamsForwarder implements js1 {
    public final tr1 onClick;
    public final dz2 modifier;
    public final boolean enabled;
    public final g75 shape;
    public final kz colors;
    public final pz elevation;
    public final nw border;
    public final a04 padding;
    public final ks1 content;
    public final int changed;
    public final short defaults;

    public ParamsForwarder(tr1 onClick, dz2 modifier, boolean enabled, g75 shape, kz colors, pz elevation, nw border, a04 padding, ks1 content, int changed, int defaults) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.border = border;
        this.padding = padding;
        this.content = content;
        this.changed = changed;
        // Narrowed to short, so only the low 16 bits survive; for example, 0x10003 is stored as 3.
        this.defaults = (short) defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ft1 composer = (ft1) obj;
        ((Integer) obj2).intValue();
        int flags = k31.K(this.changed | 1);
        pr2.b(this.onClick, this.modifier, this.enabled, this.shape, this.colors, this.elevation, this.border, this.padding, this.content, composer, flags, this.defaults);
        return h66.a;
    }
}
