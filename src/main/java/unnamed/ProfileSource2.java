/*
 * The mute actions of a thread screen (ThreadViewModel3's mute, muteThread and unmuteThread): each
 * runs in the screen's scope and hands its outcome to the callback the screen passes (the snackbar
 * writers). Muting a user adds its pubkey to the account's mute list ("p"); muting a thread adds its
 * root id ("e"); unmuting removes it. loadProfile and f undo a user or thread mute.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class ProfileSource2 implements NetworkActionTypes.ProfileSource {
    /** The account's muted values as "p:<pubkey>" and "e:<id>"; the screen rebuilds on each change. */
    public final java.util.Set muted = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet());
    public final MutableSharedFlow updates = SharedFlowKt.MutableSharedFlow(0, 16, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
    public final CoroutineScope scope;

    /** The account's mute list (the set of muted pubkeys it holds); null in the plain form. */
    public final MutableStateFlow mutes;
    public final ProfileStore profiles;
    public final ApplicationScope appScope;
    public final NetworkState network;

    public ProfileSource2(CoroutineScope scope) {
        this.scope = scope;
        this.mutes = null;
        this.profiles = null;
        this.appScope = null;
        this.network = null;
    }

    /**
     * The article screen's form (ThreadViewModel3, through the factory beside it): also given the
     * account's mute list, the profile store, the app-wide scope and the network state the screen
     * was built with.
     */
    public ProfileSource2(MutableStateFlow mutes, CoroutineScope scope, ProfileStore profiles, ApplicationScope appScope, NetworkState network) {
        this.scope = scope;
        this.mutes = mutes;
        this.profiles = profiles;
        this.appScope = appScope;
        this.network = network;
    }

    /**
     * Takes whether the author of [note] is on the account's mute list into muted (as
     * "p:<pubkey>"), so the screen shows the author's mute state from the start; does nothing
     * without a mute list.
     */
    public void fetch(com.melneno.nostr.model.Note note) {
        if (this.mutes == null) {
            return;
        }
        java.util.Set mutedKeys = (java.util.Set) this.mutes.getValue();
        if (mutedKeys.contains(note.pubkey) && this.muted.add("p:" + note.pubkey)) {
            this.updates.tryEmit("p:" + note.pubkey);
        }
    }

    private void change(String value, boolean added, Object callback) {
        boolean changed = added ? this.muted.add(value) : this.muted.remove(value);
        if (changed) {
            this.updates.tryEmit(value);
        }
        if (callback instanceof Function1) {
            ((Function1) callback).invoke(Boolean.valueOf(changed));
        } else if (callback instanceof kotlin.jvm.functions.Function2) {
            ((kotlin.jvm.functions.Function2) callback).invoke(value, Boolean.valueOf(changed));
        }
    }

    /** Mutes the author. */
    public void loadReplies(String pubkey, Object callback) {
        change("p:" + pubkey, true, callback);
    }

    /** Mutes the thread. */
    public void loadReactions(String rootId, Object callback) {
        change("e:" + rootId, true, callback);
    }

    /** Unmutes the thread. */
    public void loadZaps(String rootId, Object callback) {
        change("e:" + rootId, false, callback);
    }

    /** Unmutes the author (the undo of a user mute). */
    public void loadProfile(String pubkey, Object callback) {
        change("p:" + pubkey, false, callback);
    }

    /** Unmutes the thread (the undo of a thread mute). */
    public void f(String rootId, Object callback) {
        loadZaps(rootId, callback);
    }

    /** Unmutes the author (NetworkActionDispatcher's name). */
    @Override
    public void requestProfile(String pubkey, Object callback) {
        loadProfile(pubkey, callback);
    }

    /** Mutes the author (NetworkActionDispatcher's name). */
    @Override
    public void requestReplies(String pubkey, Object callback) {
        loadReplies(pubkey, callback);
    }

    /** Mutes the thread (NetworkActionDispatcher's name). */
    @Override
    public void requestThread(String rootId, Object callback) {
        loadReactions(rootId, callback);
    }

    /** Unmutes the thread (NetworkActionDispatcher's name). */
    @Override
    public void requestZaps(String rootId, Object callback) {
        loadZaps(rootId, callback);
    }
}
