/*
 * Wraps a CharSequence together with a packed range, optional style ranges, annotations and
 * paragraph info. Every character operation goes to the wrapped text. In the constructor, each
 * packed range is clamped by i12.l against the text length. Wrapping another AnnotatedText takes
 * its inner text, so wrappers never nest.
 */
package unnamed;

import java.util.List;

public final class AnnotatedText implements CharSequence {
    public final List annotations;
    public final wu6 paragraphInfo;
    public final CharSequence text;
    public final long rangeStart;
    public final aw6 charStyle;
    public final fu4 paragraphStyleRange;

    public AnnotatedText(CharSequence charSequence, long range, aw6 charStyle, fu4 paragraphStyleRange, List annotations, List otherList, wu6 paragraphInfo, int mask) {
        // Bits of the mask mark parameters left at their defaults.
        if ((mask & 4) != 0) {
            charStyle = null;
        }
        if ((mask & 8) != 0) {
            paragraphStyleRange = null;
        }
        this.annotations = (mask & 0x10) != 0 ? null : annotations;
        this.paragraphInfo = (mask & 0x40) != 0 ? null : paragraphInfo;
        // Unwrapping keeps text a plain sequence even when the input is itself an AnnotatedText.
        this.text = charSequence instanceof AnnotatedText ? ((AnnotatedText) charSequence).text : charSequence;
        // The clamp uses the length of the original input, which is the same as the unwrapped
        // text's length because length is delegated.
        this.rangeStart = i12.l(charSequence.length(), range);
        if (charStyle != null) {
            charStyle = new aw6(i12.l(charSequence.length(), charStyle.a));
        }
        this.charStyle = charStyle;
        if (paragraphStyleRange != null) {
            // Keeps the first value of the range pair and clamps only its aw6 part.
            paragraphStyleRange = new fu4(paragraphStyleRange.o, new aw6(i12.l(charSequence.length(), ((aw6) paragraphStyleRange.p).a)));
        }
        this.paragraphStyleRange = paragraphStyleRange;
    }

    @Override
    public final char charAt(int i) {
        return this.text.charAt(i);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AnnotatedText.class != obj.getClass()) {
            return false;
        }
        AnnotatedText other = (AnnotatedText) obj;
        // Compares the text through ni6.v0 rather than equals, and every other field through
        // qp2.p.
        return aw6.c(this.rangeStart, other.rangeStart) && qp2.p(this.charStyle, other.charStyle) && qp2.p(this.paragraphStyleRange, other.paragraphStyleRange) && qp2.p(this.annotations, other.annotations) && ni6.v0(this.text, other.text) && qp2.p(this.paragraphInfo, other.paragraphInfo);
    }

    public final int hashCode() {
        int textHash = this.text.hashCode() * 31;
        int unused = aw6.c;
        // Combines the text hash and the packed range with multiplier 31; each nullable field then
        // adds 0 when it is absent.
        int hash = e65.a(textHash, 31, this.rangeStart);
        aw6 style = this.charStyle;
        int hash2 = (hash + (style != null ? Long.hashCode(style.a) : 0)) * 31;
        fu4 styleRange = this.paragraphStyleRange;
        int hash3 = (hash2 + (styleRange != null ? styleRange.hashCode() : 0)) * 31;
        List list = this.annotations;
        int hash4 = (hash3 + (list != null ? list.hashCode() : 0)) * 31;
        wu6 info = this.paragraphInfo;
        return hash4 + (info != null ? info.hashCode() : 0);
    }

    @Override
    public final int length() {
        return this.text.length();
    }

    @Override
    public final CharSequence subSequence(int i, int i2) {
        return this.text.subSequence(i, i2);
    }

    public final String toString() {
        return this.text.toString();
    }
}
