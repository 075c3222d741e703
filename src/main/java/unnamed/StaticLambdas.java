/*
 * Lambdas of the app graph that capture nothing (ServiceFactory cases 30 and 33), one per kind.
 * Kinds 6 and 3 are the last two steps of the restart that applies a Tor switch (ReturnHandler):
 * 6 waits 300 ms so the files written just before (the Tor flag, the armed return route) reach the
 * disk, 3 ends this process, as TorProcessService ends the :tor process after the same wait. Kind 4
 * is the Tor switch's state listener (TorConnectionManager), which logs each change; kind 5 is the
 * foreground coordinator's clock, the wall time in milliseconds. The first commit shows these
 * lambdas only where the graph builds them; the bodies follow those roles.
 */
package unnamed;

import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StaticLambdas implements Function0<Object>, Function1<Object, Object> {
    public final byte kind;

    public StaticLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 3:
                Process.killProcess(Process.myPid());
                return Unit.INSTANCE;
            case 5:
                return System.currentTimeMillis();
            case 6:
                SystemClock.sleep(300L);
                return Unit.INSTANCE;
            default:
                Log.i("TorSwitch", "state changed");
                return Unit.INSTANCE;
        }
    }

    /** The one-argument form (kind 4, the Tor switch's listener): logs the new state. */
    @Override
    public Object invoke(Object value) {
        Log.i("TorSwitch", "state: " + value);
        return Unit.INSTANCE;
    }
}
