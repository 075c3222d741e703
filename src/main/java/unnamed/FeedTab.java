/*
 * Five tabs, whose ordinals follow declaration order.
 */
package unnamed;

public enum FeedTab {
    FEED, SEARCH, BOOKMARKS, NOTIFICATIONS, MESSAGES
}
