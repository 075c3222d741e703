/*
 * A Node and Visitor holding a handle and a closed flag; replace always returns this node.
 */
package unnamed;

import androidx.compose.ui.Modifier.Node;

public final class ChainedNode extends Node implements Visitor {
    public Handle handle;
    public boolean closed;

    @Override
    public final Object replace(Scope scope, Object obj) {
        return this;
    }
}
