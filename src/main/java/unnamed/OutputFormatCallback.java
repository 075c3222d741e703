/*
 * Callback receiving a frame's times with its Format and MediaFormat.
 */
package unnamed;

import android.media.MediaFormat;

public interface OutputFormatCallback {
    void onFrame(long time, long releaseTime, Format format, MediaFormat mediaFormat);
}
