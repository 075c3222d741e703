/*
 * A rich-text segment whose shown text was substituted (a name put in for an entity); when a
 * replacement is given the plain-text rendering uses it instead of the source text.
 */
package unnamed;

public final class SubstitutedSegment extends RichTextSegment {
    public final String text;

    public SubstitutedSegment(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
