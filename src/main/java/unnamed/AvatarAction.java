/*
 * A notification group's avatar click (LambdaContent kind 5, kind 3 here): opens that member's
 * profile.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AvatarAction implements LambdaContentParts.ValueProvider2 {
    public final Function1 onAvatarClick;
    public final String member;
    public final byte kind;

    public AvatarAction(Function1 onAvatarClick, String member, byte kind) {
        this.onAvatarClick = onAvatarClick;
        this.member = member;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        this.onAvatarClick.invoke(this.member);
        return Unit.INSTANCE;
    }
}
