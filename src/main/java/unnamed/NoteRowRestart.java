/*
 * Recomposes CollectionsBuilderKt.NoteRow with the arguments of the pass that ended, the changed
 * flags marked forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Keeps every argument of one NoteRow call so that the same call can run again. Its invoke takes
 * the Composer as its first argument and ignores the second.
 */
public final class NoteRowRestart implements Function2 {
    public final NoteItem item;
    public final Function0 onClick;
    public final Function1 onOpenProfile;
    public final Function0 onReply;
    public final Function0 onRepost;
    public final Function0 onLike;
    public final Function0 onZap;
    public final Function0 onBookmark;
    public final Function0 onShare;
    public final Function0 onMore;
    public final Function1 onLinkClick;
    public final Function1 onOpenNote;
    public final Function2 onReact;
    public final Function1 onShowReactions;
    public final Map profiles;
    public final NoteHeaderState headerState;
    public final boolean truncate;
    public final boolean showReplyContext;
    public final boolean lineAbove;
    public final boolean lineBelow;
    public final Function1 onMenu;
    /**
     * Compose packs the change state of each parameter into a few bits of an int, so NoteRow's 21
     * parameters take three words. The first ten go in changed, the next ten in changed1, and
     * onMenu in changed2.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    /**
     * The arguments are stored as given. invoke passes the fields back by position, so they must
     * stay in NoteRow's parameter order.
     */
    public NoteRowRestart(NoteItem item, Function0 onClick, Function1 onOpenProfile, Function0 onReply, Function0 onRepost, Function0 onLike, Function0 onZap, Function0 onBookmark, Function0 onShare, Function0 onMore, Function1 onLinkClick, Function1 onOpenNote, Function2 onReact, Function1 onShowReactions, Map profiles, NoteHeaderState headerState, boolean truncate, boolean showReplyContext, boolean lineAbove, boolean lineBelow, Function1 onMenu, int changed, int changed1, int changed2) {
        this.item = item;
        this.onClick = onClick;
        this.onOpenProfile = onOpenProfile;
        this.onReply = onReply;
        this.onRepost = onRepost;
        this.onLike = onLike;
        this.onZap = onZap;
        this.onBookmark = onBookmark;
        this.onShare = onShare;
        this.onMore = onMore;
        this.onLinkClick = onLinkClick;
        this.onOpenNote = onOpenNote;
        this.onReact = onReact;
        this.onShowReactions = onShowReactions;
        this.profiles = profiles;
        this.headerState = headerState;
        this.truncate = truncate;
        this.showReplyContext = showReplyContext;
        this.lineAbove = lineAbove;
        this.lineBelow = lineBelow;
        this.onMenu = onMenu;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // All three words go through updateChangedFlags before they are reused. Only the first
        // word also gets bit 0 set, the bit Compose reads as forcing the call rather than letting
        // it skip. The Object composer is cast back to Composer because Function2's parameters are
        // untyped.
        CollectionsBuilderKt.NoteRow(item, onClick, onOpenProfile, onReply, onRepost, onLike, onZap, onBookmark, onShare, onMore, onLinkClick, onOpenNote, onReact, onShowReactions, profiles, headerState, truncate, showReplyContext, lineAbove, lineBelow, onMenu, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), RecomposeScopeImplKt.updateChangedFlags(changed2));
        // Function2 must return an Object, so the Kotlin Unit singleton stands for no result.
        return Unit.INSTANCE;
    }
}
