package unnamed;

/**
 * A laid-out text block that callers query for bounds, line and length counts and selection paths,
 * compare with another layout, and draw.
 */
public interface TextLayout {
    q15 getBounds();

    q15 getBoundingBox();

    int getLineCount();

    q15 getBoundsForOffset(long offset);

    Range getRange();

    q15 getCursorBounds();

    int getLength();

    q15 getOutline();

    int getLineBreak();

    boolean isEmpty();

    boolean isSameLayout(TextLayout textLayout);

    SelectionPath getSelectionPath(Range range);

    yl0 getParagraph();

    void draw(TraversalStopper traversalStopper);
}
