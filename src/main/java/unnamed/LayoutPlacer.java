/*
 * Places a scrolled child while drawing. Kind 0 works along the width and shifts horizontally; any
 * other kind works along the height and shifts vertically. The offset comes from the node's scroll
 * position.
 */
package unnamed;

public final class LayoutPlacer implements Function1 {
    public final byte kind;
    public final LayoutNode node;
    public final int index;
    public final IntOffset placeable;
    public final LayoutScope scope;

    public LayoutPlacer(LayoutNode node, int index, IntOffset placeable, LayoutScope scope, byte kind) {
        this.kind = kind;
        this.node = node;
        this.index = index;
        this.placeable = placeable;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                DrawScope drawScope = (DrawScope) obj;
                int width = this.placeable.width;
                LayoutNode layoutNode = this.node;
                long size = layoutNode.viewport.current().size;
                LayoutDirection layoutDirection = this.scope.getLayoutDirection();
                // The node gets the index, the extent, the viewport size and the layout direction
                // before the child is placed.
                layoutNode.placeContent(drawScope, this.index, width, size, layoutDirection);
                // The scroll position is negated: a scroll of 120 places the child at x = -120,
                // moving content left by the scrolled amount.
                DrawScope.placeAt(drawScope, this.placeable, -layoutNode.scroll.position.getIntValue(), 0);
                return unit;
            }
            default: {
                DrawScope drawScope2 = (DrawScope) obj;
                int height = this.placeable.height;
                LayoutNode layoutNode2 = this.node;
                long size2 = layoutNode2.viewport.current().size;
                LayoutDirection layoutDirection2 = this.scope.getLayoutDirection();
                layoutNode2.placeContent(drawScope2, this.index, height, size2, layoutDirection2);
                // Same as kind 0 but on the y axis, so a scroll of 120 places the child at y =
                // -120.
                DrawScope.placeAt(drawScope2, this.placeable, 0, -layoutNode2.scroll.position.getIntValue());
                return unit;
            }
        }
    }
}
