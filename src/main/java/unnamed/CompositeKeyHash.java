/*
 * A modifier helper under the holder name NoteMediaContent calls it by: o(modifier, shape) clips
 * the modifier to the shape (Compose's Modifier.clip). profileList adds the discover sections to
 * the search list (DiscoverContent; DiscoverSections draws them).
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.foundation.lazy.LazyListScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CompositeKeyHash {
    private CompositeKeyHash() {
    }

    public static Modifier o(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }

    public static void profileList(LazyListScope scope, RecentProfiles state, boolean dismissible, Function0 onDismiss, Function1 follow,
            Function1 followAll, Function1 onShowAll, Function1 onOpenProfile, Function0 retry) {
        DiscoverSections.profileList(scope, state, dismissible, onDismiss, follow, followAll, onShowAll, onOpenProfile, retry);
    }
}
