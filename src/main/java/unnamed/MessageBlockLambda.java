/*
 * Renders a block of text inside a composable body and adds a click modifier only when clicks are
 * enabled and an onClick is present. It keeps a SelectionHandler in the composer's remembered
 * slot, rebuilt only when the overflow flag or either state holder changes, and passes that
 * handler to nv6.c as the layout callback together with the text, maxLines and style.
 */
package unnamed;

public final class MessageBlockLambda implements p72 {
    public final boolean clickDisabled;
    public final z62 onClick;
    public final vj3 modifier;
    public final zm text;
    public final int maxLines;
    public final boolean measureOverflow;
    public final xq3 overflowState;
    public final xq3 layoutState;
    public final jw6 style;

    public MessageBlockLambda(boolean clickDisabled, z62 onClick, vj3 modifier, zm text, int maxLines, boolean measureOverflow, xq3 overflowState, xq3 layoutState, jw6 style) {
        this.clickDisabled = clickDisabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.text = text;
        this.maxLines = maxLines;
        this.measureOverflow = measureOverflow;
        this.overflowState = overflowState;
        this.layoutState = layoutState;
        this.style = style;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t82 composer = (t82) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.N(intValue & 1, (intValue & 3) != 2)) {
            vj3 modifier = this.modifier;
            // A null onClick leaves the modifier unchanged even when clicks are enabled.
            if (!this.clickDisabled) {
                z62 action = this.onClick;
                if (action != null) {
                    modifier = u97.s(modifier, false, null, null, action, 15);
                }
            }
            boolean measureOverflow = this.measureOverflow;
            boolean g2 = composer.g(measureOverflow);
            xq3 overflowState = this.overflowState;
            // The single | makes all three change checks run, so every input is recorded on each
            // composition.
            boolean changed = g2 | composer.f(overflowState);
            xq3 layoutState = this.layoutState;
            boolean changed2 = changed | composer.f(layoutState);
            Object remembered = composer.K();
            if (changed2 || remembered == op0.a) {
                remembered = new SelectionHandler(measureOverflow, overflowState, layoutState, (byte) 2);
                composer.g0(remembered);
            }
            // maxLines is passed straight through; this code applies no lower bound to it.
            nv6.c(this.text, modifier, 0L, 0L, 0L, 0L, 2, false, this.maxLines, 0, null, (b72) remembered, this.style, composer, 0, 384, 110588);
        } else {
            composer.Q();
        }
        return ec7.a;
    }
}
