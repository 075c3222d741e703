/*
 * A notification row's avatar click (NotificationContent, kind 4): opens the author's profile; a row
 * without an author has none to open.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackLambda implements Function0 {
    public final byte kind;
    public final String author;
    public final Function1 onAuthorClick;

    public CallbackLambda(String author, Function1 onAuthorClick, byte kind) {
        this.kind = kind;
        this.author = author;
        this.onAuthorClick = onAuthorClick;
    }

    @Override
    public final Object invoke() {
        if (this.author != null) {
            this.onAuthorClick.invoke(this.author);
        }
        return Unit.INSTANCE;
    }
}
