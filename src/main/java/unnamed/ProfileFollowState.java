/*
 * A discover row's person: their profile and whether the account follows them.
 */
package unnamed;

import com.melneno.nostr.model.Profile;

public class ProfileFollowState {
    public final Profile profile;
    public final boolean following;

    public ProfileFollowState(Profile profile, boolean following) {
        this.profile = profile;
        this.following = following;
    }
}
