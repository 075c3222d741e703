package unnamed;

/**
 * A modifier node that turns an incoming value into a LayoutInfo carrying this node's width and
 * enabled flag.
 */
public final class StrokeModifierNode extends ModifierNodeBase implements ValueMapper {
    public boolean isEnabled;
    public float width;

    @Override // unnamed.ValueMapper
    public final Object transform(Density2 density2, Object obj) {
        // An existing LayoutInfo is updated in place and returned; any other value, including
        // null, is replaced by a new LayoutInfo.
        LayoutInfo layoutInfo = obj instanceof LayoutInfo ? (LayoutInfo) obj : null;
        if (layoutInfo == null) {
            layoutInfo = new LayoutInfo();
        }
        layoutInfo.width = this.width;
        layoutInfo.isEnabled = this.isEnabled;
        return layoutInfo;
    }
}
