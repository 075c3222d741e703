/*
 * Several unrelated roles in one class, chosen by which constructor set its three untyped slots.
 * Every method casts the slots to the types its role stored, so a method must only be called on
 * an instance built for that role. Its reply-chain role is NoteChainResolver (NoteChainResolver.kt).
 */
package unnamed

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import com.melneno.app.R
import com.melneno.nostr.model.AddressRef
import com.melneno.nostr.model.Note
import java.io.IOException
import java.util.Collections
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.withContext
import rust.nostr.sdk.Filter
import androidx.media3.common.Format as TrackFormat
import androidx.media3.common.Format.Builder as TrackFormatBuilder
import androidx.media3.common.util.TimestampAdjuster as SampleTimestampAdjuster
import androidx.media3.extractor.ExtractorOutput as ExtractorSink
import androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator as TrackIdSource
import androidx.media3.extractor.ts.SectionPayloadReader as SectionPayloadConsumer
import androidx.media3.common.util.ParsableByteArray as ParsedBytes
import androidx.media3.common.util.Assertions
import androidx.media3.extractor.TrackOutput as SampleSink
import androidx.media3.common.text.Cue as CueText
import androidx.media3.extractor.text.webvtt.WebvttCueInfo as TimedCue
import androidx.media3.extractor.text.Subtitle as TimedCues
import okhttp3.Call as HttpCall
import okhttp3.Response as HttpResponse
import okhttp3.Callback as HttpCallback
import androidx.media3.common.MimeTypes as MimeTypeUtil
import androidx.compose.runtime.internal.ThreadMap as ThreadValueMap
import androidx.compose.runtime.internal.currentThreadId
private typealias DerivedValue = androidx.compose.runtime.State<Any?>
private typealias ObservableValue = androidx.compose.runtime.State<Any?>

/**
 * Serves several small helper roles; which of the three slots hold what depends on the
 * constructor that was used.
 */
class NoteReferenceResolver : TimedCues, SectionPayloadConsumer, ResultCallback, HttpCallback, ListenerHandle {
    /**
     * Untyped slot. Its content depends on the constructor, or on init for the sample-reader role,
     * and each method casts it to what it needs.
     */
    @JvmField var primary: Any? = null
    @JvmField var tertiary: Any? = null
    @JvmField var secondary: Any? = null

    /**
     * Leaves all three slots null. Methods that read a slot, such as layoutInfo on secondary, need
     * it to be set first.
     */
    constructor()

    /**
     * Picks slot contents by kind. Kind 12 provides the empty per-thread map reference and the
     * lock object that setForCurrentThread and getForCurrentThread use. Kind 13 leaves everything
     * null. Any kind not listed gets a HashSet and two HashMaps.
     */
    constructor(kind: Byte) {
        when (kind.toInt()) {
            7 -> primary = KeyedLists()
            12 -> {
                primary = AtomicReference(ThreadMaps.EMPTY)
                secondary = Any()
            }
            13 -> primary = null
            16 -> {
                primary = WeakHashMap<Any?, Any?>()
                secondary = WeakHashMap<Any?, Any?>()
                tertiary = WeakHashMap<Any?, Any?>()
            }
            else -> {
                primary = HashSet<Any?>()
                tertiary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Builds the track format used by the sample-reader role. init sends it to the sink, and
     * consume replaces it when the subsample offset changes.
     */
    constructor(mimeType: String?) {
        val builder = TrackFormatBuilder()
        builder.setContainerMimeType(MimeTypeUtil.normalizeMimeType("video/mp2t"))
        builder.setSampleMimeType(MimeTypeUtil.normalizeMimeType(mimeType))
        primary = builder.build()
    }

    constructor(first: Any?, second: Any?, third: Any?) {
        primary = first
        secondary = second
        tertiary = third
    }

    constructor(key: String, value: String, payload: EntryPayload?) {
        primary = key
        secondary = value
        tertiary = payload
    }

    /**
     * Change tracker. It captures state.value now so that hasChanged can later compare the current
     * value against it by identity.
     */
    constructor(state: DerivedValue, parent: NoteReferenceResolver?) {
        primary = state
        secondary = parent
        tertiary = state.value
    }

    /**
     * Runs the previously posted task directly before replacing it, so the earlier update is
     * applied before the new one is queued. The new task goes to the front of the handler's queue.
     */
    fun postUpdate(update: ViewUpdate) {
        val pending = tertiary as ViewUpdateTask?
        pending?.run()
        val task = ViewUpdateTask(primary as ViewUpdateTarget, update)
        tertiary = task
        (secondary as Handler).postAtFrontOfQueue(task)
    }

    /**
     * The main thread's value is kept in tertiary without locking. Other threads write under the
     * lock held in secondary.
     */
    fun setForCurrentThread(value: Any?) {
        val threadId = currentThreadId()
        if (threadId == MainThread.ID) {
            tertiary = value
            return
        }
        // Under the lock, an existing thread entry is overwritten in place. A new thread gets a
        // new map from map.with, which is published through the atomic reference so that
        // getForCurrentThread can read it without locking.
        synchronized(secondary!!) {
            val map = (primary as AtomicReference<ThreadValueMap>).get()
            val index = map.indexOf(threadId)
            if (index >= 0) {
                map.values[index] = value
                return
            }
            (primary as AtomicReference<ThreadValueMap>).set(map.newWith(threadId, value))
        }
    }

    /**
     * Removes the listener held in tertiary from the list stored under the key in secondary. The
     * list is stored back only while it still has entries.
     */
    fun unregister() {
        val registry = primary as KeyedLists
        val key = secondary as String
        val listeners = registry.get(key) as MutableList<KeyListener?>?
        listeners?.remove(tertiary as KeyListener?)
        if (listeners != null && !listeners.isEmpty()) {
            registry.put(key, listeners)
        }
    }

    /**
     * tertiary holds the event times. The index from SortedArrays.ceilIndex is returned when it
     * lies inside the array, and -1 means no event remains.
     */
    override fun nextEventTimeIndex(timeUs: Long): Int {
        val times = tertiary as LongArray
        val index = SortedArrays.ceilIndex(times, timeUs, false)
        if (index < times.size) {
            return index
        }
        return -1
    }

    override fun consume(data: ParsedBytes) {
        val adjuster = secondary as SampleTimestampAdjuster
        // The sample time is computed under the adjuster's lock. It is the last unadjusted
        // timestamp plus the offset, or the first sample timestamp when the last unadjusted
        // timestamp equals the marker constant.
        val timeUs = synchronized(adjuster) {
            val lastUnadjusted = adjuster.lastUnadjustedTimestampUs
            if (lastUnadjusted != -9223372036854775807L) {
                lastUnadjusted + adjuster.timestampOffsetUs
            } else {
                adjuster.firstSampleTimestampUs()
            }
        }
        val current = secondary as SampleTimestampAdjuster
        val offsetUs = synchronized(current) { current.timestampOffsetUs }
        // Nothing is written until both the time and the offset differ from that same marker
        // constant.
        if (timeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            val format = primary as TrackFormat
            // A changed offset produces a new format that is sent to the sink before the sample,
            // so the sample is written under the updated offset.
            if (offsetUs != format.subsampleOffsetUs) {
                val builder = format.buildUpon()
                builder.setSubsampleOffsetUs(offsetUs)
                val updated = builder.build()
                primary = updated
                (tertiary as SampleSink).format(updated)
            }
            // Each call writes all remaining bytes as one sample, with flags 1, at the computed
            // time.
            val size = data.bytesLeft()
            (tertiary as SampleSink).sampleData(data, size)
            (tertiary as SampleSink).sampleMetadata(timeUs, 1, size, 0, null)
        }
    }

    /**
     * This must run before consume: it stores the adjuster and the sink that consume uses. The id
     * is generated before checkInitialized is called, and the stored format is sent to the new
     * track immediately.
     */
    override fun init(adjuster: SampleTimestampAdjuster, output: ExtractorSink, ids: TrackIdSource) {
        secondary = adjuster
        ids.generateNewId()
        ids.checkInitialized()
        val sink = output.track(ids.trackId, 5)
        tertiary = sink
        sink.format(primary as TrackFormat)
    }

    /**
     * The index must lie in [0, size), otherwise Checks.argument rejects it.
     */
    override fun eventTime(index: Int): Long {
        val times = tertiary as LongArray
        Assertions.checkArgument(index >= 0)
        Assertions.checkArgument(index < times.size)
        return times[index]
    }

    /**
     * Swaps the placeholder for the button at the same child index, giving the button the
     * placeholder's layout params and id. A placeholder without layout params makes error() throw
     * IllegalStateException.
     */
    override fun onSuccess(result: Any?) {
        val button = result as View
        val parent = secondary as ViewGroup
        val placeholder = primary as View
        val layoutParams = placeholder.layoutParams
        if (layoutParams != null) {
            button.id = R.id.exo_media_route_button_placeholder
            button.layoutParams = layoutParams
            val index = parent.indexOfChild(placeholder)
            parent.removeView(placeholder)
            parent.addView(button, index)
            button.visibility = View.VISIBLE
            (tertiary as RouteButtonHost).controller.attach(button, true)
            return
        }
        error("The media route button placeholder missing layout params.")
    }

    /**
     * Entry i is active when its bounds pair (2i, 2i + 1) holds timeUs, with the end excluded. For
     * example, bounds [0, 1000, 500, 2000] at 1000 select only entry 1.
     */
    override fun cuesAt(timeUs: Long): List<CueText> {
        val timedCues = primary as List<TimedCue>
        val cues = ArrayList<CueText>()
        val unpositioned = ArrayList<TimedCue>()
        for (i in 0 until timedCues.size) {
            val bounds = secondary as LongArray
            val start = i * 2
            if (bounds[start] <= timeUs && timeUs < bounds[start + 1]) {
                val timed = timedCues[i]
                val cue = timed.cue
                // Cues whose line equals this marker value get their position assigned further
                // down. The others keep their own position.
                if (cue.line == -3.4028235E38f) {
                    unpositioned.add(timed)
                } else {
                    cues.add(cue)
                }
            }
        }
        // Collections.sort is stable, so cues that share a start time keep their original relative
        // order.
        Collections.sort(unpositioned) { a, b -> a.startTimeUs.compareTo(b.startTimeUs) }
        // Cues without a line are stacked upwards from the bottom in start-time order.
        for (i in 0 until unpositioned.size) {
            val builder = unpositioned[i].cue.buildUpon()
            // The earliest cue gets line -1 and the next gets -2. For example, three such cues get
            // -1, -2 and -3.
            builder.line = (-1 - i).toFloat()
            builder.lineType = 1
            cues.add(builder.build())
        }
        return cues
    }

    override fun eventTimeCount(): Int = (tertiary as LongArray).size

    /**
     * use closes the response even if parsing throws. The parser is told how many requests were in
     * the batch.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val continuation = primary as CancellableContinuation<Any?>
        val parser = secondary as BatchResponseParser
        val requests = tertiary as List<*>
        val result = response.use { parser.parse(it, requests.size) }
        continuation.resumeWith(Result.success(result))
    }

    /**
     * When the error callback fires, the view held in primary is hidden.
     */
    override fun onError(t: Throwable) {
        (primary as View).visibility = View.GONE
    }

    /**
     * IO failures do not resume the continuation with an exception. It resumes successfully with
     * BatchFailure, so the caller must check the value it receives.
     */
    override fun onFailure(call: HttpCall, e: IOException) {
        (primary as CancellableContinuation<Any?>).resumeWith(Result.success(BatchFailure))
    }

    /**
     * This read takes no lock: it uses the current snapshot of the map. It returns null for
     * threads that never set a value.
     */
    fun getForCurrentThread(): Any? {
        val threadId = currentThreadId()
        if (threadId == MainThread.ID) {
            return tertiary
        }
        val map = (primary as AtomicReference<ThreadValueMap>).get()
        val index = map.indexOf(threadId)
        if (index >= 0) {
            return map.values[index]
        }
        return null
    }

    fun firstIndexInRange(): Int {
        if (layoutInfo().visibleItems.isEmpty()) {
            return -1
        }
        // The first visible index minus the extra item count, clamped at 0. For example, a first
        // index of 2 with 5 extra items gives 0.
        val index = layoutInfo().visibleItems.first().index.toLong() - layoutInfo().extraItemCount
        return (if (index < 0L) 0L else index).toInt()
    }

    fun hasVisibleItems(): Boolean = !layoutInfo().visibleItems.isEmpty()

    fun lastIndexInRange(): Int {
        if (layoutInfo().visibleItems.isEmpty()) {
            return -1
        }
        // The sum is computed in Long so it cannot overflow Int, then clamped to the last item.
        // For example, a last index of 8 with 5 extra items and 10 items gives 9.
        val index = layoutInfo().visibleItems.last().index.toLong() + layoutInfo().extraItemCount
        val lastIndex = itemCount() - 1L
        return (if (index > lastIndex) lastIndex else index).toInt()
    }

    /**
     * Throws UninitializedPropertyAccessException until secondary holds the layout info.
     */
    fun layoutInfo(): ScrollLayoutInfo {
        val info = secondary as ScrollLayoutInfo?
        if (info == null) {
            throw UninitializedPropertyAccessException("lateinit property layoutInfo has not been initialized")
        }
        return info
    }

    /**
     * Returns the absolute gap between the viewport end and the end of the last visible item plus
     * item spacing, or 0 when nothing is visible.
     */
    fun trailingDistance(): Int {
        if (layoutInfo().visibleItems.isEmpty()) {
            return 0
        }
        return abs(
            layoutInfo().visibleItems.last().offset + layoutInfo().lastItemSize +
                layoutInfo().itemSpacing - layoutInfo().viewportEnd,
        )
    }

    fun leadingDistance(): Int {
        if (layoutInfo().visibleItems.isEmpty()) {
            return 0
        }
        // For example, an offset of -30 with viewportStart 0 gives an overflow of -30 and returns
        // 30. An offset of 10 returns 0.
        val overflow = layoutInfo().visibleItems.first().offset + -layoutInfo().viewportStart
        return abs(if (overflow <= 0) overflow else 0)
    }

    /**
     * primary holds a function that is called on every use, so the count is always current.
     */
    fun itemCount(): Int = (primary as () -> Int)()

    /** True once the observed value differs from the captured one, here or in a parent. */
    fun hasChanged(): Boolean {
        // The comparison is by identity, so an equal but new instance counts as a change. The
        // parent is consulted only when this value is unchanged.
        if ((primary as ObservableValue).value === tertiary) {
            val parent = secondary as NoteReferenceResolver?
            if (parent == null || !parent.hasChanged()) {
                return false
            }
        }
        return true
    }

}
