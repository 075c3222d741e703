/*
 * Builds the view model behind a profile feed for the address held in saved state, using the
 * current session's repositories, relay pool and contact list. The constructor parses the address,
 * creates a FeedViewModel, a tip view model and a tip sync repository, then launches a fixed
 * series of FeedEffect coroutines on the view-model scope. It adds the contact coroutines only
 * when the feed state includes contacts, and picks FeedEffect variant 4 or a ScopeRunner depending
 * on whether the feed is preloaded. onCleared cancels the feed's load scope and clears it.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ProfileViewModel extends ViewModel {
    public final Account account;
    public final Address address;
    public final FeedViewModel feed;
    public final TipViewModel tips;
    public final TipSyncRepository tipSync;
    public final RelayList relays;

    public ProfileViewModel(SessionManager sessionManager, SavedStateHandle savedStateHandle, NoteMapper noteMapper) {
        sessionManager.getClass();
        savedStateHandle.getClass();
        this.account = sessionManager.currentSession();
        AddressParser companion = Address.Companion;
        Object addressValue = savedStateHandle.get("address");
        // A missing "address" entry fails construction here, and a parse that yields null fails it
        // just below.
        if (addressValue == null) {
            CoroutineErrors.fail("Required value was null.");
            throw null;
        }
        companion.getClass();
        // Address.DEFAULT is passed to parseWithDefault as its fallback argument.
        Address parse = AddressParser.parseWithDefault((String) addressValue, Address.DEFAULT);
        if (parse == null) {
            CoroutineErrors.fail("Required value was null.");
            throw null;
        }
        this.address = parse;
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        ContactList contactList = this.account.contactList;
        // The ProfileFetcher passed to the feed holds references to this view model and to
        // noteMapper.
        FeedViewModel feedViewModel = new FeedViewModel(this.address, this.account.pubkey, this.account.eventRepository, this.account.profileRepository, this.account.noteRepository, viewModelScope, this.account.scopes.appScope, this.account.settingsRepository, contactList, this.account.relayPool, new ProfileFetcher(this, noteMapper, (byte) 15));
        this.feed = feedViewModel;
        this.tips = noteMapper.createTipViewModel(ViewModelKt.getViewModelScope(this));
        this.tipSync = noteMapper.createTipSyncRepository(ViewModelKt.getViewModelScope(this));
        this.relays = this.account.relayList;
        BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedEffect(feedViewModel, null, (byte) 0));
        BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedEffect(feedViewModel, null, (byte) 1));
        // includesContacts is read once from the feed state at construction time, so later changes
        // to it never start these coroutines.
        if (((FeedState) feedViewModel.state.getValue()).includesContacts) {
            BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedEffect(feedViewModel, null, (byte) 2));
            Object contacts;
            // Without a contact list, or when its contacts field is null, a flow from
            // MutableStateFlows.of holding NoProfiles.INSTANCE is used, so the ErrorHandler always
            // gets a source.
            if (contactList == null || (contacts = contactList.contacts) == null) {
                contacts = StateFlowKt.MutableStateFlow(NoProfiles.INSTANCE);
            }
            BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ErrorHandler(contacts, feedViewModel, null, (byte) 1));
        }
        BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedEffect(feedViewModel, null, (byte) 3));
        // Like includesContacts, preloaded is checked only once, and exactly one of the two
        // coroutines below is launched.
        if (((FeedState) feedViewModel.state.getValue()).preloaded) {
            BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedEffect(feedViewModel, null, (byte) 4));
        } else {
            BuildersKt.launch(viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScopeRunner(feedViewModel, null, (byte) 11));
        }
    }

    @Override
    public final void onCleared() {
        FeedViewModel feedViewModel = this.feed;
        // loadScope may be null; it is cancelled only when set and then always reset to null, so a
        // later call finds nothing to cancel.
        CoroutineScope coroutineScope = feedViewModel.loadScope;
        if (coroutineScope != null) {
            ComposeUtils2.cancelScope(coroutineScope, null);
        }
        feedViewModel.loadScope = null;
    }
}
