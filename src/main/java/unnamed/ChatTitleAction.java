/*
 * The chat screen title's click (ComposeLambda2 kind 11, kind 1 here): opens the peer's profile
 * by handing the peer's public key to the screen's callback.
 */
package unnamed;

import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChatTitleAction implements Function0 {
    public final byte kind;
    public final Function1 onOpenProfile;
    public final State chatState;

    public ChatTitleAction(Function1 onOpenProfile, State chatState, byte kind) {
        this.kind = kind;
        this.onOpenProfile = onOpenProfile;
        this.chatState = chatState;
    }

    @Override
    public Object invoke() {
        this.onOpenProfile.invoke(((ChatState) this.chatState.getValue()).profile.pubkey);
        return Unit.INSTANCE;
    }
}
