/*
 * An error listener of a video frame processor: gets the processing error.
 */
package unnamed;

public interface ef1 {
    void onResult(androidx.media3.common.VideoFrameProcessingException error);
}
