/*
 * Wraps a composable call as a two-argument function. It captures sixteen screen handlers and
 * state objects when it is built. On each invoke it forwards them, together with the Composer, to
 * ProfileScreen.content.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ProfileScreenLambda2 implements Function2 {
    public final Action navigator;

    public final Callback onBack;

    public final Callback onMute;

    public final Callback onRefresh;

    public final Callback onOpenNote;

    public final Function2 onCopy;

    public final Callback onZap;

    public final Callback onShare;

    public final Callback onLoadMore;

    public final Callback onTabSelect;

    public final Action listState;

    public final Action scope;

    public final Function2 onFollow;

    public final Callback onReply;

    public final ProfileActions actions;

    public final Callback onRepost;

    /**
     * Arguments are stored by position, not by name. For example, the first Action becomes scope
     * and the third Action becomes navigator. The trailing int is not kept. If you reorder these
     * parameters, you must also reorder the argument list passed to ProfileScreen.content, which
     * uses the same order.
     */
    public ProfileScreenLambda2(Action action, Callback callback, Callback callback2, Callback callback3, Callback callback4, Function2 suspendFunction2, Callback callback5, Callback callback6, Action action2, Callback callback7, Callback callback8, Action action3, Callback callback9, Callback callback10, Function2 suspendFunction22, ProfileActions profileActions, int i) {
        this.scope = action;
        this.onBack = callback;
        this.onOpenNote = callback2;
        this.onReply = callback3;
        this.onRepost = callback4;
        this.onFollow = suspendFunction2;
        this.onMute = callback5;
        this.onRefresh = callback6;
        this.listState = action2;
        this.onLoadMore = callback7;
        this.onTabSelect = callback8;
        this.navigator = action3;
        this.onZap = callback9;
        this.onShare = callback10;
        this.onCopy = suspendFunction22;
        this.actions = profileActions;
    }

    @Override
    // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer. A wrong type throws
        // ClassCastException. The getClass call on the Integer only rejects null, and its value is
        // never used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        ProfileScreen.content(this.scope, this.onBack, this.onOpenNote, this.onReply, this.onRepost, this.onFollow, this.onMute, this.onRefresh, this.listState, this.onLoadMore, this.onTabSelect, this.navigator, this.onZap, this.onShare, this.onCopy, this.actions, composer, ResultKt.bitMask(1));
        return Unit.INSTANCE;
    }
}
