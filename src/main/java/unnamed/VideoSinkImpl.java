/*
 * Implements VideoSink by handing surface and playback control to a FrameInput, timing to a
 * FrameClock, and timestamps to a StreamTimeline that tracks input, output and target times.
 * queueFrame records each frame's time, keeps the task in pendingFrames and schedules a
 * DeferredTask on the current executor, while render drives the timeline. setInputFormat queues
 * size and stream-position changes keyed just after the latest input time so they reach later
 * frames, and flushBuffers folds those queues down.
 */
package unnamed;

import android.view.Surface;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class VideoSinkImpl implements VideoSink {
    public Surface surface;
    public final FrameInput frameProcessorInput;
    public final FrameClock frameClock;
    public final StreamTimeline streamTimeline;
    public final FrameRateEstimator frameRateEstimator;
    /**
     * Frame tasks added by queueFrame and emptied by flushBuffers.
     */
    public final ArrayDeque pendingFrames;
    public MediaFormatHolder inputFormat;
    /**
     * Starts at -9223372036854775807, so the first setInputFormat with any other position counts
     * as a change.
     */
    public long lastPositionUs;
    public ReleaseMode releaseMode;
    public Executor executor;
    public OutputFormatCallback listener;

    public VideoSinkImpl(FrameInput frameInput, FrameClock frameClock, FrameListener frameListener) {
        this.frameProcessorInput = frameInput;
        this.frameClock = frameClock;
        frameInput.listener = frameListener;
        this.frameRateEstimator = new FrameRateEstimator(new FrameRateFunction(frameInput, (byte) 7));
        this.streamTimeline = new StreamTimeline(new TimelineCallback(this), frameInput, frameClock, this.frameRateEstimator);
        this.pendingFrames = new ArrayDeque();
        MediaFormat2 builder = new MediaFormat2();
        this.inputFormat = new MediaFormatHolder(builder);
        this.lastPositionUs = -9223372036854775807L;
        this.releaseMode = ReleaseMode.DEFAULT;
        // Deferred frame work runs through a DirectExecutor until setListener swaps in
        // ImmediateExecutor.INSTANCE.
        this.executor = new DirectExecutor((byte) 1);
        this.listener = new NoOpFormatCallback();
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final Surface getInputSurface() {
        Surface surface = this.surface;
        // Throws NullPointerException if no output surface has been set, or after clearSurface.
        Objects.requireNonNull(surface);
        return surface;
    }

    @Override
    public final void resetTimeline() {
        StreamTimeline streamTimeline = this.streamTimeline;
        long j = streamTimeline.inputTimeUs;
        // With no frame ever queued, input and output are both set to Long.MIN_VALUE so target
        // equals output and isEnded is true at once; otherwise the target becomes the last input
        // time, e.g. a last frame at 5000 means isEnded waits until output reaches 5000.
        if (j == -9223372036854775807L) {
            j = Long.MIN_VALUE;
            streamTimeline.inputTimeUs = Long.MIN_VALUE;
            streamTimeline.outputTimeUs = Long.MIN_VALUE;
        }
        streamTimeline.targetTimeUs = j;
    }

    @Override
    public final boolean isEnded() {
        StreamTimeline streamTimeline = this.streamTimeline;
        long j = streamTimeline.targetTimeUs;
        // False while target holds -9223372036854775807, which queueFrame writes back on every new
        // frame.
        return j != -9223372036854775807L && streamTimeline.outputTimeUs == j;
    }

    @Override
    public final void finishStream() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean queueFrame(long j, FrameTask frameTask) {
        // Always accepts: records the time, makes it the latest input time and clears the end
        // target so isEnded stays false until the next resetTimeline.
        this.pendingFrames.add(frameTask);
        StreamTimeline streamTimeline = this.streamTimeline;
        streamTimeline.positions.record(j);
        streamTimeline.inputTimeUs = j;
        streamTimeline.targetTimeUs = -9223372036854775807L;
        this.executor.execute(new DeferredTask(this, (byte) 19));
        return true;
    }

    @Override
    public final void release() {
        this.frameClock.reset();
        FrameInput frameInput = this.frameProcessorInput;
        // After the clock reset, deactivates the input and its surface state and releases a
        // pending surface session if there is one.
        frameInput.active = false;
        frameInput.lastTimeUs = -9223372036854775807L;
        SurfaceState surfaceState = frameInput.surfaceState;
        surfaceState.enabled = false;
        SurfaceSession surfaceSession = surfaceState.pendingSurface;
        if (surfaceSession != null) {
            surfaceSession.release();
        }
        surfaceState.reset();
    }

    @Override
    public final void clearOutput() {
        this.frameClock.reset();
        this.frameProcessorInput.deactivate();
    }

    @Override
    public final void setStreamStart(long j) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setFrameRateMode(int i) {
        SurfaceState surfaceState = this.frameProcessorInput.surfaceState;
        // Skips applyMode when the mode is unchanged.
        if (surfaceState.mode == i) {
            return;
        }
        surfaceState.mode = i;
        surfaceState.applyMode(true);
    }

    @Override
    public final void setPlaybackSpeed(float f) {
        this.frameProcessorInput.setSpeed(f);
    }

    @Override
    public final void clearSurface() {
        this.surface = null;
        this.frameProcessorInput.setSurface(null);
    }

    @Override
    public final void setListener(ReleaseHandler releaseHandler) {
        this.releaseMode = releaseHandler;
        this.executor = ImmediateExecutor.INSTANCE;
    }

    @Override
    public final boolean isFormatSupported(MediaFormatHolder mediaFormatHolder) {
        return true;
    }

    @Override
    public final void flushBuffers(boolean z) {
        // A true argument also resets the input's surface state and timing and lowers its state to
        // at most 1, e.g. 2 becomes 1 and 0 stays 0.
        if (z) {
            FrameInput frameInput = this.frameProcessorInput;
            frameInput.surfaceState.reset2();
            frameInput.startTimeUs = -9223372036854775807L;
            frameInput.state = Math.min(frameInput.state, 1);
            frameInput.lastTimeUs = -9223372036854775807L;
            frameInput.pending = false;
        }
        this.frameClock.reset();
        StreamTimeline streamTimeline = this.streamTimeline;
        TimedQueue formatQueue = streamTimeline.formatQueue;
        PositionTracker positionTracker = streamTimeline.positions;
        // Clears recorded positions and all three timeline times, so isEnded is false until
        // resetTimeline runs again.
        positionTracker.index = 0;
        positionTracker.lastIndex = -1;
        positionTracker.count = 0;
        streamTimeline.inputTimeUs = -9223372036854775807L;
        streamTimeline.outputTimeUs = -9223372036854775807L;
        streamTimeline.targetTimeUs = -9223372036854775807L;
        TimedQueue timedQueue = streamTimeline.offsetQueue;
        // Queued offset changes are folded: entries are popped until one is left, and that one is
        // applied directly as pendingTimeUs, leaving the queue empty.
        if (timedQueue.size() > 0) {
            Decoder2.checkState(timedQueue.size() > 0);
            while (timedQueue.size() > 1) {
                timedQueue.pop();
            }
            Long l = (Long) timedQueue.pop();
            Objects.requireNonNull(l);
            streamTimeline.pendingTimeUs = l.longValue();
        }
        // The format queue is folded the same way, but the remaining size is added back at key 0
        // so it applies from the first frame after the flush.
        if (formatQueue.size() > 0) {
            Decoder2.checkState(formatQueue.size() > 0);
            while (formatQueue.size() > 1) {
                formatQueue.pop();
            }
            TrackGroups trackGroups = (TrackGroups) formatQueue.pop();
            Objects.requireNonNull(trackGroups);
            formatQueue.add(0L, trackGroups);
        }
        this.pendingFrames.clear();
    }

    @Override
    public final void setStreamOffsets(List list) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void render(long j, long j2) throws VideoFrameException {
        try {
            this.streamTimeline.render(j, j2);
        } catch (Commands e) {
            throw new VideoFrameException(e, this.inputFormat);
        }
    }

    @Override
    public final void setDroppingFrames(boolean z) {
        this.frameProcessorInput.setPaused(z);
    }

    @Override
    public final boolean handleFrame(boolean z) {
        return this.frameProcessorInput.accept(z);
    }

    @Override
    public final void setFormatCallback(OutputFormatCallback outputFormatCallback) {
        this.listener = outputFormatCallback;
    }

    @Override
    public final void setOutputSurface(Surface surface, SurfaceSize surfaceSize) {
        this.surface = surface;
        this.frameProcessorInput.setSurface(surface);
    }

    @Override
    public final boolean hasOutput() {
        return true;
    }

    @Override
    public final void setInputFormat(int i, long j, MediaFormatHolder mediaFormatHolder, List list) {
        // Precondition: the list passed in must be empty.
        Decoder2.checkEmpty(list.isEmpty());
        int i2 = mediaFormatHolder.width;
        int i3 = mediaFormatHolder.height;
        int i4 = this.inputFormat.width;
        StreamTimeline streamTimeline = this.streamTimeline;
        // A size change is queued to apply after the last queued frame: with inputTimeUs 40000 the
        // key is 40001, and with no frame yet it is 0.
        if (i2 != i4 || i3 != this.inputFormat.height) {
            TimedQueue formatQueue = streamTimeline.formatQueue;
            long j2 = streamTimeline.inputTimeUs;
            formatQueue.add(j2 == -9223372036854775807L ? 0L : j2 + 1, new TrackGroups(i2, i3));
        }
        float f = mediaFormatHolder.frameRate;
        // A new frame rate resets the estimator's windows, sample count and timing so estimates
        // restart from that rate.
        if (f != this.inputFormat.frameRate) {
            FrameRateEstimator frameRateEstimator = this.frameRateEstimator;
            frameRateEstimator.frameRate = f;
            frameRateEstimator.fpsWindow.reset();
            frameRateEstimator.durationWindow.reset();
            frameRateEstimator.estimating = false;
            frameRateEstimator.lastTimeUs = -9223372036854775807L;
            frameRateEstimator.sampleCount = 0;
            frameRateEstimator.reset();
        }
        this.inputFormat = mediaFormatHolder;
        if (j != this.lastPositionUs) {
            // Before any position is recorded, the new stream position is applied at once; after
            // that it is queued just after the last input time, or at a fixed negative key when
            // none is set.
            if (streamTimeline.positions.count == 0) {
                streamTimeline.clock.updatePosition(i);
                streamTimeline.pendingTimeUs = j;
            } else {
                TimedQueue timedQueue = streamTimeline.offsetQueue;
                long j3 = streamTimeline.inputTimeUs;
                timedQueue.add(j3 == -9223372036854775807L ? -4611686018427387904L : j3 + 1, j);
            }
            this.lastPositionUs = j;
        }
    }

    @Override
    public final void signalEos() {
        FrameInput frameInput = this.frameProcessorInput;
        // Moves the input from state 0 to 1; any other state is left as it is.
        if (frameInput.state == 0) {
            frameInput.state = 1;
        }
    }
}
