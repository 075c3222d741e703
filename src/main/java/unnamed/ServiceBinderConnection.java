/*
 * Publishes the current service connection as a number in a MutableStateFlow: null while no
 * service is bound, otherwise the count of onServiceConnected calls at the time of binding.
 * Disconnect and binding death both reset the flow to null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ServiceBinderConnection implements ServiceConnection {

    public long connectionCount;

    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(null);

    @Override // android.content.ServiceConnection
    public final void onBindingDied(ComponentName componentName) {
        this.state.setValue(null);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Long valueOf = Long.valueOf(this.connectionCount + 1);
        this.connectionCount = valueOf.longValue();
        // compareAndSet only writes over null, so a second connect without a disconnect still
        // raises connectionCount (say from 1 to 2) while the flow keeps 1.
        this.state.compareAndSet(null, valueOf);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        this.state.setValue(null);
    }
}
