/*
 * One of the five screen-level bookmark outcomes (BookmarkOutcome): a bookmark change that went through (no message), made from g43.
 */
package unnamed;

public final class k50 implements BookmarkOutcome {
    public static final k50 a = new k50();

    private k50() {
    }

    @Override
    public String toString() {
        return "k50";
    }
}
