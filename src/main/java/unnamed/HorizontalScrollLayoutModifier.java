/*
 * Measures its child against constraints that may be widened and reports a width capped by the
 * incoming constraints. Placement is handed to PlacementTask, together with this modifier, the
 * measure scope, the placeable and that width. Equality and hashing cover all four fields.
 */
package unnamed;

public final class HorizontalScrollLayoutModifier implements uc2 {

    public final ur5 scrollerPosition;

    public final int cursorOffset;

    public final c16 transformedText;

    public final ValueProvider2 textLayoutResultProvider;

    public HorizontalScrollLayoutModifier(ur5 horizontalScrollerTextFieldState, int cursorOffset, c16 visualTransformation, ValueProvider2 textLayoutResultProvider) {
        this.scrollerPosition = horizontalScrollerTextFieldState;
        this.cursorOffset = cursorOffset;
        this.transformedText = visualTransformation;
        this.textLayoutResultProvider = textLayoutResultProvider;
    }

    @Override
    public final ds2 e(es2 measure, yr2 measurable, long j) {
        long j2;
        // When the child's p result for eh0.h(j) is already below eh0.i(j), the constraints pass
        // through unchanged. Otherwise eh0.b copies them with 0 and Integer.MAX_VALUE as new
        // values, so the child may measure wider. In both cases j2 keeps the original constraints.
        if (measurable.p(eh0.h(j)) < eh0.i(j)) {
            j2 = j;
        } else {
            j2 = j;
            j = eh0.b(j2, 0, Integer.MAX_VALUE, 0, 0, 13);
        }
        o54 placeable = measurable.r(j);
        // Capped by the original constraints: a child 900 wide under a limit of 300 reports 300.
        int width = Math.min(placeable.n, eh0.i(j2));
        int height = placeable.o;
        PlacementTask code = new PlacementTask(this, measure, placeable, width);
        EmptyMaps map = EmptyMaps.n;
        return measure.P(width, height, map, code);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalScrollLayoutModifier)) {
            return false;
        }
        HorizontalScrollLayoutModifier other = (HorizontalScrollLayoutModifier) obj;
        // scrollerPosition is compared by identity rather than equals; the other three fields are
        // compared by value.
        if (this.scrollerPosition != other.scrollerPosition || this.cursorOffset != other.cursorOffset || !this.transformedText.equals(other.transformedText) || !Objects2.m(this.textLayoutResultProvider, other.textLayoutResultProvider)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.textLayoutResultProvider.hashCode() + ((this.transformedText.hashCode() + FilterFactory.b(this.cursorOffset, this.scrollerPosition.hashCode() * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        return "HorizontalScrollLayoutModifier(scrollerPosition=" + this.scrollerPosition + ", cursorOffset=" + this.cursorOffset + ", transformedText=" + this.transformedText + ", textLayoutResultProvider=" + this.textLayoutResultProvider + ')';
    }
}
