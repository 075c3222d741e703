/*
 * Draws a translucent outline over a node's content, with its strength set by three public flags.
 * onAttach starts a coroutine on the node's scope, and draw renders the base content first so the
 * outline lies on top of it.
 */
package unnamed;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class HighlightDrawer extends BaseInsetsNode implements DrawModifier {
    public boolean highlighted;
    public boolean pressed;
    public boolean focused;
    public final HighlightOwner owner;

    public HighlightDrawer(HighlightOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onAttach() {
        BuildersKt.launch(getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NodeSuspendBlock(this, null, (byte) 6));
    }

    @Override
    public final void draw(Connector connector) {
        connector.drawBase();
        Data data = connector.data;
        // highlighted takes priority and uses 0.3 alpha; otherwise pressed or focused gives a
        // fainter 0.1, and with no flag set only the base content is drawn.
        if (this.highlighted) {
            Data.drawOutline(0.0f, 122, Provider2.withAlpha(Provider2.base, 0.3f), data.bounds(), connector);
        } else if (this.pressed || this.focused) {
            Data.drawOutline(0.0f, 122, Provider2.withAlpha(Provider2.base, 0.1f), data.bounds(), connector);
        }
    }
}
