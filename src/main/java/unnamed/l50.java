/*
 * One of the five screen-level bookmark outcomes (BookmarkOutcome): a failed bookmark change (bookmark_failed message), made from h43.
 */
package unnamed;

public final class l50 implements BookmarkOutcome {
    public static final l50 a = new l50();

    private l50() {
    }

    @Override
    public String toString() {
        return "l50";
    }
}
