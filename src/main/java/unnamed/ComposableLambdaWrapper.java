/*
 * Captures every argument of one ContainerLayouts.Container call so that a composer can run that
 * call again later. invoke takes the composer and an Integer, ignores the Integer's value, and
 * forwards the stored arguments with both flag words passed through BitFlags.updateFlags.
 */
package unnamed;

public final class ComposableLambdaWrapper implements BinaryFunction {
    public final ModifierChain2 background;
    public final BinaryFunction typography;
    public final LayoutRef state;
    public final LayoutRef content;
    public final BinaryFunction endAnchor;
    public final ComposableFunction3 colors;
    public final float elevation;
    public final ColorSet startAnchor;
    public final IntrinsicSizeProvider shape;
    public final int changedFlags;
    public final int changedFlags2;

    public ComposableLambdaWrapper(ModifierChain2 background, BinaryFunction typography, LayoutRef state, LayoutRef content, BinaryFunction endAnchor, ComposableFunction3 colors, float elevation, ColorSet startAnchor, IntrinsicSizeProvider shape, int changedFlags, int changedFlags2) {
        this.background = background;
        this.typography = typography;
        this.state = state;
        this.content = content;
        this.endAnchor = endAnchor;
        this.colors = colors;
        this.elevation = elevation;
        this.startAnchor = startAnchor;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // Only the first flag word gets its lowest bit forced on before conversion; the second
        // word is converted unchanged.
        int flags = BitFlags.updateFlags(this.changedFlags | 1);
        int flags2 = BitFlags.updateFlags(this.changedFlags2);
        ContainerLayouts.Container(this.background, this.typography, this.state, this.content, this.endAnchor, this.colors, this.elevation, this.startAnchor, this.shape, composer, flags, flags2);
        return UnitValue.INSTANCE;
    }
}
