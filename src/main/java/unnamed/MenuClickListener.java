/*
 * Menu click handler whose behavior is chosen by kind, with two untyped slots cast per kind. Every
 * click is reported as handled by returning true.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;
    public MenuClickListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 0:
                mq6 entry = (mq6) first;
                ti patchHash = (ti) second;
                // Kind 0 passes the second object's a field to the first object's d callback.
                entry.d.invoke(patchHash.a);
                return true;
            default:
                Context context = (Context) first;
                TextClassification classification = (TextClassification) second;
                // The request code is the hash of the classification text, or 0 when the text is
                // null. Different texts may still share a code.
                int i = 0;
                String text = classification.getText();
                if (text != null) {
                    i = text.hashCode();
                }
                // The PendingIntent is built from the classification's own intent, and the result
                // goes to StateFactory.Y.
                StateFactory.Y(PendingIntent.getActivity(context, i, classification.getIntent(), 201326592));
                return true;
        }
    }
}
