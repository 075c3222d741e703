/*
 * Kind 1: the link handler of a Lightning invoice in RichNoteText. The note shows only a label for
 * the invoice; a click copies the invoice text to the clipboard and confirms with the copied
 * message.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;

public final class bs implements LinkInteractionListener {
    public final byte kind;
    public final Context context;
    public final InvoiceSegment segment;
    public final String copiedMessage;

    public bs(byte kind, Context context, InvoiceSegment segment, String copiedMessage) {
        this.kind = kind;
        this.context = context;
        this.segment = segment;
        this.copiedMessage = copiedMessage;
    }

    @Override
    public final void onClick(LinkAnnotation link) {
        String invoice = ((LightningSegment) segment).text;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("invoice", invoice));
        Toast.makeText(context, copiedMessage, Toast.LENGTH_SHORT).show();
    }
}
