/*
 * The state of a list create/edit screen that the first commit doesn't hold: only
 * ComposeContentLambda kinds 6 to 8, which no creator selects, read it (the description counter
 * against 200, the title list_create or list_edit_title, the title counter against 50). Nothing
 * makes one.
 */
package unnamed;

public final class ListEditState {
    /** The list's description as typed. */
    public final String description;
    /** The list's title as typed. */
    public final String title;
    /** True while creating a new list, false while editing one. */
    public final boolean creating;

    private ListEditState() {
        throw new IllegalStateException("ListEditState (list edit screen state): not in the first commit; only ComposeContentLambda kinds 6-8, which no creator selects, name it");
    }
}
