/*
 * Keeps the state of VideoProcessor.transcodeWithRetry across suspension. invokeSuspend records
 * the resumed value, sets the sign bit of label, and re-enters transcodeWithRetry with null and
 * zero arguments plus this frame, so resumption relies on the saved uri, file, callback and ints.
 * A TranscodeException thrown while resuming propagates out of invokeSuspend.
 */
package unnamed;

import android.net.Uri;

import java.io.File;

// Holds the spilled locals of the suspended transcode call.
public final class FileLoadContinuation extends du0 {
    public Uri uri;
    public File file;
    public b72 callback;
    public int firstInt;
    public int secondInt;
    public int thirdInt;
    public Object result;
    public int label;
    public final VideoProcessor videoProcessor;

    public FileLoadContinuation(VideoProcessor videoProcessor, du0 continuation) {
        super(continuation);
        this.videoProcessor = videoProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws TranscodeException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.videoProcessor.transcodeWithRetry(null, null, 0, 0, 0, null, this);
    }
}
