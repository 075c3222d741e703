/*
 * Immutable value for a snackbar message: required text plus an optional undoMute string and
 * optional retry and undo actions. Equality, hashing and toString cover all four fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SnackbarMessage implements UiMessage {
    public final NotificationText text;
    public final String undoMute;
    public final kotlin.jvm.functions.Function0 retry;
    public final kotlin.jvm.functions.Function0 undo;

    /**
     * mask bits 2, 4 and 8 force undoMute, retry and undo to null even when values are passed. For
     * example, mask 6 keeps only text and undo.
     */
    public SnackbarMessage(NotificationText text, String undoMute, kotlin.jvm.functions.Function0 retry, kotlin.jvm.functions.Function0 undo, int mask) {
        String str = (mask & 2) != 0 ? null : undoMute;
        retry = (mask & 4) != 0 ? null : retry;
        undo = (mask & 8) != 0 ? null : undo;
        // getClass() makes a null text fail right away with NullPointerException, since hashCode
        // relies on text being non-null.
        text.getClass();
        this.text = text;
        this.undoMute = str;
        this.retry = retry;
        this.undo = undo;
    }

    /** A message of [text] alone: no undo-mute string and no retry or undo action. */
    public static SnackbarMessage from(NotificationText text) {
        return new SnackbarMessage(text, null, null, null, 14);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SnackbarMessage)) {
            return false;
        }
        // All four fields are compared with NullSafeStrings.areEqual, so two messages are equal
        // only when every field matches.
        SnackbarMessage message = (SnackbarMessage) other;
        if (!Intrinsics.areEqual(this.text, message.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.undoMute, message.undoMute)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.retry, message.retry)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.undo, message.undo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier fold with 0 for null optional fields. With all three
        // optional fields null, the result is text.hashCode() * 29791.
        int hashCode = this.text.hashCode() * 31;
        String str = this.undoMute;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        kotlin.jvm.functions.Function0 c = this.retry;
        int i = (hashCode2 + (c == null ? 0 : c.hashCode())) * 31;
        kotlin.jvm.functions.Function0 c2 = this.undo;
        return i + (c2 == null ? 0 : c2.hashCode());
    }

    @Override
    public final String toString() {
        return "Message(text=" + this.text + ", undoMute=" + this.undoMute + ", retry=" + this.retry + ", undo=" + this.undo + ")";
    }
}
