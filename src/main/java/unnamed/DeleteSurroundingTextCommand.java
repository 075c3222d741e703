/*
 * Removes up to lengthAfterCursor characters after buffer.c and up to lengthBeforeCursor
 * characters before buffer.b, clamping at both text ends. Equality and hash depend only on the two
 * lengths.
 */
package unnamed;

public final class DeleteSurroundingTextCommand implements kl1 {
    public final int lengthBeforeCursor;
    public final int lengthAfterCursor;

    public DeleteSurroundingTextCommand(int lengthBeforeCursor, int lengthAfterCursor) {
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
        // Negative lengths are passed to jm2.a with a message that names both values.
        if (!(lengthBeforeCursor >= 0 && lengthAfterCursor >= 0)) {
            jm2.a("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + lengthBeforeCursor + " and " + lengthAfterCursor + " respectively.");
        }
    }

    @Override
    public final void a(ay buffer) {
        // The after-range is removed first, and buffer.b is read only afterwards for the
        // before-range.
        int end = buffer.c;
        ev4 text = (ev4) buffer.f;
        int after = this.lengthAfterCursor;
        int afterEnd = end + after;
        // On overflow the deletion reaches the end of the text
        if (((end ^ afterEnd) & (after ^ afterEnd)) < 0) {
            afterEnd = text.f();
        }
        buffer.f(buffer.c, Math.min(afterEnd, text.f()));
        int start = buffer.b;
        int before = this.lengthBeforeCursor;
        int beforeStart = start - before;
        // On overflow the deletion reaches the start of the text
        if (((before ^ start) & (start ^ beforeStart)) < 0) {
            beforeStart = 0;
        }
        buffer.f(Math.max(0, beforeStart), buffer.b);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteSurroundingTextCommand)) {
            return false;
        }
        DeleteSurroundingTextCommand deleteSurroundingTextCommand = (DeleteSurroundingTextCommand) obj;
        if (this.lengthBeforeCursor != deleteSurroundingTextCommand.lengthBeforeCursor || this.lengthAfterCursor != deleteSurroundingTextCommand.lengthAfterCursor) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, lengths (2, 3) hash to 2 * 31 + 3 = 65.
        return (this.lengthBeforeCursor * 31) + this.lengthAfterCursor;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DeleteSurroundingTextCommand(lengthBeforeCursor=");
        sb.append(this.lengthBeforeCursor);
        sb.append(", lengthAfterCursor=");
        sb.append(this.lengthAfterCursor);
        sb.append(')');
        return sb.toString();
    }
}
