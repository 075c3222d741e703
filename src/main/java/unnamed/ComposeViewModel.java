/*
 * Holds the state of a note compose screen in _uiState, exposes it through uiState, and turns a
 * submit into a job handed to mp0.D on scope. submitNote reads the current state and returns early
 * when mh5.s0 holds for the content or while saving or loading. Otherwise it builds a
 * RelayQueryJob for the address of pendingDraft, or a FetchCoroutine for a fresh Coordinate with a
 * random identifier. Every state change runs a read, copy and retry loop on _uiState, and
 * submitPending starts work again for pendingDraft.
 */
package unnamed;

import java.util.List;

public final class ComposeViewModel {
    public static final ComposeViewModelCompanion Companion = new ComposeViewModelCompanion();
    public final String ownerPubkey;
    public final String relayUrls;
    public final RandomSource randomSource;
    public final SessionStore sessionStore;
    public final mi0 scope;
    public final ig5 _uiState;
    public final dm4 uiState;
    public Coordinate pendingDraft;

    public ComposeViewModel(DraftAddress existingAddress, String ownerPubkey, String relayUrls, RandomSource randomSource, SessionStore sessionStore, Context2 context, mi0 scope) {
        // getClass rejects a null ownerPubkey, randomSource or sessionStore with
        // NullPointerException before any field is set.
        ownerPubkey.getClass();
        randomSource.getClass();
        sessionStore.getClass();
        this.ownerPubkey = ownerPubkey;
        this.relayUrls = relayUrls;
        this.randomSource = randomSource;
        this.sessionStore = sessionStore;
        this.scope = scope;
        // Content and title start empty; two flags come from existingAddress, one true when it is
        // null and the other when it is not. existingAddress is not stored, so a submit targets an
        // existing address only through pendingDraft.
        ig5 state = vm.e(new ComposeUiState("", "", true, existingAddress == null, existingAddress != null, false, false, false, false, false, null));
        this._uiState = state;
        this.uiState = new dm4(state);
    }

    public final void submitNote() {
        DraftAddress address;
        rk5 job;
        ig5 state = this._uiState;
        ComposeUiState current = (ComposeUiState) state.getValue();
        String content = current.content;
        if (mh5.s0(content)) {
            return;
        }
        if (current.saving || current.loading) {
            return;
        }
        String trimmedContent = mh5.P0(content).toString();
        String trimmedTitle = mh5.P0(current.title).toString();
        // A title for which mh5.s0 holds reaches the job as null.
        if (mh5.s0(trimmedTitle)) {
            trimmedTitle = null;
        }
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
            // randomSource must be a CrossModule here, or the cast throws ClassCastException.
            CrossModule activeAccountProvider = (CrossModule) this.randomSource;
            activeAccountProvider.getClass();
            // Random 12-character identifier for the new draft
            char[] chars = new char[12];
            // nextInt(36) yields 0 to 35, so each character is one of the 36 alphabet symbols,
            // giving 36^12 possible identifiers.
            for (int i = 0; i < 12; i++) {
                chars[i] = "abcdefghijklmnopqrstuvwxyz0123456789".charAt(activeAccountProvider.random.nextInt(36));
            }
            String identifier = new String(chars);
            DraftAddress newAddress = new DraftAddress(this.ownerPubkey, identifier);
            List relays = oa.S(this.relayUrls);
            boolean published = current.published;
            ca1 emptyList = ca1.n;
            String owner = this.ownerPubkey;
            job = new FetchCoroutine(this, new Coordinate(newAddress, trimmedContent, trimmedTitle, relays, published, owner, 0L, false, emptyList, ""), null, (byte) 2);
        }
        Object value;
        // The empty loop body is the retry: k gets the value just read and its copy, and the loop
        // reads again until k returns true, so the copy is always built from the latest read.
        while (!state.k(value = state.getValue(), ComposeUiState.copy((ComposeUiState) value, null, null, false, true, false, false, null, 2015))) {
        }
        mi0 scope = this.scope;
        // The job built above reaches mp0.D, wrapped in a PresetPrompt, only after the state
        // update, so the state change comes first.
        mp0.D(scope, null, null, new PresetPrompt(this, job, null, (byte) 16), 3);
    }

    /**
     * resetStatus and stopLoading run the same retry loop and differ only in the mask passed to
     * copy.
     */
    public final void resetStatus() {
        ig5 state;
        Object value;
        do {
            state = this._uiState;
            value = state.getValue();
        } while (!state.k(value, ComposeUiState.copy((ComposeUiState) value, null, null, false, false, false, false, null, 1983)));
    }

    public final void stopLoading() {
        ig5 state;
        Object value;
        do {
            state = this._uiState;
            value = state.getValue();
        } while (!state.k(value, ComposeUiState.copy((ComposeUiState) value, null, null, false, false, false, false, null, 1919)));
    }

    public final void submitPending() {
        Coordinate coordinate = this.pendingDraft;
        // Without a pending draft the state stays as it is and no job is started.
        if (coordinate == null) {
            return;
        }
        ig5 state;
        Object value;
        do {
            state = this._uiState;
            value = state.getValue();
        } while (!state.k(value, ComposeUiState.copy((ComposeUiState) value, null, null, false, true, false, false, null, 1887)));
        mi0 scope = this.scope;
        mp0.D(scope, null, null, new NostrSyncCoroutine(this, coordinate, null, (byte) 10), 3);
    }
}
