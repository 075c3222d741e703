/*
 * ViewModel that exposes a single StateFlow. It combines the repository's network and registered
 * flows, and keeps the result in the ViewModel scope under the DEFAULT start policy.
 */
package unnamed;

import kotlin.ResultKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class FlowStateHolder extends ViewModel {
    public final StateFlow state;

    public FlowStateHolder(SettingsRepository repository) {
        super();
        Flow flow = repository.networkFlow;
        Flow flow1 = repository.registeredFlow;
        CombineOperation combine = new CombineOperation(3, null, (byte) 1);
        // null is passed as the initial value, so readers see null until the combined flow emits.
        this.state = ResultKt.stateIn(new CombinedFlow(flow, flow1, combine, (byte) 0), ViewModelKt.getViewModelScope(this), StartPolicy.DEFAULT, null);
    }
}
