package unnamed;

import java.util.List;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the compose screen state. Only _uiState is written; uiState wraps the same object for
 * readers.
 */
public final class ComposeViewModel {
    public static final ComposeViewModelCompanion Companion = new ComposeViewModelCompanion();
    public final String ownerPubkey;
    public final String relayUrls;
    public final RandomSource randomSource;
    public final SessionStore sessionStore;
    public final CoroutineScope scope;
    public final MutableStateFlow _uiState;
    public final kotlinx.coroutines.flow.StateFlow uiState;
    public Coordinate pendingDraft;

    public ComposeViewModel(DraftAddress existingAddress, String ownerPubkey, String relayUrls, RandomSource randomSource, SessionStore sessionStore, Context2 context, CoroutineScope scope) {
        // These calls throw NullPointerException for a null owner key, random source or session
        // store. relayUrls and scope are not checked.
        ownerPubkey.getClass();
        randomSource.getClass();
        sessionStore.getClass();
        this.ownerPubkey = ownerPubkey;
        this.relayUrls = relayUrls;
        this.randomSource = randomSource;
        this.sessionStore = sessionStore;
        this.scope = scope;
        // The fourth flag is true only for a new note (no existing address) and the fifth only
        // when an address is given; both strings start empty.
        MutableStateFlow state = StateFlowKt.MutableStateFlow(new ComposeUiState("", "", true, existingAddress == null, existingAddress != null, false, false, false, false, false, null));
        this._uiState = state;
        this.uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
    }

    public final void submitNote() {
        DraftAddress address;
        SuspendLambda job;
        MutableStateFlow state = this._uiState;
        ComposeUiState current = (ComposeUiState) state.getValue();
        String content = current.content;
        if (StringsKt.isBlank(content)) {
            return;
        }
        // Returns while a save or load is running, so a repeated submit cannot start a second job.
        if (current.saving || current.loading) {
            return;
        }
        String trimmedContent = StringsKt.trim((CharSequence) content).toString();
        String trimmedTitle = StringsKt.trim((CharSequence) current.title).toString();
        if (StringsKt.isBlank(trimmedTitle)) {
            trimmedTitle = null;
        }
        // A pending draft keeps its address. A new identifier is made only when there is none.
        Coordinate coordinate = this.pendingDraft;
        if (coordinate != null) {
            address = coordinate.address;
        } else {
            address = null;
        }
        if (address != null) {
            job = new RelayQueryJob(this, address, trimmedContent, trimmedTitle, current, null);
        } else {
            DraftAddress.Companion.getClass();
            // The cast requires the random source to be a CrossModule; any other implementation
            // throws ClassCastException here.
            CrossModule activeAccountProvider = (CrossModule) this.randomSource;
            activeAccountProvider.getClass();
            // Random 12-character identifier for the new draft
            char[] chars = new char[12];
            // 12 picks from 36 symbols give 36^12, about 4.7e18, possible identifiers.
            for (int i = 0; i < 12; i++) {
                chars[i] = "abcdefghijklmnopqrstuvwxyz0123456789".charAt(activeAccountProvider.random.nextInt(36));
            }
            String identifier = new String(chars);
            DraftAddress newAddress = new DraftAddress(this.ownerPubkey, identifier);
            List relays = oa.S(this.relayUrls);
            boolean published = current.published;
            EmptyList emptyList = EmptyList.INSTANCE;
            String owner = this.ownerPubkey;
            job = new FetchCoroutine(this, new Coordinate(newAddress, trimmedContent, trimmedTitle, relays, published, owner, 0L, false, emptyList, ""), null, (byte) 2);
        }
        Object value;
        // The copy is rebuilt from a fresh read each time k rejects it. The state changes before
        // the job is launched.
        while (!state.compareAndSet(value = state.getValue(), ComposeUiState.copy((ComposeUiState) value, null, null, false, true, false, false, null, 2015))) {
        }
        CoroutineScope scope = this.scope;
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PresetPrompt(this, job, null, (byte) 16));
    }

    public final void resetStatus() {
        // Same retry loop as in submitNote; only the mask passed to copy differs.
        MutableStateFlow state;
        Object value;
        do {
            state = this._uiState;
            value = state.getValue();
        } while (!state.compareAndSet(value, ComposeUiState.copy((ComposeUiState) value, null, null, false, false, false, false, null, 1983)));
    }

    public final void stopLoading() {
        MutableStateFlow state;
        Object value;
        do {
            state = this._uiState;
            value = state.getValue();
        } while (!state.compareAndSet(value, ComposeUiState.copy((ComposeUiState) value, null, null, false, false, false, false, null, 1919)));
    }

    public final void submitPending() {
        // Does nothing until a draft is pending.
        Coordinate coordinate = this.pendingDraft;
        if (coordinate == null) {
            return;
        }
        MutableStateFlow state;
        Object value;
        do {
            state = this._uiState;
            value = state.getValue();
        } while (!state.compareAndSet(value, ComposeUiState.copy((ComposeUiState) value, null, null, false, true, false, false, null, 1887)));
        CoroutineScope scope = this.scope;
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NostrSyncCoroutine(this, coordinate, null, (byte) 10));
    }
}
