/*
 * Applies values emitted by profile data flows to a ProfileFeedViewModel's uiState. The kind byte,
 * fixed at construction, chooses which part of ProfileUiState the emitted value changes. Every
 * branch reads the current state and builds a replacement, either through ProfileUiState.copy or
 * through withUpdate with a branch-specific mutation. It then publishes the result with
 * compareAndSet, so concurrent emitters never lose each other's changes. emit never suspends,
 * always returns Unit and leaves the continuation unused; kinds 1 to 4, 6 and 7 ignore the emitted
 * value, while the rest cast it and throw ClassCastException on another type.
 */
package unnamed;

import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ProfileStateUpdate implements FlowCollector {
    /**
     * Selects the branch of emit; 0 to 9 have their own branches and any other value falls through
     * to the ProfileDetails branch.
     */
    public final byte kind;
    /**
     * View model whose uiState is updated and whose pubkeys and visibility filter some branches
     * also read.
     */
    public final ProfileFeedViewModel host;

    public ProfileStateUpdate(ProfileFeedViewModel profileFeedViewModel, byte b) {
        this.kind = b;
        this.host = profileFeedViewModel;
    }

    // Each branch retries the compare-and-set until its state update is applied.
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ProfileFeedViewModel host = this.host;
        switch (kind) {
            case 0:
                {
                    // Kind 0 puts the emitted ProfileCounts into a copy of the current state.
                    ProfileCounts profileCounts = (ProfileCounts) obj;
                    MutableStateFlow uiState = host.uiState;
                    Object value;
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            ProfileUiState.copy((ProfileUiState) value, null, null, null, null, null, false, false, false, false,
                            profileCounts, null, null, null, false, null, false, false, null, 1046527))) {}
                    // Reported only after the compare-and-set has succeeded, so anything reacting
                    // to the section being loaded already finds the counts in uiState.
                    host.onSectionLoaded("profile counts");
                    return unit;
                }
            case 1:
                {
                    // Kinds 1 to 4 apply a ProfileStateMutation built from the host with kinds 5,
                    // 6, 7 and 8 respectively; kind 7 further down does the same with kind 9.
                    MutableStateFlow uiState = host.uiState;
                    Object value;
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            ((ProfileUiState) value).withUpdate(new ProfileStateMutation(host, (byte) 5)))) {}
                    return unit;
                }
            case 2:
                {
                    MutableStateFlow uiState = host.uiState;
                    Object value;
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            ((ProfileUiState) value).withUpdate(new ProfileStateMutation(host, (byte) 6)))) {}
                    return unit;
                }
            case 3:
                {
                    MutableStateFlow uiState = host.uiState;
                    Object value;
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            ((ProfileUiState) value).withUpdate(new ProfileStateMutation(host, (byte) 7)))) {}
                    return unit;
                }
            case 4:
                {
                    MutableStateFlow uiState = host.uiState;
                    Object value;
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            ((ProfileUiState) value).withUpdate(new ProfileStateMutation(host, (byte) 8)))) {}
                    return unit;
                }
            case 5:
                {
                    // Kind 5 applies a MapLookup over the emitted map; the map is captured once,
                    // outside the retry loop, so every retry uses the same map.
                    Map map = (Map) obj;
                    MutableStateFlow uiState = host.uiState;
                    Object value;
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            ((ProfileUiState) value).withUpdate(new MapLookup(map, (byte) 5)))) {}
                    return unit;
                }
            case 6:
                {
                    // Kind 6 applies a function reference to the host visibility filter's visible
                    // method, which maps a List to a List.
                    MutableStateFlow uiState = host.uiState;
                    Object value;
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            ((ProfileUiState) value)
                            .withUpdate(new FunctionReferenceLambda(1, host.visibilityFilter, VisibilityFilter.class, "visible",
                            "visible(Ljava/util/List;)Ljava/util/List;", 0, (byte) 8)))) {}
                    return unit;
                }
            case 7:
                {
                    MutableStateFlow uiState = host.uiState;
                    Object value;
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            ((ProfileUiState) value).withUpdate(new ProfileStateMutation(host, (byte) 9)))) {}
                    return unit;
                }
            case 8:
                {
                    // The flag written is true only when the two pubkeys differ and the relation
                    // is followed or not yet loaded; for example, different pubkeys with followed
                    // false and loaded true give false, and with loaded false give true, while
                    // equal pubkeys always give false.
                    RelationState relationState = (RelationState) obj;
                    MutableStateFlow uiState = host.uiState;
                    Object value;
                    ProfileUiState state;
                    String profilePubkey;
                    String ownPubkey;
                    // Both pubkeys are read inside the loop together with the state, so every
                    // retry computes the flag from their current values.
                    do {
                        value = uiState.getValue();
                        state = (ProfileUiState) value;
                        profilePubkey = host.profilePubkey;
                        ownPubkey = host.ownPubkey;
                    } while (!uiState.compareAndSet(value,
                            ProfileUiState.copy(state, null, null, null, null, null, false, false, false,
                            !profilePubkey.equals(ownPubkey) && (relationState.followed || !relationState.loaded),
                            null, null, null, null, false, null, false, false, null, 1047551)));
                    return unit;
                }
            case 9:
                {
                    // Kind 9 writes whether the emitted set contains the host's profile pubkey; an
                    // empty set therefore yields false.
                    Set set = (Set) obj;
                    MutableStateFlow uiState = host.uiState;
                    Object value;
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            ProfileUiState.copy((ProfileUiState) value, null, null, null, null, null, false, false,
                            set.contains(host.profilePubkey), false, null, null, null, null, false, null, false, false, null,
                            1048063))) {}
                    return unit;
                }
            default:
                {
                    // Default branch puts the emitted ProfileDetails into a copy of the current
                    // state.
                    ProfileDetails profileDetails = (ProfileDetails) obj;
                    MutableStateFlow uiState = host.uiState;
                    Object value;
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            ProfileUiState.copy((ProfileUiState) value, null, null, null, null, profileDetails, false, false, false,
                            false, null, null, null, null, false, null, false, false, null, 1048511))) {}
                    return unit;
                }
        }
    }
}
