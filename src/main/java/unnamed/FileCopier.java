/*
 * The key screen's copy (LambdaContent kind 3, kind 27 here): puts the secret key on the clipboard
 * and notes when, which shows the "copied" line.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class FileCopier implements LambdaContentParts.ValueProvider2 {
    public final Context context;
    public final LambdaContentParts.KeyPair keys;
    public final MutableState copiedAt;
    public final byte kind;

    public FileCopier(Context context, LambdaContentParts.KeyPair keys, MutableState copiedAt, byte kind) {
        this.context = context;
        this.keys = keys;
        this.copiedAt = copiedAt;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        ClipboardManager clipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("nsec", this.keys.nsec));
        this.copiedAt.setValue(System.currentTimeMillis());
        return Unit.INSTANCE;
    }
}
