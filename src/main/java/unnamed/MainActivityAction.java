/*
 * Runs one of two activity actions chosen by the `action` tag. Tag 0 launches `MainStartupTask` in
 * the activity's lifecycle scope and returns `Unit`. Any other tag returns whether the send gate's
 * current state differs from `GateState.INSTANCE`.
 */
package unnamed;

import com.melneno.app.MainActivity;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleOwnerKt;

public final class MainActivityAction implements Function0 {
    public final byte action;
    public final MainActivity activity;

    public MainActivityAction(MainActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainStartupTask(this.activity, null, (byte) 2));
                return Unit.INSTANCE;
            }
            // Every tag other than 0 takes this branch, not just one specific value.
            default: {
                OutboundSendGate sendGate = this.activity.sendGate;
                if (sendGate == null) {
                    // A `sendGate` that is still unset is reported through `throwUninitialized`
                    // instead of being dereferenced.
                    ComposeUtils.throwUninitialized("sendGate");
                    throw null;
                }
                // The returned Boolean is true while the gate is in any state other than
                // `GateState.INSTANCE`.
                return !Intrinsics.areEqual(sendGate.state.current.getValue(), GateState.INSTANCE);
            }
        }
    }
}
