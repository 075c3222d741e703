/*
 * What the two LightningInvoiceAction variants do with a Lightning invoice. copy puts the invoice
 * on the clipboard and shows the toast text (the card tap). open hands it to a wallet through a
 * lightning: VIEW intent and copies it instead when no app handles that scheme (the open button;
 * the same steps as the unbuilt ComposeUtils2.openLightningInvoice, whose copy helper is missing).
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class InvoiceActions {
    private InvoiceActions() {
    }

    public static void copy(Context context, String invoice, String toast) {
        context.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", invoice));
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

    public static void open(Context context, String invoice, String toast) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("lightning:".concat(invoice))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            copy(context, invoice, toast);
        }
    }
}
