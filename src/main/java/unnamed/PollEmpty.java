/* The result of a note that carries no poll: nothing to count. */
package unnamed;

public final class PollEmpty implements PollResult {
    public static final PollEmpty INSTANCE = new PollEmpty();

    private PollEmpty() {
    }

    @Override
    public String toString() {
        return "PollEmpty";
    }
}
