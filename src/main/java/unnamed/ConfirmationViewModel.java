/*
 * A view model that asks the user to confirm an action on a pending item (by id) before doing it;
 * confirm performs the action once the user agreed.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import kotlin.coroutines.Continuation;

public abstract class ConfirmationViewModel extends ViewModel {
    /** Performs the confirmed action on the pending item. */
    public abstract Object confirm(String pendingId, Continuation continuation);
}
