/*
 * Node carrying a size, an anchor and a style; J0 applies the style to its receiver through g26.m.
 * The constructor wraps a y callback bound to this node in a ya0 child, registers that child
 * through e1 and keeps it as channel.
 */
package unnamed;

public final class VideoOverlayNode extends x71 implements z16 {
    public r60 state;
    public float size;
    public ce6 anchor;
    public y66 style;
    public final ya0 channel;

    public VideoOverlayNode(float f, ce6 anchor, y66 style) {
        this.size = f;
        this.anchor = anchor;
        this.style = style;
        y callback = new y(this, (byte) 15);
        ya0 node = new ya0(new za0(), callback);
        e1(node);
        this.channel = node;
    }

    @Override
    public final void J0(i26 receiver) {
        g26.m(receiver, this.style);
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
