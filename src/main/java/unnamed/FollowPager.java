/*
 * Which page of the follows screen is shown (ComposeBlockLambda kind 1): 0 who the profile
 * follows, 1 its followers. The tabs select a page; the screen recomposes on a change.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

public final class FollowPager {
    public static final int FOLLOWING = 0;
    public static final int FOLLOWERS = 1;

    private final MutableIntState page;

    public FollowPager(int initialPage) {
        this.page = SnapshotIntStateKt.mutableIntStateOf(initialPage);
    }

    public int currentPage() {
        return this.page.getIntValue();
    }

    public void select(int page) {
        this.page.setIntValue(page);
    }
}
