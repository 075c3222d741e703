/*
 * Recomposes CollectionsBuilderKt.MainBottomBar with the arguments of the pass that ended, the
 * changed flags marked forced.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Each field keeps one argument of the MainBottomBar call that ended, so invoke can draw the bar
 * again with exactly those values and without its caller.
 */
public final class MainBottomBarRestart implements Function2 {
    public final MainTab selectedTab;
    public final int notificationCount;
    public final int messageCount;
    public final Function0 onFeed;
    public final Function0 onSearch;
    public final Function0 onBookmarks;
    public final Function0 onMessages;
    public final Function0 onNotifications;
    public final WindowInsets insets;
    /**
     * The changed flags of the pass that ended; invoke sets bit 1 on them to force the call, so a
     * stored 4 goes in as 5 before updateChangedFlags adjusts them.
     */
    public final int changed;

    public MainBottomBarRestart(MainTab selectedTab, int notificationCount, int messageCount, Function0 onFeed, Function0 onSearch,
            Function0 onBookmarks, Function0 onMessages, Function0 onNotifications, WindowInsets insets, int changed) {
        this.selectedTab = selectedTab;
        this.notificationCount = notificationCount;
        this.messageCount = messageCount;
        this.onFeed = onFeed;
        this.onSearch = onSearch;
        this.onBookmarks = onBookmarks;
        this.onMessages = onMessages;
        this.onNotifications = onNotifications;
        this.insets = insets;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // The composer arrives as Object and is cast back to the one the restart runs in.
        CollectionsBuilderKt.MainBottomBar(selectedTab, notificationCount, messageCount, onFeed, onSearch, onBookmarks, onMessages,
                onNotifications, insets, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
