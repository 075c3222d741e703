/*
 * Parser error that keeps an immutable copy of the sniff failures and appends them to its message
 * when there are any; with none, the message is unchanged.
 */
package unnamed;

public final class SniffFailureException extends ParserException {
    public final ImmutableList failures;

    public SniffFailureException(String str, SniffFailureList sniffFailureList) {
        super(str, null, false, 1);
        // Copied at construction, so later changes to the passed list do not alter the exception.
        this.failures = ImmutableList.copyOf(sniffFailureList);
    }

    @Override
    public final String getMessage() {
        String message = super.getMessage();
        if (this.failures.isEmpty()) {
            return message;
        }
        StringBuilder append = new StringBuilder(message).append("\nsniff failures: ");
        ImmutableList immutableList = this.failures;
        return append.append(immutableList).toString();
    }
}
