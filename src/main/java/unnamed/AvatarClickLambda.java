/*
 * Kind 4: a click on one avatar of a notification row, which opens that person (the row's avatar
 * callback with the avatar's pubkey).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AvatarClickLambda implements Function0 {
    public final Function1 onAvatarClick;
    public final String pubkey;
    public final byte kind;

    public AvatarClickLambda(Function1 onAvatarClick, String pubkey, byte kind) {
        this.onAvatarClick = onAvatarClick;
        this.pubkey = pubkey;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        onAvatarClick.invoke(pubkey);
        return Unit.INSTANCE;
    }
}
