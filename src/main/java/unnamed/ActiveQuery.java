/*
 * Immutable value that pairs a start position with a query string; equality, hashing and the text
 * form all use both fields.
 */
package unnamed;

public final class ActiveQuery {
    public final int start;
    public final String query;

    public ActiveQuery(int start, String query) {
        this.start = start;
        this.query = query;
    }

    @Override
    public final boolean equals(Object item) {
        // Two distinct instances are equal only when both start and query match; query is compared
        // with equals, so it must not be null.
        if (this != item) {
            return item instanceof ActiveQuery
                    && this.start == ((ActiveQuery) item).start
                    && this.query.equals(((ActiveQuery) item).query);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Worked example: start 2 and query "a" (hash 97) give 2 * 31 + 97 = 159.
        return Integer.hashCode(this.start) * 31 + this.query.hashCode();
    }

    @Override
    public final String toString() {
        return "Active(start=" + this.start + ", query=" + this.query + ")";
    }
}
