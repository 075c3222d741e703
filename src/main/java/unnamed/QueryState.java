/*
 * A search field's state: the query last submitted, null before any.
 */
package unnamed;

public final class QueryState {
    public final String submitted;

    public QueryState(String submitted) {
        this.submitted = submitted;
    }
}
