/* The status list's view model: refresh loads the statuses again. */
package unnamed;

import kotlin.coroutines.Continuation;

public interface StatusRefresher {
    Object refresh(Continuation continuation);
}
