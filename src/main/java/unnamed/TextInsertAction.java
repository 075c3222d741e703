/*
 * Edit applied to an EditingBuffer. It replaces the active composition, or the selection when
 * nothing is composing, with the given text and applies spans over the inserted range. It then
 * collapses the selection to a cursor placed relative to the new text and records whether
 * composing continues.
 */
package unnamed;

import java.util.List;

public final class TextInsertAction implements Function1 {
    public final String text;
    public final List spans;
    public final int offset;
    public final boolean composing;

    public TextInsertAction(String text, List spans, int offset, boolean composing) {
        this.text = text;
        this.spans = spans;
        this.offset = offset;
        this.composing = composing;
    }

    @Override
    public final Object invoke(Object obj) {
        int cursor;
        EditingBuffer editingBuffer = (EditingBuffer) obj;
        TextRange composition = editingBuffer.composition;
        String text = this.text;
        List spans = this.spans;
        if (composition != null) {
            long range = composition.packed;
            // The packed range keeps the start in the high 32 bits and the end in the low 32 bits.
            int start = (int) (range >> 32);
            int end = (int) (range & 4294967295L);
            TextOps.replaceRange(editingBuffer, start, end, text);
            if (text.length() > 0) {
                editingBuffer.applySpans(start, text.length() + start, spans);
            }
        } else {
            int start = TextRange.getStart(editingBuffer.selection);
            int end = TextRange.getEnd(editingBuffer.selection);
            TextOps.replaceRange(editingBuffer, start, end, text);
            if (text.length() > 0) {
                editingBuffer.applySpans(start, text.length() + start, spans);
            }
        }
        int selectionStart = TextRange.getStart(editingBuffer.selection);
        int offset = this.offset;
        // A positive offset counts from the selection start, with 1 meaning the start itself; zero
        // or below counts back by the text length, e.g. start 10, length 3, offset 0 gives 7 and
        // offset 2 gives 11.
        if (offset > 0) {
            cursor = (selectionStart + offset) - 1;
        } else {
            cursor = (selectionStart + offset) - text.length();
        }
        editingBuffer.isComposing = this.composing;
        // Clamping keeps the cursor within 0 and the buffer length, so a large negative offset
        // lands at 0.
        int clamped = Async.coerceIn(cursor, 0, editingBuffer.text.length());
        editingBuffer.setSelection(TextRangeFactory.create(clamped, clamped));
        return Unit.INSTANCE;
    }
}
