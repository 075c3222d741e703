/*
 * The follows screen's state holder as ComposeBlockLambda kind 1 reads it: the ProfileLoader whose
 * state holds the profile's followers and following pages and whose fetchFollowers/fetchContacts
 * load the next page of each.
 */
package unnamed;

public final class FollowsState {
    public final ProfileLoader loader;

    public FollowsState(ProfileLoader loader) {
        this.loader = loader;
    }
}
