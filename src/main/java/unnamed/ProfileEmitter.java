/*
 * Collector that merges each incoming profile into the view model's UI state, ignoring the empty
 * profile for the view model's own pubkey.
 */
package unnamed;

import com.melneno.nostr.model.Profile;

public final class ProfileEmitter implements DataCollector {
    public final ProfileFeedViewModel viewModel;

    public ProfileEmitter(ProfileFeedViewModel profileFeedViewModel) {
        this.viewModel = profileFeedViewModel;
    }

    @Override
    public final Object emit(Object value, ContinuationRef continuation) {
        Profile profile = (Profile) value;
        Profile.Companion companion = Profile.Companion;
        ProfileFeedViewModel profileFeedViewModel = this.viewModel;
        String pubkey = profileFeedViewModel.pubkey;
        companion.getClass();
        // A profile equal to the empty one for this pubkey returns early, leaving state and
        // request tracking untouched.
        boolean unchanged = ComposeUtils.areEqual(profile, Profile.Companion.empty(pubkey));
        UnitValue unit = UnitValue.INSTANCE;
        if (unchanged) {
            return unit;
        }
        StateCell uiState = profileFeedViewModel.uiState;
        Object current;
        ProfileUiState updated;
        // Retries the read, copy and compareAndSet cycle until no concurrent write slips in
        // between; mapLists passes the lists through a ProfileTabMapper built for this profile.
        do {
            current = uiState.getValue();
            updated = ProfileUiState.copy((ProfileUiState) current, profile, null, null, null, null, false, false, false, false, null, null, null, null,
                    false, null, false, false, null, 1048574).mapLists(new ProfileTabMapper(profileFeedViewModel, profile, (byte) 0));
        } while (!uiState.compareAndSet(current, updated));
        // Runs only after the new state is published, then signals updateMutex with Unit.
        profileFeedViewModel.trackRequest("profile header");
        profileFeedViewModel.updateMutex.signal(unit);
        return unit;
    }
}
