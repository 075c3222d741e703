/*
 * Adjusts each line's font metrics so its height equals the target height rounded up, keeping the
 * descent's share of the original height.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class LineHeightFixer implements LineHeightSpan {
    public final float lineHeight;

    public LineHeightFixer(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    // Scales the descent so the line height becomes the rounded-up target height.
    @Override
    public final void chooseHeight(CharSequence charSequence, int i, int i2, int i3, int i4, Paint.FontMetricsInt fontMetricsInt) {
        int i5 = fontMetricsInt.descent - fontMetricsInt.ascent;
        if (i5 <= 0) {
            return;
        }
        // With ascent -8, descent 2 and lineHeight 14.2, the target is 15 and the scale 1.5, so
        // descent becomes 3 and ascent -12; a non-positive original height returns early, avoiding
        // a division by zero.
        int ceil = (int) Math.ceil((double) fontMetricsInt.descent * ((((float) ((int) Math.ceil(this.lineHeight))) * 1.0f) / ((float) i5)));
        fontMetricsInt.descent = ceil;
        fontMetricsInt.ascent = ceil - ((int) Math.ceil(this.lineHeight));
    }
}
