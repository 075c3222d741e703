/*
 * Immutable snapshot of a chat screen: the peer profile, the message list, loading and sending
 * flags, and an optional notification text. Updates go through the static copy, which builds a new
 * instance instead of changing fields, and equals and hashCode compare all five fields.
 */
package unnamed;

import com.melneno.nostr.model.Profile;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChatUiState {
    public final Profile peer;
    public final List messages;
    public final boolean loading;
    public final boolean sending;
    public final NotificationText message;

    /**
     * messages is null-checked through getClass, so a null list fails here, while peer and message
     * are stored unchecked.
     */
    public ChatUiState(Profile peer, List messages, boolean loading, boolean sending, NotificationText message) {
        messages.getClass();
        this.peer = peer;
        this.messages = messages;
        this.loading = loading;
        this.sending = sending;
        this.message = message;
    }

    /**
     * Each set bit in i keeps the matching old field (1 peer, 2 messages, 4 loading, 8 sending, 16
     * message), and a clear bit takes the argument. loading has no argument, so a clear 4 bit
     * resets it to false; for example, mask 27 keeps everything except loading.
     */
    public static ChatUiState copy(ChatUiState chatUiState, Profile profile, List list, boolean z, StringResource stringResource, int i) {
        if ((i & 1) != 0) {
            profile = chatUiState.peer;
        }
        if ((i & 2) != 0) {
            list = chatUiState.messages;
        }
        boolean loading = (i & 4) != 0 ? chatUiState.loading : false;
        if ((i & 8) != 0) {
            z = chatUiState.sending;
        }
        NotificationText message = (i & 16) != 0 ? chatUiState.message : stringResource;
        chatUiState.getClass();
        list.getClass();
        return new ChatUiState(profile, list, loading, z, message);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatUiState)) {
            return false;
        }
        ChatUiState chatUiState = (ChatUiState) obj;
        // peer is dereferenced directly, so this comparison needs a non-null peer on the receiver.
        return this.peer.equals(chatUiState.peer) && Intrinsics.areEqual(this.messages, chatUiState.messages) && this.loading == chatUiState.loading && this.sending == chatUiState.sending && Intrinsics.areEqual(this.message, chatUiState.message);
    }

    @Override
    public final int hashCode() {
        // Fields are mixed in the same order equals checks them, and a null message adds 0, so
        // equal states hash equally.
        int hashCode = HashCombiner.combineBoolean(HashCombiner.combineBoolean(HashCombiner.combineList(this.peer.hashCode() * 31, 31, this.messages), 31, this.loading), 31, this.sending);
        NotificationText notificationText = this.message;
        return hashCode + (notificationText == null ? 0 : notificationText.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("ChatUiState(peer=");
        m.append(this.peer);
        m.append(", messages=");
        m.append(this.messages);
        m.append(", loading=");
        m.append(this.loading).append(", sending=").append(this.sending).append(", message=");
        m.append(this.message);
        m.append(")");
        return m.toString();
    }
}
