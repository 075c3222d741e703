/*
 * What DmNotificationCleanup's tasks run on: the app's context (the DM check's schedule, its work
 * and its notifications) and the app's secret store (the Monero view key).
 */
package unnamed;

import android.content.Context;

public final class SettingsController {
    public final Context context;
    public final KeyValueStore store;

    public SettingsController(Context context, KeyValueStore store) {
        this.context = context;
        this.store = store;
    }
}
