/*
 * Wraps a character sequence together with a selection, an optional composition range, an optional
 * annotation, a span list and a paragraph style. All CharSequence calls go to the wrapped text.
 * The constructor reads bits of its last argument as requests to drop parameters and unwraps a
 * nested SelectionText, so text holds the inner text instead of another wrapper. It also passes
 * each range, with the text length, to nq5.c. equals and hashCode cover every stored field, while
 * length and toString see only the text.
 */
package unnamed;

import java.util.List;

public final class SelectionText implements CharSequence {
    public final CharSequence text;
    public final long selection;
    public final ru5 composition;
    public final Ratio linkAnnotation;
    public final List spans;
    public final kt5 paragraphStyle;

	public SelectionText(CharSequence charSequence, long b, ru5 ru5, Ratio annotationInfo, List list, List otherList, kt5 kt5, int i) {
	    // Bit 4 drops the composition, 8 the annotation, 16 the span list and 64 the paragraph
	    // style. For example, i = 20 keeps the annotation and style but nulls the composition and
	    // spans.
	    if((i&4)!=0){
	    	ru5=null;
	    }
	    if((i&8)!=0){
	    	annotationInfo=null;
	    }
	    Ratio adjustedAnnotation = null;
	    List effectiveList = (i & 16) != 0 ? null : list;
	    kt5 effectiveStyle = (i & 64) != 0 ? null : kt5;
	    this.spans = effectiveList;
	    this.paragraphStyle = effectiveStyle;
	    this.text = charSequence instanceof SelectionText ? ((SelectionText) charSequence).text : charSequence;
	    // Ranges are adjusted against the length of the given sequence. For a nested SelectionText
	    // that equals the inner text's length, since length() delegates.
	    this.selection = nq5.c(charSequence.length(), b);
	    ru5 effru5;
	    if (ru5 != null) {
	        long a = ru5.a;
	        effru5 = new ru5(nq5.c(charSequence.length(), a));
	    } else {
	        effru5 = null;
	    }
	    this.composition = effru5;
	    if (annotationInfo != null) {
	        // The annotation keeps its n value but gets a new ru5 built from the adjusted range.
	        // Its o must be an ru5, or the cast throws ClassCastException.
	        long range = ((ru5) annotationInfo.o).a;
	        ru5 ru52 = new ru5(nq5.c(charSequence.length(), range));
	        Object n = annotationInfo.n;
	        adjustedAnnotation = new Ratio(n, ru52);
	    }
	    this.linkAnnotation = adjustedAnnotation;
	}

    @Override
    public final char charAt(int index) {
        return this.text.charAt(index);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (SelectionText.class != other.getClass()) {
            return false;
        } else {
            SelectionText that = (SelectionText)other;
            // The selection longs are compared first. The text is compared through StringOps.X,
            // not equals, and only after every other field has matched.
            return !ru5.c(this.selection, that.selection) ? false : (!Objects2.m(this.composition, that.composition) ? false : (!Objects2.m(this.linkAnnotation, that.linkAnnotation) ? false : (!Objects2.m(this.spans, that.spans) ? false : (!StringOps.X(this.text, that.text) ? false : Objects2.m(this.paragraphStyle, that.paragraphStyle)))));
        }
    }

    @Override
    public final int hashCode() {
        int result = this.text.hashCode() * 31;
        result = HashUtil.a(result, 31, this.selection);
        // The composition contributes its raw range long, not the ru5 object's hash. Null fields
        // count as 0 before each multiplication by 31.
        result = (result + (this.composition != null ? Long.hashCode(this.composition.a) : 0)) * 31;
        result = (result + (this.linkAnnotation != null ? this.linkAnnotation.hashCode() : 0)) * 31;
        result = (result + (this.spans != null ? this.spans.hashCode() : 0)) * 31;
        return result + (this.paragraphStyle != null ? this.paragraphStyle.hashCode() : 0);
    }

    @Override
    public final int length() {
        return this.text.length();
    }

    @Override
    public final CharSequence subSequence(int startIndex, int endIndex) {
        return this.text.subSequence(startIndex, endIndex);
    }

    @Override
    public final String toString() {
        // Only the text is returned; the selection, composition and spans do not appear.
        return this.text.toString();
    }
}
