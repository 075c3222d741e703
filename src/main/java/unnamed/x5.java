/*
 * Copy actions (R8 merged them into one class with a kind byte). Kind 0: copies the value (the
 * account's npub) to the clipboard and confirms with the given text in a short toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class x5 implements Function0 {
    public final Context context;
    public final String value;
    public final String label;
    public final byte kind;

    public x5(Context context, String value, String label, byte kind) {
        this.context = context;
        this.value = value;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("npub", value));
        }
        Toast.makeText(context, label, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
