/*
 * The state of the list create/edit screen (ListEditPage) as ComposeContentLambda kinds 6 to 8 read
 * it: the description counter against 200, the title (list_create or list_edit_title), the title
 * counter against 50.
 */
package unnamed;

public final class ListEditState {
    /** The list's description as typed. */
    public final String description;
    /** The list's title as typed. */
    public final String title;
    /** True while creating a new list, false while editing one. */
    public final boolean creating;

    public ListEditState(String title, String description, boolean creating) {
        this.title = title;
        this.description = description;
        this.creating = creating;
    }
}
