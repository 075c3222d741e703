/*
 * One of the five screen-level bookmark outcomes (BookmarkOutcome): a bookmark change that went through (no message), made from i43.
 */
package unnamed;

public final class m50 implements BookmarkOutcome {
    public static final m50 a = new m50();

    private m50() {
    }

    @Override
    public String toString() {
        return "m50";
    }
}
