/*
 * A subscription to profiles on the relays: pubkeys are added while it is open (the fetch runs on
 * its scope), and description receives each profile's metadata as it arrives.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public abstract class ProfileSubscription {
    public final CoroutineScope scope;

    protected ProfileSubscription(CoroutineScope scope) {
        this.scope = scope;
    }

    public abstract boolean isClosed();

    public abstract void description(ProfileMetadata metadata);
}
