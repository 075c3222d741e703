/*
 * The tabs of the main bottom bar, in the bar's order.
 */
package unnamed;

public enum MainTab {
    FEED,
    SEARCH,
    BOOKMARKS,
    NOTIFICATIONS,
    MESSAGES
}
