/*
 * The on-device translator app the translate controls send the reader to: open starts the app
 * (where its language packs are managed), and when it isn't installed falls back to its store
 * page (TranslateComposablesKt.openTranslatorStore). The package is the one the store links name.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class TranslatorApp {
    public static final String PACKAGE = "org.example.translator";

    private TranslatorApp() {
    }

    public static void open(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        if (launch == null) {
            TranslateComposablesKt.openTranslatorStore(context);
            return;
        }
        context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
