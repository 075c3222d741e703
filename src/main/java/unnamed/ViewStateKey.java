/*
 * Node element that never builds a new node: create returns the owner's existing node and update
 * only casts. Equality is identity, while the hash comes from that node.
 */
package unnamed;

import androidx.compose.ui.Modifier.Node;

public final class ViewStateKey extends NodeElement {
    public final NodeOwner owner;

    public ViewStateKey(NodeOwner nodeOwner) {
        this.owner = nodeOwner;
    }

    @Override
    public final Node create() {
        return this.owner.node;
    }

    @Override
    public final void update(Node node) {
        // Only checks the node's type; nothing is updated.
        OwnedNode ownedNode = (OwnedNode) node;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this;
    }

    @Override
    public final int hashCode() {
        return this.owner.node.hashCode();
    }
}
