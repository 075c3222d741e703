/*
 * One of the five screen-level bookmark outcomes (BookmarkOutcome): a failed bookmark change (bookmark_failed message), made from f43.
 */
package unnamed;

public final class j50 implements BookmarkOutcome {
    public static final j50 a = new j50();

    private j50() {
    }

    @Override
    public String toString() {
        return "j50";
    }
}
