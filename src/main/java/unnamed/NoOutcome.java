/* A two-way choice left without a choice. */
package unnamed;

public final class NoOutcome implements ChoiceOutcome {
    public static final NoOutcome INSTANCE = new NoOutcome();

    private NoOutcome() {
    }

    @Override
    public String toString() {
        return "NoOutcome";
    }
}
