/*
 * Handles a click on one row of an item dialog. It selects the clicked item only when its index
 * differs from the holder's current selection, then always dismisses the dialog.
 */
package unnamed;

import android.view.View;

public final class DialogItemClickListener implements View.OnClickListener {
    public final int index;
    public final ItemHolder holder;

    public DialogItemClickListener(ItemHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ItemHolder holder = this.holder;
        ItemDialog dialog = holder.dialog;
        int currentIndex = holder.selectedIndex;
        int i = this.index;
        if (i != currentIndex) {
            // Clicking the row that is already selected skips this, so re-choosing the current
            // item only closes the dialog.
            ItemDialog.select(dialog, holder.items[i]);
        }
        dialog.dialog.dismiss();
    }
}
