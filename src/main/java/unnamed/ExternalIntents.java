/* Opens a url in the app that handles it (ACTION_VIEW from a non-activity context). */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ExternalIntents {
    private ExternalIntents() {
    }

    /** Returns false when no app handles the url. */
    public static boolean launch(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
