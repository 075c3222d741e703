/*
 * Forwards an int, description and icon resource name to ItemViewBase.
 */
package unnamed;

public final class ItemView extends ItemViewBase {
    public ItemView(int i, String contentDescription, String iconResName) {
        super(i, contentDescription, iconResName);
    }
}
