/*
 * The notification rows' clicks (NotificationContent): kind 21 a single notification's row, which
 * opens the note it points at (its targetId); kind 22 a group's row, which opens the note the group
 * is about. Kind 0 is the article screen's (ArticleStateContent): an author tapped opens the profile
 * through the thread view model's menu actions.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickLambda implements Function0, Function1 {
    public final byte kind;
    public final Object first;
    public final Object second;

    public ClickLambda(Object first, byte kind) {
        this(first, null, kind);
    }

    public ClickLambda(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 21) {
            String target = ((FeedEvent) this.first).targetId;
            if (target != null) {
                ((Function1) this.second).invoke(target);
            }
        } else {
            ((Function1) this.first).invoke(((GroupNotification) this.second).getId());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object pubkey) {
        ((ThreadViewModel) this.first).menuActions.onAuthor.invoke((String) pubkey);
        return Unit.INSTANCE;
    }
}
