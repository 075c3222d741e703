/* The result shown where no poll store is provided: the poll renders without loading votes. */
package unnamed;

public final class PollHidden implements PollResult {
    public static final PollHidden INSTANCE = new PollHidden();

    private PollHidden() {
    }

    @Override
    public String toString() {
        return "PollHidden";
    }
}
