/*
 * Creates and updates NodeImpl nodes that carry a b72 callback. a makes a fresh node with the
 * callback, and b writes the callback into an existing node.
 */
package unnamed;

final class CallbackAdapter extends ak3 {
    public final b72 callback;

    public CallbackAdapter(b72 callback){ this.callback = callback; }

    @Override
    public final uj3 a() {
        NodeImpl node = new NodeImpl();
        node.C = this.callback;
        return node;
    }

    @Override
    public final void b(uj3 node) {
        // The cast is unchecked, so a node of another type throws ClassCastException.
        NodeImpl other = (NodeImpl)node;
        other.C = this.callback;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) { return true; }
        if(!(other instanceof CallbackAdapter)) { return false; }

        b72 otherCallback = ((CallbackAdapter)other).callback;
        // Callbacks are compared by identity, while hashCode uses the callback's own hashCode.
        return this.callback == otherCallback;
    }

    @Override
    public final int hashCode() { return (this.callback.hashCode()); }
}
