/*
 * An edit command that sets the buffer's selection from two offsets. Both offsets are clamped into
 * the current text length and ordered so the smaller one comes first; equals and hashCode use only
 * the two offsets.
 */
package unnamed;

public final class SetSelectionCommand implements EditCommand {
    public final int start;
    public final int end;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetSelectionCommand)) {
            return false;
        }
        SetSelectionCommand setSelectionCommand = (SetSelectionCommand) obj;
        return this.start == setSelectionCommand.start && this.end == setSelectionCommand.end;
    }

    public int hashCode() {
        // 31 * start + end, so it agrees with equals; for example (2, 5) hashes to 67.
        return (this.start * 31) + this.end;
    }

    public String toString() {
        return "SetSelectionCommand(start=" + this.start + ", end=" + this.end + ')';
    }

    public SetSelectionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public void apply(EditBuffer buffer) {
        // buffer.content must be a TextBuffer or the cast throws. For example, with length 5,
        // start 8 and end 2 clamp to 5 and 2, and the swap below sets (2, 5); equal offsets go
        // through the else branch unchanged.
        int lengthForStart = ((TextBuffer) buffer.content).length();
        int clampedStart = MathUtils.coerceIn(this.start, 0, lengthForStart);
        int lengthForEnd = ((TextBuffer) buffer.content).length();
        int clampedEnd = MathUtils.coerceIn(this.end, 0, lengthForEnd);
        if (clampedStart < clampedEnd) {
            buffer.setSelection(clampedStart, clampedEnd);
        } else {
            buffer.setSelection(clampedEnd, clampedStart);
        }
    }
}
