/*
 * Area holder for the names ScreenLambdaFactory reads. Kind 1 (the thread screen's entry list,
 * ComposeChatLambda kind 2 creates it) runs; its only name here is ComposableLambda, the
 * composable lambda each list item wraps its content in: R8's name for Compose runtime's own
 * (composableLambdaInstance), handed on to it. Kind 0 (a search result list over a FeedSource)
 * is created by no file in the first commit (the search tab draws SearchListComposable), and the
 * classes it names are held nowhere; several of their simple names mean other classes elsewhere
 * (SearchState, SearchMode, FeedSource, ActionLambda, ComposeBlock, CallbackAdapter, ResourceFactory,
 * Objects2, ThreadContext), so each is nested here and ScreenLambdaFactory imports it. Each carries
 * only the members kind 0 reads, and each member throws where it would run.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.lazy.LazyListScope;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ScreenLambdaKinds {
    private ScreenLambdaKinds() {
    }

    static IllegalStateException absent(String what) {
        return new IllegalStateException(what + ": not in the first commit; only ScreenLambdaFactory kind 0, which no creator selects, names it");
    }

    /** A list item's content as a composable lambda (Compose runtime's, which restarts and skips it). */
    public static final class ComposableLambda implements Function3, Function4 {
        private final androidx.compose.runtime.internal.ComposableLambda lambda;

        public ComposableLambda(int key, boolean tracked, Object block) {
            this.lambda = ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
        }

        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            return lambda.invoke(scope, (Composer) composer, ((Number) changed).intValue());
        }

        @Override
        public Object invoke(Object scope, Object index, Object composer, Object changed) {
            return lambda.invoke(scope, index, (Composer) composer, ((Number) changed).intValue());
        }
    }

    /** A kind-0 list item whose content the first commit doesn't hold. */
    abstract static class AbsentItem implements Function3, Function4, Function1 {
        private final String what;

        AbsentItem(String what) {
            this.what = what;
        }

        @Override
        public Object invoke(Object a, Object b, Object c) {
            throw absent(what);
        }

        @Override
        public Object invoke(Object a, Object b, Object c, Object d) {
            throw absent(what);
        }

        @Override
        public Object invoke(Object a) {
            throw absent(what);
        }
    }

    public enum SearchMode {
        IDLE, TEXT, TAG
    }

    /** The result list's state. */
    public static final class SearchState {
        public boolean showPrompt;
        public SearchMode mode;
        public boolean busy;
        public NotificationText notice;
        public String query;
        public List recent;
        public List notes;
        public List hints;
        public boolean exhausted;
    }

    public static final class FeedSource {
        public FollowTarget target;
    }

    public static final class FollowTarget {
    }

    public static final class FollowersState {
    }

    public static final class ResourceFactory {
        public ResourceFactory(byte kind) {
        }
    }

    public static final class RetryDispatcher extends FunctionReferenceImpl {
        public RetryDispatcher(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
            super(arity, receiver, owner, name, signature, flags);
        }
    }

    public static final class ItemsAdapter extends AbsentItem {
        public ItemsAdapter(Function1 key, List items, byte kind) {
            super("ItemsAdapter");
        }
    }

    public static final class RecentKey extends AbsentItem {
        public RecentKey(byte kind) {
            super("RecentKey");
        }
    }

    public static final class RecentContent extends AbsentItem {
        public RecentContent(List recent, FeedSource feed, byte kind) {
            super("RecentContent");
        }
    }

    public static final class KeyLambda extends AbsentItem {
        public KeyLambda(byte kind) {
            super("KeyLambda");
        }
    }

    public static final class ItemContent extends AbsentItem {
        public ItemContent(List notes, Function1 onOpen, byte kind) {
            super("ItemContent");
        }
    }

    public static final class ClockLambda extends AbsentItem {
        public ClockLambda(ValueProvider2 onToggle, byte kind) {
            super("ClockLambda");
        }
    }

    public static final class LambdaAdapter extends AbsentItem {
        public LambdaAdapter(Object value, byte kind) {
            super("LambdaAdapter");
        }
    }

    public static final class ActionLambda extends AbsentItem {
        public ActionLambda(MutableState state, byte kind) {
            super("ActionLambda");
        }
    }

    public static final class ComposeBlock extends AbsentItem {
        public ComposeBlock(FeedSource feed, MutableState state, byte kind) {
            super("ComposeBlock");
        }
    }

    public static final class CallbackAdapter extends AbsentItem {
        public CallbackAdapter(MutableState state, byte kind) {
            super("CallbackAdapter");
        }
    }

    /** Kind 0's headers, spinner and footers. */
    public static final class DelayUtils {
        public static final Function3 busyIndicator = new Header("DelayUtils.busyIndicator");
        public static final Function3 discoverTitle = new Header("DelayUtils.discoverTitle");
        public static final Function3 notesHeader = new Header("DelayUtils.notesHeader");
        public static final Function3 hintsHeader = new Header("DelayUtils.hintsHeader");
        public static final Function3 emptyState = new Header("DelayUtils.emptyState");
        public static final Function3 exhaustedFooter = new Header("DelayUtils.exhaustedFooter");

        static final class Header extends AbsentItem {
            Header(String what) {
                super(what);
            }
        }
    }

    public static final class ThreadContext {
        public static void renderSections(LazyListScope scope, SearchState state, Function1 onFollow, Function1 onOpen, Function1 onRemove, Function1 onLoad,
                FeedSource feed, CallbackAdapter media, Function2 onMenu, Function1 onSearch, Function1 onMore, Map followers) {
            throw absent("ThreadContext.renderSections");
        }
    }

    public static final class Objects2 {
        public static void followersSection(LazyListScope scope, FollowersState state, boolean expanded, ResourceFactory resources, ActionDispatcher onFollow,
                ActionDispatcher onFollowAll, Function1 onSelect, Function1 onOpen, RetryDispatcher onRetry) {
            throw absent("Objects2.followersSection");
        }
    }
}
