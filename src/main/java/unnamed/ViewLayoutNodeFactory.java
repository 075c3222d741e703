/*
 * Supplier that builds a fresh layout node on each get. It passes the context, update block, state
 * holder, registry and id to a LayoutNodeBuilder, together with the view cast to NodeOwner.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ViewLayoutNodeFactory implements Clock2 {
    public final Context context;
    public final Function1 updateBlock;
    public final StateHolder stateHolder;
    public final StateRegistry stateRegistry;
    public final int id;
    public final View view;

    public ViewLayoutNodeFactory(Context context, Function1 updateBlock, StateHolder stateHolder, StateRegistry stateRegistry, int id, View view) {
        this.context = context;
        this.updateBlock = updateBlock;
        this.stateHolder = stateHolder;
        this.stateRegistry = stateRegistry;
        this.id = id;
        this.view = view;
    }

    @Override
    public final Object get() {
        View view = this.view;
        // A null view throws here, and a view that is not a NodeOwner throws ClassCastException on
        // the next line.
        view.getClass();
        return new LayoutNodeBuilder(this.context, this.updateBlock, this.stateHolder, this.stateRegistry, this.id, (NodeOwner) view).getLayoutNode();
    }
}
