/*
 * Builds a view model that wraps a MessageSendViewModel for the current session, taking an
 * optional "address" and an "add" value from the saved state. Only when an address was parsed does
 * it launch an ErrorHandler coroutine for that address on the view-model scope; without one,
 * construction starts no coroutine.
 */
package unnamed;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.SavedStateHandle;
import kotlinx.coroutines.CoroutineScope;
import com.melneno.nostr.model.ListAddress;

public final class AddressViewModel extends ViewModel {
    public final MessageSendViewModel sendViewModel;

    public AddressViewModel(SessionManager sessionManager, SavedStateHandle savedStateHandle) {
        sessionManager.getClass();
        savedStateHandle.getClass();
        Account account = sessionManager.currentSession();
        String addressText = (String) savedStateHandle.get("address");
        ListAddress address = null;
        if (addressText != null) {
            ListAddress.Companion companion = ListAddress.Companion;
            companion.getClass();
            address = companion.parse(addressText);
        }
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        this.sendViewModel = new MessageSendViewModel(address, account.pubkey, (String) savedStateHandle.get("add"), account.eventRepository, account.profileRepository, viewModelScope, account.scopes.appScope, account.relayPool);
        if (address == null) {
            return;
        }
        BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ErrorHandler(this.sendViewModel, address, null, (byte) 3));
    }
}
