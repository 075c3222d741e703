/*
 * Base for list adapters. Subclasses create view holders, bind them by position and report the
 * item count, and each adapter owns its own RecordObservable pool.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class ItemAdapter {
    public final RecordObservable pool = new RecordObservable();

    public abstract void bindViewHolder(ViewHolderBase holder, int position);

    public abstract ViewHolderBase createViewHolder(ViewGroup parent);

    public abstract int getItemCount();
}
