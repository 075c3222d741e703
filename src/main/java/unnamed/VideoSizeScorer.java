/*
 * Scores a codec by comparing the size MediaCodecUtils reports for it with the requested width and
 * height, using Integer.MAX_VALUE for a codec that cannot be used.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.util.Size;

public final class VideoSizeScorer implements VideoSizeScorerBase {
  public final String mimeType;
  public final int width;
  public final int height;
  public final boolean exactMatch;

  public VideoSizeScorer(int width, int height, String mimeType, boolean exactMatch) {
    this.mimeType = mimeType;
    this.width = width;
    this.height = height;
    this.exactMatch = exactMatch;
  }

  @Override
  public final int score(MediaCodecInfo mediaCodecInfo) {
    Size sizeForMimeType =
            MediaCodecUtils.getSizeForMimeType(
                    mediaCodecInfo, this.mimeType, this.width, this.height);
    // No size gives Integer.MAX_VALUE. With exactMatch false the score is the absolute area
    // difference, so 1920x1080 against 1280x720 gives 2073600 - 921600 = 1152000; with it true
    // only identical dimensions score 0.
    return sizeForMimeType != null
        ? !this.exactMatch
            ? Math.abs(
                (this.width * this.height)
                    - (sizeForMimeType.getWidth() * sizeForMimeType.getHeight()))
            : (sizeForMimeType.getWidth() == this.width
                    && sizeForMimeType.getHeight() == this.height)
                ? 0
                : Integer.MAX_VALUE
        : Integer.MAX_VALUE;
  }
}
