/*
 * A discover row's clicks (kind 0 opens the person, 1 follows or unfollows them): the row's
 * callback with the person's pubkey.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileActionLambda implements Function0 {
    public final Function1 action;
    public final ProfileFollowState item;
    public final byte kind;

    public ProfileActionLambda(Function1 action, ProfileFollowState item, byte kind) {
        this.action = action;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        action.invoke(item.profile.pubkey);
        return Unit.INSTANCE;
    }
}
