/*
 * One attachment tile of the compose screen's attachment strip (ComposeUtils2.renderAttachments):
 * the picked item's local uri and whether it is a video, the finished Blossom upload, the error
 * shown under the strip, whether its upload waits (uploads held back, e.g. until the network
 * allows them), the video-preparing progress while a video is transcoded (null when not
 * preparing) and the upload progress from 0 to 1.
 */
package unnamed;

import com.melneno.app.media.UploadedMedia;

public final class ComposeAttachment {
    public final String localUri;
    public final boolean video;
    public final UploadedMedia uploaded;
    public final qb7 error;
    public final boolean waiting;
    public final Float preparingProgress;
    public final float progress;

    public ComposeAttachment(String localUri, boolean video, UploadedMedia uploaded, qb7 error, boolean waiting, Float preparingProgress, float progress) {
        this.localUri = localUri;
        this.video = video;
        this.uploaded = uploaded;
        this.error = error;
        this.waiting = waiting;
        this.preparingProgress = preparingProgress;
        this.progress = progress;
    }
}
