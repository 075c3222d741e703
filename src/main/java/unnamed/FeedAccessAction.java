/*
 * The action of a pinned list's message in FeedContent: kind 0 under "list not available", kind 1
 * under "this list is private". Both open the list's own screen, where the list and its owner
 * are shown and the tab can be unpinned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.FeedScreenTypes.FeedViewModel;

public final class FeedAccessAction implements Function0 {
    public final FeedViewModel model;
    public final ListFeedSource source;
    public final byte kind;

    public FeedAccessAction(FeedViewModel model, ListFeedSource source, byte kind) {
        this.model = model;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 0 (unavailable) and 1 (locked) do the same: the list's screen tells why.
        model.openList(source);
        return Unit.INSTANCE;
    }
}
