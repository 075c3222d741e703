/*
 * Stateless retry outcome: any two instances of exactly this class are equal. The hash comes from
 * the class name and the text is always "Retry", so all instances behave as one value.
 */
package unnamed;

public final class RetryState extends RetryOutcome {
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class cls = o.getClass();
            // Exact class match rather than instanceof; a subclass instance would not be equal.
            if (RetryState.class == cls) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return RetryState.class.getName().hashCode();
    }

    @Override
    public final String toString() {
        return "Retry";
    }
}
