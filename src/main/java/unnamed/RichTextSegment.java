/*
 * Root of the segment types; each subtype exposes the source text it covers.
 */
package unnamed;

/**
 * Base class for a parsed segment of rich text.
 */
public abstract class RichTextSegment {
    public abstract String getText();
}
