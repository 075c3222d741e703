/*
 * A text span that draws and measures its text in a given typeface (Compose's TypefaceSpan on
 * Android text, kind 1).
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class b42 extends MetricAffectingSpan {
    public final Typeface typeface;
    public final byte kind;

    public b42(Typeface typeface, byte kind) {
        this.typeface = typeface;
        this.kind = kind;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
