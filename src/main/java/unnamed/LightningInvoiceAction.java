package unnamed;

import android.content.Context;

import com.melneno.nostr.model.LightningInvoice;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LightningInvoiceAction implements Function0 {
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
   public final Object invoke() {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      String noteToCopy = this.note;
      LightningInvoice invoiceToPay = this.invoice;
      Context context = this.context;
      switch (kind) {
         case 0:
            InvoiceActions.copy(context, invoiceToPay.raw, noteToCopy);
            return unit;
         default:
            InvoiceActions.open(context, invoiceToPay.raw, noteToCopy);
            return unit;
      }
   }
}
