/*
 * Operations for feeding input buffers to a codec and controlling its lifecycle, parameters and
 * flushing.
 */
package unnamed;

import android.os.Bundle;

public interface CodecSink {
    void flush();
    void queueBuffer(int inputBufferIndex, Buffer2 buffer, long presentationTimeUs, int flags);
    void queueClearBuffer(int inputBufferIndex, int offset, int size, long presentationTimeUs);
    void setParameters2(Bundle params);
    void shutdown();
    void start();
    void stop();
}
