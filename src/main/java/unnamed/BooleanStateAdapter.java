/*
 * Reports whether the node behind a NodeHolder is currently attached.
 */
package unnamed;

public final class BooleanStateAdapter implements ActiveFlag {
    public static final UnescapeMode KEY;

    static {
        KEY = new UnescapeMode((byte) 4);
    }

    public final NodeHolder source;

    public BooleanStateAdapter(NodeHolder nodeHolder) {
        this.source = nodeHolder;
    }

    @Override
    public final boolean isActive() {
        // source must actually be a Node, or the cast throws ClassCastException. The attached flag
        // is read fresh on every call.
        return ((Node) source).node.isAttached;
    }
}
