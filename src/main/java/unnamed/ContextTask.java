/*
 * Runs one of three tasks against a Context, chosen by kind, and returns the result. Kind 0 opens
 * the system per-app language settings for this package and returns Unit. Kind 1 returns what
 * ContextHelper.fromContext builds. Kind 2 and any other value return the preferences datastore
 * file under the application's files directory.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import kotlin.Unit;

public final class ContextTask implements ValueProvider2 {
    public final byte kind;
    public final Context context;

    public ContextTask(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * appOptions is not used; this constructor always selects kind 2, the datastore file.
     */
    public ContextTask(Context context, AppOptions appOptions) {
        this.kind = 2;
        this.context = context;
    }

    @Override
    public final Object getValue2() {
        byte b = this.kind;
        Context context = this.context;
        switch (b) {
            case 0:
                try {
                    // The "package" URI points the settings screen at this application by its
                    // package name.
                    Intent intent = new Intent("android.settings.APP_LOCALE_SETTINGS", Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    // No per-app language screen on this device; nothing to open.
                }
                return Unit.INSTANCE;
            case 1:
                return ContextHelper.fromContext(context);
            default:
                // Kind 2 and any other value give filesDir/datastore/melneno.preferences_pb under
                // the application context.
                File dataDir = context.getApplicationContext().getFilesDir();
                return new File(dataDir, "datastore/".concat("melneno.preferences_pb"));
        }
    }
}
