/*
 * The current proxy mode as a state flow, read by ProxySocketFactory before every socket; written
 * from its calls.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ProxyState {
    public final MutableStateFlow mode;

    public ProxyState(ProxyMode initial) {
        this.mode = StateFlowKt.MutableStateFlow(initial);
    }
}
