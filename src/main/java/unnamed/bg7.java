/*
 * The image a video without a thumbnail shows (NoteMediaComposables.renderMedia): the video's first
 * frame, loaded through the image loader's video-frame components (VideoFrameModel at 0 ms).
 */
package unnamed;

public final class bg7 extends VideoFrameModel {
    public bg7(String url) {
        super(url, 0L);
    }
}
