/*
 * A view of notes and their quotes: items are its feed items.
 */
package unnamed;

public final class QuotedNoteUiState {
    public final java.util.List items;

    public QuotedNoteUiState(java.util.List items) {
        this.items = items;
    }

    /**
     * Equality rests on items alone: lists equal element by element make equal states, and two
     * null lists are equal as well.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof QuotedNoteUiState)) return false;
        QuotedNoteUiState o = (QuotedNoteUiState) other;
        return java.util.Objects.equals(items, o.items);
    }

    /**
     * Objects.hash over the single field gives 31 plus items.hashCode() (31 for null), so equal
     * states always hash alike.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hash(items);
    }

    @Override
    public String toString() {
        return "QuotedNoteUiState(items=" + items + ")";
    }
}
