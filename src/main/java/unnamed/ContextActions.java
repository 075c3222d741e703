/*
 * Actions over the application context that the app graph builds (ServiceFactory case 30). Kind 1
 * starts MainActivity as the root of a fresh task, the step of the restart that applies a Tor
 * switch which brings the app up again (the same intent as ExternalAppAction's restart).
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextActions implements Function0<Unit> {
    public final Context context;
    public final byte kind;

    public ContextActions(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        context.startActivity(Intent.makeRestartActivityTask(new ComponentName(context, "com.melneno.app.MainActivity")));
        return Unit.INSTANCE;
    }
}
