/*
 * The context the mute-list sync reads its settings through (the app's context, wrapped).
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public final class ContextProvider extends ContextWrapper {
    public ContextProvider(Context base) {
        super(base);
    }
}
