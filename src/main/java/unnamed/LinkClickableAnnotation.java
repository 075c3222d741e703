/*
 * Value object for a clickable link annotation, identified by a tag, with styles and a listener
 * that may be null. Equality and hash cover all three fields, while the text form shows only the
 * tag.
 */
package unnamed;

public final class LinkClickableAnnotation extends LinkAnnotationBase {
    public final String tag;
    public final LinkStyles styles;
    public final LinkListener listener;

    public LinkClickableAnnotation(String tag, LinkStyles styles, LinkListener listener) {
        this.tag = tag;
        this.styles = styles;
        this.listener = listener;
    }

    @Override
    public final LinkListener getListener() {
        return listener;
    }

    @Override
    public final LinkStyles getStyles() {
        return styles;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinkClickableAnnotation)) {
            return false;
        }
        LinkClickableAnnotation other = (LinkClickableAnnotation) obj;
        // Fields are compared through Objects2.equal, which is how null styles or listeners are
        // handled.
        if (!Objects2.equal(this.tag, other.tag)) {
            return false;
        }
        if (!Objects2.equal(this.styles, other.styles)) {
            return false;
        }
        if (!Objects2.equal(this.listener, other.listener)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 combination. The tag must be non-null because its hashCode
        // is called directly; a null styles or listener adds 0.
        int result = this.tag.hashCode() * 31;
        LinkStyles styles = this.styles;
        result = (result + (styles != null ? styles.hashCode() : 0)) * 31;
        LinkListener listener = this.listener;
        return result + (listener != null ? listener.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Two annotations with the same tag print alike even when their styles or listeners
        // differ.
        return FilterFactory.concat("LinkAnnotation.Clickable(tag=", this.tag, ")");
    }
}
