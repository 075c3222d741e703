/*
 * A note's text as one plain display block, used when it is not parsed as markdown.
 */
package unnamed;

public final class AnnotatedWrapper implements ArticleBlock {
    public final StyledText text;

    public AnnotatedWrapper(StyledText text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AnnotatedWrapper)) return false;
        AnnotatedWrapper o = (AnnotatedWrapper) other;
        return java.util.Objects.equals(this.text, o.text);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(text);
    }

    @Override
    public String toString() {
        return "AnnotatedWrapper(text=" + text + ")";
    }
}
