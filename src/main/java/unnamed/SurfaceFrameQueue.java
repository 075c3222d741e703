/*
 * Buffers frames from several sources keyed in a SparseArray; the one under surfaceSlot is
 * primary. When every queue holds a frame, selectFrames pairs the primary head with the
 * closest-timed frame of each other source. dispatchFrames then renders that set through videoPipe
 * into an output from tempoLimiter and reports it to events. Afterwards the primary head is
 * consumed and the other queues are trimmed against the next primary frame. All queue access is
 * synchronized on this instance.
 */
package unnamed;

import android.content.Context;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ScheduledExecutorService;

public final class SurfaceFrameQueue implements ta2 {
    public final op3 clock;
    public final hm1 context;
    public EGLSurface currentSurface;
    public EGLDisplay display;
    public final kp3 events;
    public final sg7 executor;
    public final ay scheduleQueue;
    public final SparseArray sources;
    public boolean started;
    /**
     * Key of the primary source in sources; it starts at -1, and every lookup of the primary queue
     * goes through it.
     */
    public int surfaceSlot;
    public ej0 surfaces;
    public final sw6 tempoLimiter;
    public final ay timeSource;
    public h76 videoMetrics;
    public final zn videoPipe;

    public SurfaceFrameQueue(Context context, hm1 frameContext, ScheduledExecutorService scheduledExecutorService, op3 clock, kp3 eventSink) {
        this.clock = clock;
        this.events = eventSink;
        this.context = frameContext;
        this.videoPipe = new zn(context, (byte) 16);
        this.surfaceSlot = -1;
        this.sources = new SparseArray<>();
        this.tempoLimiter = new sw6(false, 1);
        this.scheduleQueue = new ay(1);
        this.timeSource = new ay(1);
        this.videoMetrics = h76.J;
        this.executor = new sg7(scheduledExecutorService, false, new fx(clock, (byte) 6));
        this.executor.f(new q61(this, (byte) 1), true);
    }

    // Picks the primary frame plus, for every other source, the queued frame closest to its timestamp.
    public final synchronized um5 selectFrames() {
        // When tempoLimiter.d() is zero, no set is formed and the shared empty list um5.s is
        // returned.
        if (this.tempoLimiter.d() == 0) {
            a12 empty = jk2.p;
            return um5.s;
        }
        int index = 0;
        // A single empty queue, primary or not, makes a full set impossible, so the empty list is
        // returned.
        for (int i = 0; i < this.sources.size(); i++) {
            if (((u61) this.sources.valueAt(i)).a.isEmpty()) {
                a12 empty = jk2.p;
                return um5.s;
            }
        }
        gk2 builder = new gk2(4);
        // The primary head is only peeked here; dispatchFrames removes it after rendering, through
        // dropFrames.
        t61 primaryFrame = (t61) ((u61) this.sources.get(this.surfaceSlot)).a.element();
        builder.b(primaryFrame);
        for (; index < this.sources.size(); index++) {
            if (this.sources.keyAt(index) != this.surfaceSlot) {
                u61 source = (u61) this.sources.valueAt(index);
                // A secondary queue with one frame and b unset yields nothing yet, since there is
                // no later frame to compare against.
                if (source.a.size() == 1 && !source.b) {
                    a12 empty = jk2.p;
                    return um5.s;
                }
                Iterator iterator = source.a.iterator();
                long minDistance = Long.MAX_VALUE;
                t61 closestFrame = null;
                // Walks the queue from the oldest frame, keeping the nearest one so far. Example
                // with the primary at 100 and frames 80, 95, 110: the distances are 20, 5 and 10,
                // and on reaching 110 the loop stops and adds 95.
                while (iterator.hasNext()) {
                    t61 frame = (t61) iterator.next();
                    long timestamp = frame.b.b;
                    long distance = Math.abs(timestamp - primaryFrame.b.b);
                    if (distance < minDistance) {
                        closestFrame = frame;
                        minDistance = distance;
                    }
                    // Stops at the first frame later than the primary, or at the last frame when b
                    // is set; a queue that ends before either adds no frame for this source.
                    if (timestamp > primaryFrame.b.b || !iterator.hasNext() && source.b) {
                        closestFrame.getClass();
                        builder.b(closestFrame);
                        break;
                    }
                }
            }
        }
        um5 frames = builder.g();
        // A source that contributed no frame leaves the count short of sources.size(), and the
        // whole set is discarded.
        if (frames.r != this.sources.size()) {
            a12 empty = jk2.p;
            return um5.s;
        }
        return frames;
    }

    @Override
    public final void b(long timestamp) {
        r61 task = new r61((byte) 0, timestamp, this);
        this.executor.f(task, true);
    }

    public final synchronized void dispatchFrames() throws mg7, ua2 {
        um5 frames = selectFrames();
        if (frames.isEmpty()) {
            return;
        }
        t61 target = (t61) frames.get(this.surfaceSlot);
        u97.o(4, "initialCapacity");
        Object[] sizes = new Object[4];
        int inputIndex = 0;
        int sizeIndex = 0;
        int sizeCount = 0;
        while (sizeIndex < frames.r) {
            ra2 texture = ((t61) frames.get(sizeIndex)).b.a;
            ja6 size = new ja6(texture.c, texture.d);
            int length = sizes.length;
            int nextCount = sizeCount + 1;
            int capacity = ck2.e(length, nextCount);
            if (capacity > sizes.length) {
                sizes = Arrays.copyOf(sizes, capacity);
            }
            sizes[sizeCount] = size;
            sizeIndex++;
            sizeCount = nextCount;
        }
        h76 videoMetrics = this.videoMetrics;
        um5 sizeList = jk2.i(sizeCount, sizes);
        videoMetrics.getClass();
        // The first size belongs to the primary frame, which selectFrames added first, so it sets
        // the output dimensions passed to tempoLimiter.
        ja6 outputSize = (ja6) sizeList.get(0);
        this.tempoLimiter.c(this.context, outputSize.a, outputSize.b);
        ra2 output = this.tempoLimiter.f();
        long timestamp = target.b.b;
        // The primary frame's timestamp is queued before rendering, and it is the one reported to
        // events below.
        this.scheduleQueue.a(timestamp);
        u97.o(4, "initialCapacity");
        Object[] inputs = new Object[4];
        int inputCount = 0;
        while (inputIndex < frames.r) {
            ha2 input = new ha2(((t61) frames.get(inputIndex)).b.a, ((t61) frames.get(inputIndex)).c);
            int length = inputs.length;
            int nextCount = inputCount + 1;
            int capacity = ck2.e(length, nextCount);
            if (capacity > inputs.length) {
                inputs = Arrays.copyOf(inputs, capacity);
            }
            inputs[inputCount] = input;
            inputIndex++;
            inputCount = nextCount;
        }
        this.videoPipe.t(jk2.i(inputCount, inputs), output);
        long fence = u97.B();
        this.timeSource.a(fence);
        this.events.a(this, output, timestamp);
        u61 primarySource = (u61) this.sources.get(this.surfaceSlot);
        // Exactly one primary frame is consumed, then the other queues are trimmed against the new
        // primary head.
        dropFrames(primarySource, 1);
        releaseOthers();
        // Once started, and with the primary queue drained, clock.t() is called.
        if (this.started && primarySource.a.isEmpty()) {
            this.clock.t();
        }
    }

    public final synchronized void releaseOthers() {
        for (int i = 0; i < this.sources.size(); i++) {
            if (this.sources.keyAt(i) != this.surfaceSlot) {
                trimQueue((u61) this.sources.valueAt(i));
            }
        }
    }

    public final synchronized void trimQueue(u61 taskQueue) {
        u61 primarySource = (u61) this.sources.get(this.surfaceSlot);
        // When the primary queue is empty and flagged b, every frame of the given queue is
        // dropped.
        if (primarySource.a.isEmpty() && primarySource.b) {
            dropFrames(taskQueue, taskQueue.a.size());
            return;
        }
        t61 queuedFrame = (t61) primarySource.a.peek();
        // With no primary frame, the filter gets Long.MIN_VALUE + 1 as its reference timestamp.
        long primaryTimestamp = queuedFrame != null ? queuedFrame.b.b : -9223372036854775807L;
        ArrayDeque pending = taskQueue.a;
        s61 filter = new s61(primaryTimestamp);
        iq2 filtered = new iq2(pending, filter);
        int count;
        // Counts the queued frames accepted by the timestamp filter.
        if (!((Object) filtered instanceof Collection)) {
            Iterator iterator = filtered.iterator();
            long total = 0L;
            while (true) {
                jq2 filteredIterator = (jq2) iterator;
                if (!filteredIterator.hasNext()) {
                    break;
                }
                filteredIterator.next();
                total += 1L;
            }
            count = k02.W(total);
        } else {
            count = ((Collection) (Object) filtered).size();
        }
        // All matching frames but one are dropped, counted from the head of the queue: 3 matches
        // drop 2, and 0 matches give max(-1, 0) = 0.
        count--;
        dropFrames(taskQueue, Math.max(count, 0));
    }

    public final synchronized void dropFrames(u61 taskQueue, int count) {
        for (int i = 0; i < count; i++) {
            // remove() takes from the head and throws NoSuchElementException if count exceeds the
            // queue size; each removed frame's a.b is then called with its timestamp.
            t61 frame = (t61) taskQueue.a.remove();
            frame.a.b(frame.b.b);
        }
    }
}
