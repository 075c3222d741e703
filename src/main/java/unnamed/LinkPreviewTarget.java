/*
 * What a note's link preview shows (LinkPreviewKt.rememberLinkPreview): the link, taken from the
 * start of the note's text, and its loaded preview. As the note rows' NotePrefix its text is the
 * link, which the row drops from the shown text while the preview card stands for it.
 */
package unnamed;

public final class LinkPreviewTarget extends NotePrefix {
    public final String url;
    public final LinkPreview preview;

    public LinkPreviewTarget(String url, LinkPreview preview) {
        super(url);
        this.url = url;
        this.preview = preview;
    }
}
