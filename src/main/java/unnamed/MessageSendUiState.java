/*
 * The list editor's state (and the message screen's, which shares it): the name and description
 * fields, whether the list is private (optionEnabled), whether it is a new list, whether the list
 * is still loading, whether a save is under way (sending, also read as isSending), whether the send
 * is held back for the relays (heldBack), whether it waits for the account's session
 * (waitingForSession), two flags the first commit never changes after the start (f8, f9), the
 * message to show (a snackbar message or null) and the draft's texts.
 */
package unnamed;

public final class MessageSendUiState {
    public final String text;
    public final String subject;
    public final boolean optionEnabled;
    public final boolean isNew;
    public final boolean loading;
    public final boolean sending;
    public final boolean isSending;
    public final boolean heldBack;
    public final boolean waitingForSession;
    public final boolean f8;
    public final boolean f9;
    public final Object message;
    public final DimensionsHolder draft;

    public MessageSendUiState(String text, String subject, boolean optionEnabled, boolean isNew, boolean loading, boolean sending,
            boolean heldBack, boolean waitingForSession, boolean f8, boolean f9, Object message, DimensionsHolder draft) {
        this.text = text;
        this.subject = subject;
        this.optionEnabled = optionEnabled;
        this.isNew = isNew;
        this.loading = loading;
        this.sending = sending;
        this.isSending = sending;
        this.heldBack = heldBack;
        this.waitingForSession = waitingForSession;
        this.f8 = f8;
        this.f9 = f9;
        this.message = message;
        this.draft = draft;
    }

    /**
     * copy with R8's specialised arguments and mask: the eight values are text, subject,
     * optionEnabled, sending, heldBack, waitingForSession, message and draft; a set bit of mask
     * keeps the current value of that field (bit n for the nth field: 1 text, 2 subject, 4
     * optionEnabled, 32 sending, 64 heldBack, 128 waitingForSession, 1024 message, 2048 draft), and
     * the other fields are always kept.
     */
    public static MessageSendUiState copy(MessageSendUiState s, String text, String subject, boolean optionEnabled, boolean sending,
            boolean heldBack, boolean waitingForSession, Object message, DimensionsHolder draft, int mask) {
        return new MessageSendUiState((mask & 1) != 0 ? s.text : text, (mask & 2) != 0 ? s.subject : subject,
                (mask & 4) != 0 ? s.optionEnabled : optionEnabled, s.isNew, s.loading, (mask & 32) != 0 ? s.sending : sending,
                (mask & 64) != 0 ? s.heldBack : heldBack, (mask & 128) != 0 ? s.waitingForSession : waitingForSession, s.f8, s.f9,
                (mask & 1024) != 0 ? s.message : message, (mask & 2048) != 0 ? s.draft : draft);
    }
}
