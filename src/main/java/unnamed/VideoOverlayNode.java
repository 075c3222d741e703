/*
 * Node carrying a size, an anchor and a style; applySemantics applies the style to its receiver through g26.m.
 * The constructor wraps a y callback bound to this node in a CacheDrawModifierNode child, registers that child
 * through e1 and keeps it as channel.
 */
package unnamed;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.draw.CacheDrawModifierNode;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.node.DelegatingNode;

public final class VideoOverlayNode extends DelegatingNode implements SemanticsModifierNode {
    public r60 state;
    public float size;
    public SolidColor anchor;
    public Shape style;
    public final CacheDrawModifierNode channel;

    public VideoOverlayNode(float f, SolidColor anchor, Shape style) {
        this.size = f;
        this.anchor = anchor;
        this.style = style;
        y callback = new y(this, (byte) 15);
        CacheDrawModifierNode node = androidx.compose.ui.draw.DrawModifierKt.CacheDrawModifierNode(callback);
        e1(node);
        this.channel = node;
    }

    @Override
    public final void applySemantics(SemanticsPropertyReceiver receiver) {
        SemanticsPropertiesKt.setShape(receiver, this.style);
    }

    @Override
    public final boolean T0() {
        return false;
    }

    @Override
    public final boolean n() {
        return false;
    }
}
