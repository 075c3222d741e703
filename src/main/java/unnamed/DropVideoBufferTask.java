/*
 * Represents one decoded video frame, identified by its buffer and index, that is waiting for a
 * decision. releaseAt hands the frame to the renderer to show at a timestamp. dropBuffer discards
 * the frame without showing it.
 */
package unnamed;

import android.os.Trace;

public final class DropVideoBufferTask implements FrameTask {
    public final VideoBuffer buffer;

    public final int bufferIndex;

    public final VideoRenderer2 renderer;

    public DropVideoBufferTask(VideoRenderer2 videoRenderer, VideoBuffer videoBuffer, int i, long j) {
        this.renderer = videoRenderer;
        this.buffer = videoBuffer;
        this.bufferIndex = i;
    }

    @Override // unnamed.FrameTask
    public final void releaseAt(long j) {
        this.renderer.render(this.buffer, this.bufferIndex, j);
    }

    @Override // unnamed.FrameTask
    public final void dropBuffer() {
        Trace.beginSection("dropVideoBuffer");
        this.buffer.release(this.bufferIndex);
        Trace.endSection();
        // The buffer is released first, inside the trace section. Only after that is the renderer
        // told through updateQueue.
        this.renderer.updateQueue(0, 1);
    }
}
