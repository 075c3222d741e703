/*
 * A selection the user made, handed to the handler a state holds (StateSetterLambda kind 24): the
 * item selected and whether it is now selected.
 */
package unnamed;

public final class SelectionEvent {

    public final Object item;
    public final boolean selected;

    public SelectionEvent(Object item, boolean selected) {
        this.item = item;
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "SelectionEvent(item=" + item + ", selected=" + selected + ")";
    }
}
