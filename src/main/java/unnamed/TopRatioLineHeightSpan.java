/*
 * Implements Android's LineHeightSpan so that chooseHeight rewrites each line's FontMetricsInt to
 * a target height. The first call computes two metric pairs and caches them in the fields: a
 * default pair for interior edges, and a fixed pair for the first line's ascent and the last
 * line's descent, where trimTop and trimBottom can keep the font's own value. topRatio sets how
 * much of the added or removed height goes above the text, and mode sets how lines shorter than
 * the font are treated.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class TopRatioLineHeightSpan implements LineHeightSpan {
    public final float lineHeight;
    public final int lastCharIndex;
    public final boolean trimTop;
    public final boolean trimBottom;
    public final float topRatio;
    public final int mode;
    /**
     * Integer.MIN_VALUE in fixedAscent marks the cached metrics as not yet computed.
     */
    public int fixedAscent;
    public int defaultAscent;
    public int defaultDescent;
    public int fixedDescent;
    public int topPadding;
    public int bottomPadding;

    public TopRatioLineHeightSpan(float lineHeight, int lastCharIndex, boolean trimTop, boolean trimBottom, float topRatio, int mode) {
        this.lineHeight = lineHeight;
        this.lastCharIndex = lastCharIndex;
        this.trimTop = trimTop;
        this.trimBottom = trimBottom;
        this.topRatio = topRatio;
        this.mode = mode;
        this.fixedAscent = Integer.MIN_VALUE;
        this.defaultAscent = Integer.MIN_VALUE;
        this.defaultDescent = Integer.MIN_VALUE;
        this.fixedDescent = Integer.MIN_VALUE;
        if (!(0.0f <= topRatio && topRatio <= 1.0f) && topRatio != -1.0f) {
            jm2.b("topRatio should be in [0..1] range or -1");
        }
    }

    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanStartV, int spanLineHeight, Paint.FontMetricsInt fontMetricsInt) {
        int descent = fontMetricsInt.descent;
        int ascent = fontMetricsInt.ascent;
        if (descent - ascent > 0) {
            boolean isFirstLine = start == 0;
            // The last line is recognized only when its end offset equals lastCharIndex.
            boolean isLastLine = end == this.lastCharIndex;
            int mode = this.mode;
            boolean trimBottom = this.trimBottom;
            boolean trimTop = this.trimTop;
            // A single line trimmed on both sides keeps its metrics unless mode 2 is used.
            if (!isFirstLine || !isLastLine || !trimTop || !trimBottom || mode == 2) {
                // The adjusted metrics are computed once and reused for every line.
                if (this.fixedAscent == Integer.MIN_VALUE) {
                    // Example: ascent -40, descent 10 and lineHeight 70 give targetHeight 70 and
                    // diff 20; with topRatio -1 the ratio is 40/50 = 0.8, descentOffset = ceil(0.2
                    // * 20) = 4, and the default metrics become ascent -56, descent 14.
                    int targetHeight = (int) (float) Math.ceil(this.lineHeight);
                    int diff = targetHeight - (descent - ascent);
                    if (mode == 1 && diff <= 0) {
                        this.defaultAscent = fontMetricsInt.ascent;
                        this.defaultDescent = fontMetricsInt.descent;
                        this.fixedAscent = this.defaultAscent;
                        this.fixedDescent = this.defaultDescent;
                        this.topPadding = 0;
                        this.bottomPadding = 0;
                    } else {
                        float ratio = this.topRatio;
                        if (ratio == -1.0f) {
                            ratio = Math.abs((float) fontMetricsInt.ascent) / (fontMetricsInt.descent - fontMetricsInt.ascent);
                        }
                        // Growth gives the bottom (1 - ratio) of diff; shrinking scales diff by
                        // ratio and rounds toward zero, so diff -10 at ratio 0.8 moves descent by
                        // -8.
                        int descentOffset = (int) (float) (diff <= 0 ? Math.ceil(diff * ratio) : Math.ceil((1.0f - ratio) * diff));
                        int originalDescent = fontMetricsInt.descent;
                        int newDescent = descentOffset + originalDescent;
                        this.defaultDescent = newDescent;
                        int newAscent = newDescent - targetHeight;
                        this.defaultAscent = newAscent;
                        // With trimTop the first line keeps the font ascent and topPadding is 0;
                        // otherwise topPadding is the added space, 16 in the example above.
                        if (mode == 0 || diff >= 0) {
                            if (trimTop) {
                                newAscent = fontMetricsInt.ascent;
                            }
                            this.fixedAscent = newAscent;
                            if (trimBottom) {
                                newDescent = originalDescent;
                            }
                            this.fixedDescent = newDescent;
                            this.topPadding = fontMetricsInt.ascent - newAscent;
                            this.bottomPadding = newDescent - originalDescent;
                        } else if (mode == 2) {
                            int currentAscent = fontMetricsInt.ascent;
                            // Trimming keeps whichever edge lies closer to the baseline, otherwise
                            // the farther one.
                            this.fixedAscent = trimTop ? Math.max(currentAscent, newAscent) : Math.min(currentAscent, newAscent);
                            int currentDescent = fontMetricsInt.descent;
                            int adjustedDescent = this.defaultDescent;
                            this.fixedDescent = trimBottom ? Math.min(currentDescent, adjustedDescent) : Math.max(currentDescent, adjustedDescent);
                            this.topPadding = 0;
                            this.bottomPadding = 0;
                        }
                    }
                }
                // A single line is both first and last, so it gets both fixed values.
                fontMetricsInt.ascent = isFirstLine ? this.fixedAscent : this.defaultAscent;
                fontMetricsInt.descent = isLastLine ? this.fixedDescent : this.defaultDescent;
            }
        }
    }
}
