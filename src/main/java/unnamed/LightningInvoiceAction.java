package unnamed;

import android.content.Context;

import com.melneno.nostr.model.LightningInvoice;

public final class LightningInvoiceAction implements Producer {
   public final byte kind;
   public final LightningInvoice invoice;
   public final Context context;
   public final String note;

   public LightningInvoiceAction(Context context, LightningInvoice invoice, String note, byte kind) {
      this.kind = kind;
      this.context = context;
      this.invoice = invoice;
      this.note = note;
   }

   @Override
   public final Object produce() {
      byte kind = this.kind;
      ec7 unit = ec7.a;
      String noteToCopy = this.note;
      LightningInvoice invoiceToPay = this.invoice;
      Context context = this.context;
      switch (kind) {
         case 0:
            InvoiceActions.open(context, invoiceToPay.raw, noteToCopy);
            return unit;
         default:
            ComposeUtils2.copyInvoice(context, invoiceToPay.raw, noteToCopy);
            return unit;
      }
   }
}
