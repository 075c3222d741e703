/*
 * Builds the list content for a feed or discover screen from the current FeedState held in
 * uiState, passing each item to the scope given to invoke. It always checks the search header, the
 * loading item and the notice first, in that order, then picks a branch by the ordinal of the
 * state's contentType. Ordinal 0 shows recent entries and a profile list, but only while the query
 * is blank. Ordinal 1 shows people and notes. Ordinal 2 shows a state item, notes and a footer.
 * The constructor's callbacks and state holders are only forwarded to the item lambdas and to
 * DiscoverBody.renderBody; nothing here changes them.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.foundation.lazy.LazyListScope;
import kotlin.jvm.functions.Function3;
import unnamed.SearchScreenTypes.RelayManager;
import unnamed.SearchScreenTypes.ComposeBlockLambda2;
import unnamed.SearchScreenTypes.StateLambda;
import kotlin.jvm.functions.Function4;

public final class DiscoverContent implements Function1 {
    public final FeedViewModel2 $navigator;
    public final Function1 $onOpenProfile;
    public final Function1 $onOpenNote;
    public final Function1 $onFollow;
    public final Function1 $onUnfollow;
    public final Function1 $onZap;
    public final Function2 $onLoadMore;
    public final Function1 $onRetry;
    public final Function1 $onDismiss;
    public final MutableState $uiState;
    public final Function0 $headerAction;
    public final MutableState $recentState;
    public final MutableState $discoverState;
    public final State $followStates;

    public DiscoverContent(FeedViewModel2 navigator, Function1 onOpenProfile, Function1 onOpenNote, Function1 onFollow, Function1 onUnfollow, Function1 onZap, Function2 onLoadMore, Function1 onRetry, Function1 onDismiss, MutableState uiState, Function0 headerAction, MutableState recentState, MutableState discoverState, State followStates) {
        this.$navigator = navigator;
        this.$onOpenProfile = onOpenProfile;
        this.$onOpenNote = onOpenNote;
        this.$onFollow = onFollow;
        this.$onUnfollow = onUnfollow;
        this.$onZap = onZap;
        this.$onLoadMore = onLoadMore;
        this.$onRetry = onRetry;
        this.$onDismiss = onDismiss;
        this.$uiState = uiState;
        this.$headerAction = headerAction;
        this.$recentState = recentState;
        this.$discoverState = discoverState;
        this.$followStates = followStates;
    }

    @Override
    public final Object invoke(Object index) {
        LazyListScope scope = (LazyListScope) index;
        MutableState uiState = this.$uiState;
        // The header is added only when both hold: searching is set and the content type is TEXT.
        if (((FeedState) uiState.getValue()).searching && ((FeedState) uiState.getValue()).contentType == ContentType.TEXT) {
            HeaderLambda header = new HeaderLambda(this.$headerAction, (byte) 4);
            scope.item(null, null, (Function3) new ComposableLambdaImpl(301509675, true, header));
        }
        // Items added before the switch always come before the branch's items, so the loading item
        // sits above any results.
        if (((FeedState) uiState.getValue()).loading) {
            scope.item(null, null, ComposeUiHelpers.loadingItem);
        }
        Notice notice = ((FeedState) uiState.getValue()).notice;
        if (notice != null) {
            ComposeBlockLambda2 block = new ComposeBlockLambda2(notice, (byte) 12);
            scope.item(null, null, (Function3) new ComposableLambdaImpl(-2047159744, true, block));
        }
        FeedViewModel2 navigator = this.$navigator;
        Function1 onOpenNote = this.$onOpenNote;
        // The branch depends on ordinals 0, 1 and 2, so reordering the ContentType constants
        // silently changes which branch runs.
        switch (((FeedState) uiState.getValue()).contentType.ordinal()) {
            case 0: {
                // Recent and discover sections are only shown while the query is blank
                if (StringsKt.isBlank(((FeedState) uiState.getValue()).query)) {
                    // The recent title and rows appear only if recent has entries. The discover
                    // title and profile list below are added whenever the query is blank.
                    if (!((FeedState) uiState.getValue()).recent.isEmpty()) {
                        ComposeBlockLambda2 title = new ComposeBlockLambda2(navigator, (byte) 2);
                        scope.item("recent-title", null, (Function3) new ComposableLambdaImpl(-860538891, true, title));
                        List recent = ((FeedState) uiState.getValue()).recent;
                        RecentKeyLambda key = new RecentKeyLambda((byte) 1);
                        // The count, key lambda, content-type getter and row lambda all wrap the
                        // same recent list, so they agree on size and index.
                        int size = recent.size();
                        ItemsBlock keys = new ItemsBlock(key, recent, (byte) 6);
                        IndexGetter contentTypes = new IndexGetter(recent, (byte) 22);
                        RecentItemLambda itemContent = new RecentItemLambda(recent, navigator, (byte) 1);
                        scope.items(size, keys, contentTypes, (Function4) new ComposableLambdaImpl(2039820996, true, itemContent));
                    }
                    scope.item("discover-title", null, ComposeUiHelpers.discoverTitle);
                    RecentProfiles value = (RecentProfiles) this.$recentState.getValue();
                    NoopLambda noop = new NoopLambda((byte) 18);
                    RelayManager relayManager;
                    // follow, followAll and retry are bound to one relayManager, read once from
                    // navigator, so all three act on the same instance.
                    UnaryFunctionRef follow = new UnaryFunctionRef(1, relayManager = navigator.relayManager, RelayManager.class, "follow", "follow(Ljava/lang/String;)V", 0, (byte) 22);
                    UnaryFunctionRef followAll = new UnaryFunctionRef(1, relayManager, RelayManager.class, "followAll", "followAll(Lcom/melneno/nostr/model/ListAddress;)V", 0,
                            (byte) 23);
                    NullaryFunctionRef retry = new NullaryFunctionRef(0, relayManager, RelayManager.class, "retry", "retry()V", 0, (byte) 10);
                    CompositeKeyHash.profileList(scope, value, false, noop, follow, followAll, this.$onOpenProfile, onOpenNote, retry);
                }
                break;
            }
            case 1: {
                if (!((FeedState) uiState.getValue()).people.isEmpty()) {
                    scope.item(null, null, ComposeUiHelpers.peopleTitle);
                    List people = ((FeedState) uiState.getValue()).people;
                    ItemKeyLambda key = new ItemKeyLambda((byte) 8);
                    int size = people.size();
                    ItemsBlock keys = new ItemsBlock(key, people, (byte) 5);
                    IndexGetter contentTypes = new IndexGetter(people, (byte) 21);
                    NoteItemLambda itemContent = new NoteItemLambda(people, onOpenNote, (byte) 1);
                    scope.items(size, keys, contentTypes, (Function4) new ComposableLambdaImpl(802480018, true, itemContent));
                }
                if (!((FeedState) uiState.getValue()).notes.isEmpty()) {
                    scope.item(null, null, ComposeUiHelpers.notesTitle);
                }
                DiscoverBody.renderBody(scope, (FeedState) uiState.getValue(), this.$onFollow, onOpenNote, this.$onUnfollow, this.$onZap, navigator, new StateSetterLambda(this.$discoverState, (byte) 20), this.$onLoadMore, this.$onRetry, this.$onDismiss, (Map) this.$followStates.getValue());
                // The empty-results item needs all four conditions. For example, with loaded true,
                // loading false and both lists empty it is shown; while loading stays true only
                // the loading item appears.
                if (((FeedState) uiState.getValue()).loaded && !((FeedState) uiState.getValue()).loading && ((FeedState) uiState.getValue()).people.isEmpty()
                        && ((FeedState) uiState.getValue()).notes.isEmpty()) {
                    scope.item(null, null, ComposeUiHelpers.emptyResults);
                }
                break;
            }
            case 2: {
                StateLambda stateItem = new StateLambda(uiState, (byte) 5);
                scope.item(null, null, (Function3) new ComposableLambdaImpl(139297543, true, stateItem));
                DiscoverBody.renderBody(scope, (FeedState) uiState.getValue(), this.$onFollow, onOpenNote, this.$onUnfollow, this.$onZap, navigator, new StateSetterLambda(this.$discoverState, (byte) 21), this.$onLoadMore, this.$onRetry, this.$onDismiss, (Map) this.$followStates.getValue());
                // Unlike ordinal 1, only notes are checked here; the people list plays no part in
                // this branch.
                if (((FeedState) uiState.getValue()).loaded && !((FeedState) uiState.getValue()).loading && ((FeedState) uiState.getValue()).notes.isEmpty()) {
                    scope.item(null, null, ComposeUiHelpers.emptyNotes);
                }
                // The footer is added only when notes exist. Because it comes after renderBody, it
                // sits below the rendered notes.
                if (!((FeedState) uiState.getValue()).notes.isEmpty()) {
                    NotesFooterLambda footer = new NotesFooterLambda(navigator, uiState, (byte) 20);
                    scope.item(null, null, (Function3) new ComposableLambdaImpl(-407168935, true, footer));
                }
                break;
            }
            // Any ordinal past 2 calls fq3.y() and returns null instead of Unit.INSTANCE.
            default: {
                fq3.y();
                return null;
            }
        }
        return Unit.INSTANCE;
    }
}
