/* The relay list's view model: refresh loads the relays again for the header and count shown. */
package unnamed;

import kotlin.coroutines.Continuation;

public interface RelayListModel {
    Object refresh(Continuation continuation);
}
