/*
 * Pointer icon node that responds only to pointer types 3 and 4 and identifies itself with a fixed
 * stylus-hover key string.
 */
package unnamed;

public final class StylusHoverIconElement extends PointerIconNode {
    @Override
    public final boolean acceptsPointerType(int type) {
        return type == 3 || type == 4;
    }

    @Override
    public final Object key() {
        return "androidx.compose.ui.input.pointer.StylusHoverIcon";
    }

    public StylusHoverIconElement(IconSpec icon, IconOptions options) {
        super(icon, options);
    }
}
