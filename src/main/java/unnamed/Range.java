/*
 * A selection's two ends as the context menu reads them: start (a) and end (b), each with its
 * character offset (b). Built from Compose's Selection.
 */
package unnamed;

import androidx.compose.foundation.text.selection.Selection;

public final class Range {
    public final Anchor a;
    public final Anchor b;
    public final Selection selection;

    public Range(Selection selection) {
        this.selection = selection;
        this.a = new Anchor(selection.getStart().getOffset());
        this.b = new Anchor(selection.getEnd().getOffset());
    }

    /** One end of a selection: its character offset. */
    public static final class Anchor {
        public final int b;

        public Anchor(int offset) {
            this.b = offset;
        }
    }
}
