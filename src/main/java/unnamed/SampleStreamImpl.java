/*
 * Reads samples for one track of a ProgressivePeriod, indexing its sampleQueues array by
 * trackIndex. isReady, skipData and readData all bail out when the period suppresses reads.
 * skipData and readData lock the track's queue to inspect its read position, then advance it. A
 * skip or read that yields nothing asks the period to start a deferred retry, and maybeThrowError
 * rethrows key-session, fatal loader or over-retried task errors.
 */
package unnamed;

import java.io.IOException;

public final class SampleStreamImpl implements SampleStream {

    public final ProgressivePeriod sampleQueue;

    public final int trackIndex;

    /**
     * allowSkip only decides the value getTrackType returns: 4 when set, 0 otherwise.
     */
    public final boolean allowSkip;

    public SampleStreamImpl(ProgressivePeriod sampleQueue, int trackIndex, boolean allowSkip) {
        this.sampleQueue = sampleQueue;
        this.trackIndex = trackIndex;
        this.allowSkip = allowSkip;
    }

    @Override
    public boolean isReady() {
        return !sampleQueue.suppressRead() && sampleQueue.sampleQueues[trackIndex].isReady(sampleQueue.loadingFinished);
    }

    @Override
    public int skipData(long positionUs) {
        ProgressivePeriod sampleQueue = this.sampleQueue;
        int i = trackIndex;
        if (sampleQueue.suppressRead()) {
            return 0;
        }
        sampleQueue.maybeNotifyDownstreamFormat(i);
        TrackSampleQueue queue = sampleQueue.sampleQueues[i];
        boolean loadingFinished = sampleQueue.loadingFinished;
        int skipCount = 0;
        synchronized (queue) {
            int relativeIndex = queue.getRelativeIndex(queue.readPosition);
            int readPosition = queue.readPosition;
            int length = queue.length;
            // Nothing is skipped when no unread samples remain or when the target time is before
            // the next sample's time.
            if (readPosition != length && positionUs >= queue.timesUs[relativeIndex]) {
                // Past the largest queued timestamp with loading finished, every remaining sample
                // is skipped; for example readPosition 3 and length 8 gives 5.
                if (positionUs > queue.largestQueuedTimestampUs && loadingFinished) {
                    skipCount = length - readPosition;
                } else {
                    // Otherwise findSampleBefore searches the length - readPosition remaining
                    // samples from relativeIndex up to positionUs, and a result of -1 becomes 0.
                    skipCount = queue.findSampleBefore(relativeIndex, length - readPosition, positionUs, true);
                    if (skipCount == -1) {
                        skipCount = 0;
                    }
                }
            }
        }
        synchronized (queue) {
            // The count is applied under a second lock, so this check fails if the queue no longer
            // holds that many samples past the read position.
            Checks.checkState(skipCount >= 0 && queue.readPosition + skipCount <= queue.length);
            queue.readPosition += skipCount;
        }
        // A zero skip lets the period schedule a deferred retry.
        if (skipCount == 0) {
            sampleQueue.maybeStartDeferredRetry(i);
        }
        return skipCount;
    }

    // Returns -5 when a format was read, -4 when a buffer was filled and -3 when nothing was read.
    @Override
    public int readData(LinkPreviewEntry formatHolder, InputBuffer buffer, int readFlags) {
        int i = trackIndex;
        ProgressivePeriod sampleQueue = this.sampleQueue;
        if (sampleQueue.suppressRead()) {
            return -3;
        }
        sampleQueue.maybeNotifyDownstreamFormat(i);
        TrackSampleQueue queue = sampleQueue.sampleQueues[i];
        boolean loadingFinished = sampleQueue.loadingFinished;
        // Value 2 in readFlags forces a format result even when the format has not changed.
        boolean formatRequired = (readFlags & 2) != 0;
        SampleExtras extrasHolder = queue.extrasHolder;
        int result;
        synchronized (queue) {
            // Cleared first, so it is true only when this call finds a sample that cannot be read
            // yet.
            buffer.waitingForKeys = false;

            int firstIndex = queue.firstIndex;
            int readPosition = queue.readPosition;
            int absoluteReadIndex = firstIndex + readPosition;
            int endIndex = queue.endIndex;
            // An endIndex of -1 means no end is set; otherwise reading at or past it counts as
            // ended.
            boolean hasContentEnded = endIndex != -1 && absoluteReadIndex >= endIndex;
            int pendingEndIndex = queue.pendingEndIndex;
            // A sample is available when unread samples remain, the read index has not reached a
            // pending end while no end is set, and content has not ended.
            if (readPosition != queue.length
                    && !(endIndex == -1 && pendingEndIndex != -1 && absoluteReadIndex >= pendingEndIndex)
                    && !hasContentEnded) {
                TrackFormat format = ((SampleMetadata) queue.sharedMetadata.get(absoluteReadIndex)).format;
                // The sample is returned only when its format was already sent downstream and no
                // format was forced; otherwise the format is reported first with -5, and the
                // sample comes on a later call.
                if (!formatRequired && format == queue.downstreamFormat) {
                    int relativeReadIndex = queue.getRelativeIndex(queue.readPosition);
                    // If the sample may not be read yet, the buffer is marked as waiting for keys
                    // and -3 is returned.
                    if (!queue.mayReadSample(relativeReadIndex)) {
                        buffer.waitingForKeys = true;
                        result = -3;
                    } else {
                        buffer.flags = queue.flags[relativeReadIndex];
                        // The last queued sample gets flag 536870912 once loading has finished or
                        // the last sample is queued.
                        if (queue.readPosition == queue.length - 1 && (loadingFinished || queue.lastSampleQueued)) {
                            buffer.addFlag(536870912);
                        }

                        buffer.timeUs = queue.timesUs[relativeReadIndex];

                        // Size, offset and crypto data go into the queue's extras holder, which
                        // the data copy below reads.
                        extrasHolder.size = queue.sizes[relativeReadIndex];
                        extrasHolder.offset = queue.offsets[relativeReadIndex];
                        extrasHolder.cryptoData = queue.cryptoDatas[relativeReadIndex];

                        result = -4;
                    }
                } else {
                    queue.onFormatResult(format, formatHolder);
                    result = -5;
                }
            } else if (loadingFinished || queue.lastSampleQueued || hasContentEnded) {
                // End of stream
                buffer.flags = 4;
                buffer.timeUs = Long.MIN_VALUE;
                result = -4;
            } else {
                TrackFormat upstreamFormat = queue.upstreamFormat;
                // With no sample to read, a new or forced upstream format is still reported;
                // otherwise nothing is read.
                if (upstreamFormat == null || !formatRequired && upstreamFormat == queue.downstreamFormat) {
                    result = -3;
                } else {
                    queue.onFormatResult(upstreamFormat, formatHolder);
                    result = -5;
                }
            }
        }

        // Copying data and advancing happen outside the lock, and only for real samples, not for
        // the end-of-stream buffer with flag 4.
        if (result == -4 && !buffer.hasFlag(4)) {
            boolean peek = (readFlags & 1) != 0;
            // Value 4 in readFlags skips copying the sample bytes, but the read position still
            // advances unless this is a peek.
            if ((readFlags & 4) == 0) {
                SampleDataReader dataQueue = queue.dataQueue;
                SampleExtras extras = queue.extrasHolder;
                DataNode node = (DataNode) dataQueue.readNode;
                // A peek reads from the current node without storing the node it returns, so the
                // next read starts at the same place; a normal read moves readNode forward.
                if (peek) {
                    SampleDataReader.readSampleData(node, buffer, extras, (ParsableBytes) dataQueue.scratch);
                } else {
                    dataQueue.readNode = SampleDataReader.readSampleData(node, buffer, extras, (ParsableBytes) dataQueue.scratch);
                }
            }
            // Peeking leaves readPosition unchanged, so the same sample is returned again on the
            // next read.
            if (!peek) {
                queue.readPosition++;
            }
        }
        if (result == -3) {
            sampleQueue.maybeStartDeferredRetry(i);
        }
        return result;
    }

    @Override
    public void maybeThrowError() {
        try {
            int i = trackIndex;
            ProgressivePeriod sampleQueue = this.sampleQueue;
            TrackSampleQueue queue = sampleQueue.sampleQueues[i];
            KeySession session = queue.drmSession;
            // A key session in state 1 throws its error before any loader error is checked.
            if (session != null && session.getState() == 1) {
                KeySessionError error = queue.drmSession.getError();
                throw error;
            }
            LoadRunner loader = sampleQueue.loader;
            int minRetryCount = sampleQueue.errorPolicy.getMinimumLoadableRetryCount(sampleQueue.dataType);
            IOException fatalError = (IOException) loader.fatalError;
            if (fatalError != null) {
                throw fatalError;
            }
            LoadJob task = (LoadJob) loader.currentTask;
            if (task != null) {
                // Integer.MIN_VALUE from the policy means the task's own default count is used.
                // The current error is thrown only once errorCount exceeds that count; with a
                // count of 3, the fourth error is thrown.
                int retryCount = minRetryCount == Integer.MIN_VALUE ? task.defaultMinRetryCount : minRetryCount;
                IOException currentError = task.currentError;
                if (currentError != null && task.errorCount > retryCount) {
                    throw currentError;
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows checked exceptions such as IOException as they are, without wrapping them.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public int getTrackType() {
        return allowSkip ? 4 : 0;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
