/*
 * One attachment as a note's NIP-92 imeta tag describes it: url, MIME type, sha256, size,
 * dimensions, optional blurhash, poster image and duration in seconds. Written from its callers
 * (UploadedMedia.toAttachment, NostrNoteActions.buildImetaTags).
 */
package unnamed;

public final class MediaMeta {
    public final String url;
    public final String mimeType;
    public final String sha256;
    public final long size;
    public final int width;
    public final int height;
    public final String blurhash;
    public final String image;
    public final Double duration;

    public MediaMeta(String url, String mimeType, String sha256, long size, int width, int height, String blurhash, String image, Double duration) {
        this.url = url;
        this.mimeType = mimeType;
        this.sha256 = sha256;
        this.size = size;
        this.width = width;
        this.height = height;
        this.blurhash = blurhash;
        this.image = image;
        this.duration = duration;
    }
}
