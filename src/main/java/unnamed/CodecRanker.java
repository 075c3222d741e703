/*
 * Maps a MediaCodecInfo to an int rank; callers decide how ranks order codecs.
 */
package unnamed;

import android.media.MediaCodecInfo;

public interface CodecRanker {
    int rank(MediaCodecInfo mediaCodecInfo);
}
