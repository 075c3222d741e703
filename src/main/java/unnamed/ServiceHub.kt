/*
 * Gathers many unrelated helpers into one class whose four untyped slots are filled by whichever
 * constructor built the instance; each method casts those slots to the types it expects, so a
 * method works only on an instance built by the matching constructor. The roles include decay and
 * spring animation vector maths, queuing asynchronous calls onto a thread pool with global and
 * per-host limits, and keeping a stored relay list and its read/write markers in step with a live
 * pool under a shared Mutex. Others decode segmented bitmap subtitle payloads into rendered
 * frames, route pointer events, schedule delayed tasks on a Handler, and index glyph metadata from
 * a flatbuffer table.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Handler
import android.util.SparseArray
import com.melneno.app.R
import com.melneno.tips.watcher.WatcherInfo
import java.io.InterruptedIOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.zip.Inflater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import rust.nostr.sdk.RelayUrl
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel as dj7
import kotlinx.coroutines.flow.MutableStateFlow as bh6
import androidx.compose.ui.node.NodeCoordinator as cy3
import androidx.lifecycle.viewmodel.CreationExtras as tx0
import kotlinx.coroutines.internal.ContextScope as bu0
import okhttp3.internal.connection.RealCall.AsyncCall as rj5
import androidx.media3.extractor.text.SubtitleParser.OutputOptions as dk6
import kotlin.reflect.KClass as zg0
import androidx.emoji2.text.flatbuffer.MetadataList as fi3
import androidx.media3.common.util.ParsableByteArray as bv4
import androidx.media3.container.MdtaMetadataEntry as nc3
import androidx.media3.common.Metadata.Entry as bi3
import androidx.compose.animation.core.AnimationVector as tm
import okhttp3.internal.threadFactory
import androidx.media3.extractor.text.SubtitleParser as ek6
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec as df7
import androidx.media3.container.Mp4LocationData as io3
import androidx.media3.container.Mp4OrientationData as ko3
import androidx.media3.common.text.Cue as gy0
import androidx.media3.extractor.text.CuesWithTiming as ky0
import androidx.media3.common.util.Consumer as vs0
import androidx.lifecycle.ViewModelStore as ij7
import androidx.lifecycle.ViewModelProvider.Factory as gj7
import androidx.lifecycle.SavedStateViewModelFactory as hu5
import androidx.lifecycle.viewmodel.MutableCreationExtras as rp3
import androidx.emoji2.text.TypefaceEmojiRasterizer as da7
import androidx.compose.ui.input.pointer.PointerEvent as n25
import androidx.compose.ui.input.pointer.PointerInputChange as u25
import kotlinx.coroutines.CompletableDeferred as jl0
import androidx.media3.common.VideoFrameProcessor.Listener as vg7
import androidx.compose.animation.core.FloatDecayAnimationSpec as jy1
import androidx.compose.ui.input.pointer.PointerInteropFilter as b35
import androidx.lifecycle.LegacySavedStateHandleController as o12
import okhttp3.internal.okHttpName
import androidx.work.impl.StartStopToken as og6
import androidx.work.impl.DefaultRunnableScheduler as u8
private typealias rz0 = androidx.datastore.core.Data<Any?>

/**
 * Unchecked casts are suppressed because every method reads its state from the four Any? slots
 * below, and their real types depend on the constructor used.
 */
@Suppress("UNCHECKED_CAST")
class ServiceHub : ek6, df7<tm> {

    /**
     * First slot; depending on the constructor it holds a context, a spec provider, an executor, a
     * flatbuffer table, layout coordinates, a service or a repository.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot; for example the waiting-call queue, the marker store, a decoder buffer or the
     * pointer dispatch state.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Third slot; for example the running-call queue, the Mutex guarding relay updates, the
     * decoder state or a lazily created result vector.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Fourth slot; for example a lock object, a settings holder, a service accessor or a reused
     * result vector.
     */
    @JvmField
    var quaternary: Any? = null

    companion object {
        /**
         * Shared instance returned by getInstance, created on first use and never replaced
         * afterwards.
         */
        @JvmField
        var instance: ServiceHub? = null

        @JvmField
        val lockObject = Any()

        /**
         * Creates the instance with kind 0, which takes the else branch of the Context
         * constructor, and stores the application context so the singleton keeps no reference to a
         * shorter-lived context.
         */
        @JvmStatic
        fun getInstance(context: Context): ServiceHub {
            synchronized(lockObject) {
                return instance ?: ServiceHub(context.applicationContext, 0.toByte()).also { instance = it }
            }
        }

        /** Normalize a relay URL (trim + strip trailing slash). */
        @JvmStatic
        fun normalizeUrl(url: String): String = url.trim().trimEnd('/')

        /**
         * Adds the handler only when kq3.a accepts it; a handler that is not yet attached is
         * pushed to the front of the registry, bound to this dispatcher and followed by
         * registry.b(). A handler whose e is already set is reported through dv6.f rather than
         * added again.
         */
        @JvmStatic
        fun registerHandler(dispatcher: ServiceHub, handler: lu3) {
            if ((dispatcher.tertiary as kq3).a(handler)) {
                val registry = dispatcher.secondary as ou3
                if (handler.e == null) {
                    registry.e.addFirst(handler)
                    handler.e = dispatcher
                    registry.b()
                    return
                }
                dv6.f("Handler '", handler, "' is already registered with a dispatcher")
            }
        }

        /** Normalize, filter and de-duplicate a list of relay URLs. */
        @JvmStatic
        fun normalizeUrls(urls: List<String>): List<String> {
            return urls
                .map { normalizeUrl(it) }
                .filter { n75.b(it) }
                .distinct()
        }
    }

    /**
     * Kind 5 keeps only the application context plus fixed defaults; any other kind, including the
     * 0 used by getInstance, builds two maps and a list and requires a non-null context for su and
     * its main looper.
     */
    constructor(context: Context?, kind: Byte) {
        when (kind.toInt()) {
            5 -> {
                primary = context?.applicationContext
                tertiary = z7.b0
                if (context == null) {
                    quaternary = iv.f
                }
            }
            else -> {
                secondary = HashMap<Any?, Any?>()
                tertiary = HashMap<Any?, Any?>()
                quaternary = ArrayList<Any?>()
                primary = context
                su(this, context!!.mainLooper, 1.toByte())
            }
        }
    }

    /**
     * Kind 10 prepares the metadata set filled by addMetadata, kind 14 prepares the buffers and
     * state used by y, and any other kind prepares the three call queues used by
     * promoteAndExecuteCalls.
     */
    constructor(kind: Byte) {
        when (kind.toInt()) {
            10 -> {
                primary = ko3(0)
                tertiary = HashSet<Any?>()
                // Seconds since 1904-01-01, the epoch used by MP4 timestamps.
                val now = System.currentTimeMillis() / 1000L + 2082844800L
                quaternary = lo3(now, now)
            }
            // primary receives the raw section data and secondary receives the inflated output in
            // y; tertiary holds the palette and the partially decoded object.
            14 -> {
                primary = bv4()
                secondary = bv4()
                tertiary = hy4()
            }
            else -> {
                // secondary holds calls waiting to run and tertiary holds calls currently running;
                // quaternary is only ever counted.
                secondary = ArrayDeque<Any?>()
                tertiary = ArrayDeque<Any?>()
                quaternary = ArrayDeque<Any?>()
            }
        }
    }

    constructor(obj: Any?) {
        primary = obj
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        primary = first
        secondary = second
        tertiary = third
        quaternary = fourth
    }

    constructor(service: ev1, scope: bu0, settings: u26, onMessage: Function1<Any?, Any?>) {
        primary = service
        secondary = scope
        tertiary = settings
        quaternary = onMessage
    }

    constructor(client: n17, watchers: pk7, store: c95, settings: u26) {
        primary = client
        secondary = watchers
        tertiary = store
        quaternary = settings
    }

    /**
     * The fresh bk6 becomes the lock that serializes getOrCreateLoader.
     */
    constructor(
        kSerializer: ij7,
        pidParam: gj7,
        value: tx0
    ) {
        primary = kSerializer
        secondary = pidParam
        tertiary = value
        quaternary = bk6(1.toByte())
    }

    /**
     * When obj is null the default um5.s is stored; otherwise jk2.k converts obj first.
     */
    constructor(
        obj: um5?,
        obj2: ns3,
        obj3: ns3,
        subSessionId: ns3
    ) {
        primary = if (obj != null) {
            jk2.k(obj)
        } else {
            um5.s
        }
        secondary = obj2
        tertiary = obj3
        quaternary = subSessionId
    }

    /**
     * Wraps the decay in an mb5, which computeTargetVector and computeVelocityVector read through
     * primary.p.
     */
    constructor(decay: jy1) : this(mb5(decay, 28.toByte()))

    constructor()

    /**
     * Reads a flatbuffer table in which each field reference is resolved by adding the table
     * position o to the field offset and then following the stored relative offset to the vector,
     * whose first int is its length. secondary receives two chars per entry, each holding that
     * entry's id code point, and every entry is inserted into the hi3 tree held in tertiary.
     */
    constructor(typeface: Typeface, metadataList: fi3) {
        quaternary = typeface
        primary = metadataList
        tertiary = hi3(1024)
        // Length of the flatbuffer vector stored in field 6.
        val listOffset = metadataList.a(6)
        val listLength: Int
        if (listOffset != 0) {
            val fieldPosition = listOffset + metadataList.o
            val vectorPosition = (metadataList.r as ByteBuffer).getInt(fieldPosition) + fieldPosition
            listLength = (metadataList.r as ByteBuffer).getInt(vectorPosition)
        } else {
            listLength = 0
        }
        // Two chars per entry leave room for a supplementary code point, which Character.toChars
        // writes as a surrogate pair; a BMP code point fills only the first char.
        secondary = CharArray(listLength * 2)
        val countOffset = metadataList.a(6)
        val count: Int
        if (countOffset != 0) {
            val fieldPosition = countOffset + metadataList.o
            val vectorPosition = (metadataList.r as ByteBuffer).getInt(fieldPosition) + fieldPosition
            count = (metadataList.r as ByteBuffer).getInt(vectorPosition)
        } else {
            count = 0
        }
        // The loop count is read again from the same field 6, so it equals the length used to size
        // the char array.
        for (index in 0 until count) {
            val metadata = da7(this, index)
            val idTable = metadata.b()
            val idOffset = idTable.a(4)
            // A missing id field (offset 0) stores code point 0 at this entry's slot.
            Character.toChars(
                if (idOffset != 0) (idTable.r as ByteBuffer).getInt(idOffset + idTable.o) else 0,
                secondary as CharArray,
                index * 2
            )
            // Length of the codepoints vector stored in field 16.
            val lengthTable = metadata.b()
            val lengthOffset = lengthTable.a(16)
            val codepointsLength: Int
            if (lengthOffset != 0) {
                val fieldPosition = lengthOffset + lengthTable.o
                val vectorPosition = (lengthTable.r as ByteBuffer).getInt(fieldPosition) + fieldPosition
                codepointsLength = (lengthTable.r as ByteBuffer).getInt(vectorPosition)
            } else {
                codepointsLength = 0
            }
            // An entry with no code points, or a missing field, is rejected with an IllegalArgumentException before
            // it is inserted into the tree.
            if (codepointsLength <= 0) {
                throw IllegalArgumentException("invalid metadata codepoint length")
            }
            val root = tertiary as hi3
            val endTable = metadata.b()
            val endOffset = endTable.a(16)
            val endLength: Int
            if (endOffset != 0) {
                val fieldPosition = endOffset + endTable.o
                val vectorPosition = (endTable.r as ByteBuffer).getInt(fieldPosition) + fieldPosition
                endLength = (endTable.r as ByteBuffer).getInt(vectorPosition)
            } else {
                endLength = 0
            }
            // The same field-16 length is read once more to pass the last index; an entry with 3
            // code points is inserted over the range 0 to 2.
            root.a(metadata, 0, endLength - 1)
        }
    }

    /**
     * Both slots are read from the mb5 in primary; the result vector is created once from
     * initialValue's shape and then reused, so each call overwrites the vector returned by the
     * previous one.
     */
    fun computeTargetVector(initialValue: tm, initialVelocity: tm): tm {
        if (quaternary == null) {
            quaternary = initialValue.c()
        }
        val targetVector = quaternary as tm
        for (index in 0 until targetVector.b()) {
            val value = initialValue.a(index)
            val velocity = initialVelocity.a(index)
            val calculator = (primary as mb5).p as xp
            val splineDeceleration = calculator.b(velocity)
            val decelerationRate = gy1.a.toDouble()
            val friction = calculator.a * calculator.b
            // The distance is friction times exp(r / (r - 1) * splineDeceleration), where r is
            // gy1.a; the product of calculator.a and calculator.b scales the result.
            val distance = (Math.exp(decelerationRate / (decelerationRate - 1.0) * splineDeceleration) * friction).toFloat()
            // The target lies on the side the velocity points to; with value 100 and distance 40,
            // a negative velocity gives 60 and a positive one gives 140.
            targetVector.e(Math.signum(velocity) * distance + value, index)
        }
        return targetVector
    }

    /**
     * Reuses the tertiary vector like computeTargetVector does; the fling duration returned by
     * xp.a for each component's velocity sets the time scale.
     */
    fun computeVelocityVector(velocityNanos: Long, valueVector: tm, velocityVector: tm): tm {
        if (tertiary == null) {
            tertiary = valueVector.c()
        }
        val result = tertiary as tm
        for (index in 0 until result.b()) {
            val velocity = velocityVector.a(index)
            val playTimeMillis = velocityNanos / 1000000L
            val flingInfo = ((primary as mb5).p as xp).a(velocity)
            val duration = flingInfo.c
            // The elapsed fraction is playTime divided by duration, for example 250 ms of a 500 ms
            // fling gives 0.5; a non-positive duration uses 1.0, the end of the spline.
            val splineVelocity = gg.a(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f).b
            // The spline's velocity factor is scaled by the fling distance over the duration, and
            // multiplying by 1000 turns the per-millisecond value into a per-second one.
            result.e(Math.signum(flingInfo.a) * splineVelocity * flingInfo.b / duration * 1000.0f, index)
        }
        return result
    }

    /**
     * All lookups and creations for this owner pass through the bk6 lock, so two threads asking
     * for the same name cannot both create a loader.
     */
    fun getOrCreateLoader(owner: zg0, name: String): dj7 {
        synchronized(quaternary as bk6) {
            val existing = (primary as ij7).b[name] as dj7?
            if (owner.d(existing)) {
                // An existing entry accepted by owner.d is returned as is; when the factory is an
                // hu5 with a non-null d, o12.o is applied to it first.
                val factory = secondary as gj7
                if (factory is hu5) {
                    val job = factory.d
                    if (job != null) {
                        o12.attachHandleIfNeeded(existing, factory.e, job)
                    }
                }
                return existing as dj7
            }
            // Creation data starts from the stored tx0, and the name is added under the d70.a0 key
            // so the factory can see it.
            val arrData = rp3(tertiary as tx0)
            arrData.a.put(d70.a0, name)
            val factory = secondary as gj7
            // The factory methods are tried from the richest signature down; an
            // AbstractMethodError, thrown when an implementation lacks that method, moves on to
            // the next simpler one.
            val key = try {
                factory.c(owner, arrData)
            } catch (unused: AbstractMethodError) {
                try {
                    factory.b(q22.o(owner), arrData)
                } catch (unused2: AbstractMethodError) {
                    factory.a(q22.o(owner))
                }
            }
            // Any loader previously stored under the same name has b() called on it once the new
            // one replaces it.
            val oldValue = (primary as ij7).b.put(name, key) as dj7?
            oldValue?.b()
            return key
        }
    }

    /**
     * Returns false if any entry's b is still -1 or differs from its list size; an empty list
     * counts as complete.
     */
    fun isComplete(): Boolean {
        val hzcParams: ArrayList<p57> = quaternary as ArrayList<p57>
        var k = 0
        while (k < hzcParams.size) {
            if (hzcParams[k].b != -1) {
                k++
                continue
            }
            return false
        }
        k = 0
        while (k < hzcParams.size) {
            val liveChannelsCache: p57 = hzcParams[k]
            if (liveChannelsCache.b != liveChannelsCache.a.size) {
                return false
            }
            k++
        }
        return true
    }

    /**
     * When the e71 flag w is set, the work goes to the executor as a c0 task and f11.a runs;
     * otherwise an x61 is handed to the sg7 with true.
     */
    fun flushPending() {
        if ((quaternary as e71).w) {
            (primary as Executor).execute(
                c0(secondary as vg7, (18).toByte())
            )
            f11.a()
        } else {
            (tertiary as sg7).f(
                x61(quaternary as e71, (3).toByte()), true
            )
        }
    }

    /**
     * Under the lock, waiting calls move to the running queue in queue order until 64 are running;
     * a call whose host counter has reached 5 stays queued while later calls for other hosts may
     * still move. Execution happens after the lock is released.
     */
    fun promoteAndExecuteCalls() {
        val executeCalls = ArrayList<rj5>()
        synchronized(this) {
            val i = (secondary as ArrayDeque<rj5>).iterator()
            while (i.hasNext()) {
                val asyncCall = i.next()

                // A running total of 64 stops promotion outright, since no later call could fit.
                if ((tertiary as ArrayDeque<rj5>).size >= 64) {
                    break // Max capacity.
                }
                if (asyncCall.p.get() >= 5) continue // Host max capacity.

                // Removing through the iterator keeps the loop valid while the queue shrinks, and
                // the host counter is raised before the call leaves the lock so the next call for
                // the same host sees it.
                i.remove()
                asyncCall.p.incrementAndGet()
                executeCalls.add(asyncCall)
                (tertiary as ArrayDeque<rj5>).add(asyncCall)
            }
            // Running call count; the result is not used.
            synchronized(this) {
                (tertiary as ArrayDeque<*>).size
                (quaternary as ArrayDeque<*>).size
            }
        }
        for (asyncCall in executeCalls) {
            val executorService = synchronized(this) {
                var existing = primary as ThreadPoolExecutor?
                if (existing == null) {
                    // With no core threads, an unbounded maximum and a SynchronousQueue, every
                    // task starts on an idle thread or a new one, and threads idle for 60 seconds
                    // exit.
                    existing = ThreadPoolExecutor(
                        0,
                        Integer.MAX_VALUE,
                        60L,
                        TimeUnit.SECONDS,
                        SynchronousQueue<Runnable>(),
                        threadFactory("$okHttpName Dispatcher", false)
                    )
                    primary = existing
                }
                existing
            }
            val call = asyncCall.q
            var success = false
            try {
                executorService.execute(asyncCall)
                success = true
            } catch (e: RejectedExecutionException) {
                val ioe = InterruptedIOException("executor rejected")
                ioe.initCause(e)
                call.i(ioe)
                asyncCall.o.k(call, ioe)
            } finally {
                if (!success) {
                    // A rejected call is failed with an InterruptedIOException and then released,
                    // which lowers its host counter and removes it from the running queue.
                    call.o.o.releaseCall(asyncCall)
                }
            }
        }
    }

    /**
     * c42.z checks that no exporter is registered for this track type before the new one is
     * stored.
     */
    fun addSampleExporter(trackType: Int, sampleExporter: ft5) {
        val sparseArray = primary as SparseArray<ft5>
        c42.z(
            "Exactly one SampleExporter can be added for each track type.",
            sparseArray.indexOfKey(trackType) < 0
        )
        sparseArray.put(trackType, sampleExporter)
    }

    /** Replaces the relay list with the normalized URLs and no markers. */
    suspend fun validateRelays(relays: List<String>): Boolean {
        (tertiary as Mutex).withLock {
            // The Mutex in tertiary is held around syncRelays so that concurrent relay updates
            // cannot interleave their reads and writes.
            return syncRelays(normalizeUrls(relays), emptyMap())
        }
    }

    /**
     * Markers are kept only for URLs still in the new list; when fallback is non-null and the
     * normalized skipUrl is in that list, its marker is set to fallback, replacing any kept one.
     */
    suspend fun filterRelays(validUrls: List<String>, skipUrl: String, fallback: tn5?): Boolean {
        (tertiary as Mutex).withLock {
            val relays = normalizeUrls(validUrls)
            val relay = normalizeUrl(skipUrl)
            val current = (secondary as o85).c.first() as Map<String, tn5>
            val filtered = current.filterKeys { relays.contains(it) }
            // For example, with list [a, b], stored markers {a: READ, c: WRITE}, skipUrl b and
            // fallback WRITE, the result is {a: READ, b: WRITE}.
            val markers = if (fallback != null && relays.contains(relay)) filtered + (relay to fallback) else filtered
            return syncRelays(relays, markers)
        }
    }

    suspend fun awaitConnected() {
        val deferred = secondary as jl0<Unit>
        // Checks R() once without the lock and again while holding the Mutex, so only the first
        // caller runs fetchPermissions; later callers return at once.
        if (com.melneno.app.R()) return
        (primary as Mutex).withLock {
            if (!com.melneno.app.R()) {
                fetchPermissions()
                // The deferred in secondary is completed with Unit only after fetchPermissions
                // returns.
                deferred.Y(Unit)
            }
        }
    }

    /**
     * The intent's fields and its type, resolved through the content resolver, are read while the
     * receiver map's lock is held; the receiver lists in tertiary are keyed by action.
     */
    fun dispatchIntent(intent: Intent) {
        synchronized(secondary as HashMap<*, *>) {
            intent.action
            intent.resolveTypeIfNeeded((primary as Context).contentResolver)
            intent.data
            intent.scheme
            intent.categories
            val debugLog = (intent.flags and Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0
            if (debugLog) intent.toString()
            // Each receiver registered for the action gets the intent, in registration order.
            val receivers = (tertiary as HashMap<String?, ArrayList<Any?>>)[intent.action]
            if (receivers != null) {
                if (debugLog) receivers.toString()
                if (receivers.size > 0) {
                    for (receiver in ArrayList(receivers)) {
                        (receiver as BroadcastReceiver).onReceive(primary as Context, intent)
                    }
                }
            }
        }
    }

    /**
     * Returns false without calling the service when the setting in quaternary is off or no
     * account is stored.
     */
    suspend fun checkEnabled(acceptAll: Boolean): Boolean {
        val store = tertiary as c95
        if (!((quaternary as u26).d.value as Boolean)) {
            return false
        }
        val account = store.d.first() as tk3? ?: return false
        try {
            val walletId = z9.Companion.b(account.a)
            // The credential type depends on account.b(): true builds hk7 from the c and f fields,
            // false builds gk7 from the b and c fields.
            val credentials: ik7 = if (account.b()) hk7(account.c, account.f) else gk7(account.b, account.c)
            val response = (primary as mi4).q(walletId, credentials, acceptAll) as og5
            if (!response.a()) {
                return false
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; every other failure becomes
            // false and leaves the stored account unchanged.
            throw e
        } catch (e: Exception) {
            return false
        }
        // The stored account is replaced by a copy built with tk3.a and acceptAll only after the
        // service reported success.
        store.e(tk3.a(account, acceptAll))
        return true
    }

    /**
     * The first argument is normalized as a relay URL; its marker is set only if that relay is in
     * the stored list and uq2.u accepts the updated markers, otherwise nothing is written and
     * false is returned.
     */
    suspend fun updatePermission(accountId: String, newAccount: tn5): Boolean {
        val store = secondary as o85
        (tertiary as Mutex).withLock {
            val relay = normalizeUrl(accountId)
            val relays = (primary as eo5).a().first() as List<String>
            val markers = (store.c.first() as Map<String, tn5>) + (relay to newAccount)
            if (relays.contains(relay) && uq2.u(relays, markers)) {
                // After the store is written in its own context, the new markers are also given to
                // the running service, if one exists.
                withContext(store.a, e9(store, markers, null, 23.toByte()) as suspend CoroutineScope.() -> Unit)
                val service = (quaternary as az).a() as mb5?
                if (service != null) {
                    service.l(markers)
                }
                return true
            }
            return false
        }
    }

    /**
     * Any failure other than cancellation is reported as false, so a caller sees no exception from
     * a failed attempt.
     */
    suspend fun tryReconnect(attemptReconnect: Boolean): Boolean {
        return try {
            (primary as mc).a(attemptReconnect) as Boolean
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The bh6 receives nc(6) only when mc.b() returns true.
     */
    suspend fun checkAndNotify() {
        if ((primary as mc).b() as Boolean) {
            (tertiary as bh6<Any?>).value = nc(6)
        }
    }

    /**
     * Holds the relay Mutex, so a repair written here cannot interleave with updates made by the
     * other locked methods.
     */
    suspend fun fetchMap(): Map<String, tn5> {
        val store = secondary as o85
        (tertiary as Mutex).withLock {
            val markers = store.c.first() as Map<String, tn5>
            val relays = (primary as eo5).a().first() as List<String>
            // Stored markers are returned as they are only when uq2.u accepts them and every marked
            // URL is in the relay list; for example a marker for a URL that is no longer listed forces
            // a repair.
            if (uq2.u(relays, markers) && markers.keys.all { relays.contains(it) }) {
                return markers
            }
            // uq2.r derives the repaired markers, which are written back before being returned so the
            // next call can take the fast path.
            val repaired = uq2.r(relays, markers) as Map<String, tn5>
            withContext(store.a, qs(store, relays, repaired, null) as suspend CoroutineScope.() -> Unit)
            return repaired
        }
    }

    /**
     * Dispatching ends with every call: if dispatch was active, the event is passed to k22.W with
     * the a35 wrapper and true, then the state becomes NotDispatching either way.
     */
    fun refresh(event: n25) {
        if (secondary as z25 == z25.Dispatching) {
            val coordinates = primary as cy3? ?: error("layoutCoordinates not set")
            val offset = coordinates.K(0L)
            k22.W(event, offset, a35(quaternary as b35, 0.toByte()), true)
        }
        secondary = z25.NotDispatching
    }

    /**
     * Layout coordinates must be set before any event arrives; otherwise error() throws.
     */
    fun dispatchPointerEvent(event: n25, consume: Boolean) {
        val filter = quaternary as b35
        val changes = event.a
        for (index in 0 until changes.size) {
            // Any change for which c() is true ends dispatch through refresh, and the rest of the
            // event is ignored.
            if ((changes[index] as u25).c()) {
                refresh(event)
                return
            }
        }
        val coordinates = primary as cy3? ?: error("layoutCoordinates not set")
        k22.W(event, coordinates.K(0L), am2(this, filter, 24.toByte()), false)
        // The state is read again after k22.W because dispatching may have been switched off
        // during it; only while still dispatching are changes consumed and the motion event flag
        // set.
        if (secondary as z25 == z25.Dispatching) {
            if (consume) {
                for (index in 0 until changes.size) {
                    (changes[index] as u25).a()
                }
            }
            val motionEvent = event.b
            if (motionEvent != null) {
                // The flag o is set to the opposite of the filter's q.
                motionEvent.o = !filter.q
            }
        }
    }

    /**
     * Returns null when the version cannot be fetched, false when it is missing or malformed, and
     * true otherwise; cancellation is still rethrown.
     */
    suspend fun isVersionSupported(account: tk3): Boolean? {
        val version: String? = try {
            if (account.b()) {
                val info = (primary as mi4).B(account.c, account.f) as cl7? ?: return null
                info.h
            } else {
                val watcher = (secondary as pk7).a(account.b)
                (watcher.b(86400L) as WatcherInfo).f
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return null
        }
        // A version needs at least two dot-separated numeric parts; "1" and "a.b" both give false.
        if (version == null) return false
        val parts = version.split('.')
        if (parts.size < 2) return false
        val major = parts[0].toIntOrNull() ?: return false
        val minor = parts[1].toIntOrNull() ?: return false
        // Only a major of 0 or less combined with a minor below 5 is rejected: "0.4.9" gives
        // false, while "0.5" and "1.0" give true.
        if (major <= 0 && minor < 5) return false
        return true
    }

    /**
     * When the setting in tertiary is off, the callback in quaternary receives the blocked message
     * and nothing is launched; otherwise p4 is launched on the stored scope.
     */
    fun showSendBlocked(sk: o23, isVisible: Boolean) {
        val fullyAnonymous = (tertiary as u26).d.value as Boolean
        if (!fullyAnonymous) {
            (quaternary as Function1<Any?, Any?>).invoke(
                k02.o(pb7(R.string.send_blocked_tor, vp.r0(arrayOfNulls<Any>(0))))
            )
            return
        }
        (secondary as bu0).launch(block = p4(this, isVisible, sk, null, 4.toByte()) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Schedules the task for the tag to run after 90 minutes.
     */
    fun postDelayedTask(tag: og6) {
        val another = t05(this, tag, 7.toByte())
        // The tag map is guarded by the tertiary lock, but the Handler post happens outside it.
        synchronized(tertiary!!) {
            (quaternary as LinkedHashMap<og6, Runnable>).put(tag, another)
        }
        ((primary as u8).handler as Handler).postDelayed(another, 5_400_000L)
    }

    /**
     * The runnable is removed from the map under the lock and then withdrawn from the Handler; a
     * tag that has no task does nothing.
     */
    fun cancelDelayedTask(tag: og6) {
        val task = synchronized(tertiary!!) {
            (quaternary as LinkedHashMap<og6, Runnable>).remove(tag)
        }
        if (task != null) {
            ((primary as u8).handler as Handler).removeCallbacks(task)
        }
    }

    /**
     * Returns the longest of the per-component durations from the specs in primary, and 0 for a
     * vector with no components.
     */
    override fun c(valueVector: tm, velocityVector: tm, endVelocityVector: tm): Long {
        var result = 0L
        val vectorIntact = valueVector.b()
        for (component in 0 until vectorIntact) {
            result = maxOf(
                result,
                (primary as um).get(component).c(
                    valueVector.a(component),
                    velocityVector.a(component),
                    endVelocityVector.a(component)
                )
            )
        }
        return result
    }

    /**
     * Passes -1 as the priority; enqueueWithPriority accepts only 0 or 1 and reports any other
     * value through h11.f without queuing.
     */
    fun enqueue(handler: nu3) {
        if ((quaternary as kq3).a(handler)) {
            (secondary as ou3).a(this, handler, -1)
        }
    }

    fun enqueueWithPriority(handler: ao4, priority: Int) {
        if (priority != 1 && priority != 0) {
            val msg = "Unsupported priority value: $priority"
            h11.f(msg)
            return
        }
        if ((quaternary as kq3).a(handler)) {
            (secondary as ou3).a(this, handler, priority)
        }
    }

    /**
     * Dispatch starts only when registry.g is 0; the handler and the entry from registry.c(-1) are
     * recorded, and g becomes -1 until it is reset elsewhere.
     */
    fun beginDispatch(handler: nu3, event: ju3?) {
        val registry = secondary as ou3
        if (registry.g == 0) {
            val current = registry.c(-1)
            registry.f = current
            registry.g = -1
            registry.h = handler
            // A non-null event is given to the current entry, if any, and then wrapped in qu3 and
            // passed to registry.a.
            if (event != null) {
                if (current != null) {
                    current.d(event)
                }
                registry.a.m(null, qu3(event))
            }
        }
    }

    /**
     * The ko3, io3 and lo3 metadata each replace the previous one in their slot, while nc3 items
     * accumulate in the set; any other type is rejected with an IllegalArgumentException.
     */
    fun addMetadata(metadata: bi3) {
        when (metadata) {
            is ko3 -> primary = metadata
            is io3 -> secondary = metadata
            is lo3 -> quaternary = metadata
            is nc3 -> (tertiary as HashSet<nc3>).add(metadata)
            else -> throw IllegalArgumentException("Unsupported metadata")
        }
    }

    /**
     * Reuses the tertiary vector, so the result is overwritten by the next call; each component
     * comes from its spec's b.
     */
    override fun g(
        velocityNanos: Long, initialValue: tm, initialVelocity: tm, targetValue: tm
    ): tm {
        if (tertiary == null) {
            tertiary = targetValue.c()
        }
        val velocityVector = tertiary as tm
        for (index in 0 until velocityVector.b()) {
            velocityVector.e(
                (primary as um).get(index).b(velocityNanos, initialValue.a(index), initialVelocity.a(index), targetValue.a(index)), index)
        }
        return velocityVector
    }

    /**
     * Reads the service's relay list, keeping only URLs that n75.b accepts and normalizing them
     * with uq2.p. A URL only in the read list is marked READ, one only in the write list WRITE,
     * and one in both BOTH; for example read [x, y] and write [y] gives x READ and y BOTH.
     */
    suspend fun resolveMode(): ib {
        val service = (quaternary as az).a() as mb5? ?: return ib.NONE
        val relayList = service.o(true) as kn5? ?: return ib.NONE
        val readUrls = relayList.a.filter { n75.b(it) }
        val writeUrls = relayList.b.filter { n75.b(it) }
        val readSet = readUrls.map { uq2.p(it) }.toSet()
        val writeSet = writeUrls.map { uq2.p(it) }.toSet()
        val relays = (readUrls + writeUrls).map { uq2.p(it) }.distinct()
        val markers = relays.associateWith { url ->
            val reads = readSet.contains(url)
            val writes = writeSet.contains(url)
            when {
                reads && !writes -> tn5.READ
                writes && !reads -> tn5.WRITE
                else -> tn5.BOTH
            }
        }
        // When uq2.u rejects the markers, c is set whenever relays remain, and every relay is
        // later adopted as BOTH.
        val state: un5 =
            if (uq2.u(relays, markers)) {
                un5(relays, markers, false)
            } else {
                // Markers are inconsistent with the relay list: keep the relays and ignore the markers.
                un5(relays, emptyMap<String, tn5>(), relays.isNotEmpty())
            }
        if (state.a.isEmpty()) {
            return ib.NONE
        }
        // The derived relays and markers are adopted under the same Mutex as the other relay
        // updates; NONE is returned when nothing is derived or syncRelays refuses them.
        val effectiveMarkers: Map<String, tn5> =
            if (state.c) state.a.associateWith { tn5.BOTH } else state.b
        val adopted = (tertiary as Mutex).withLock {
            syncRelays(state.a, effectiveMarkers)
        }
        if (!adopted) {
            return ib.NONE
        }
        if (state.c) {
            return ib.MARKERS_IGNORED
        }
        return ib.ADOPTED
    }

    /**
     * Stored markers are kept only for relays still in the new list, so dropping a relay also
     * drops its marker.
     */
    suspend fun resolveRelays(relay: List<String>): Boolean {
        (tertiary as Mutex).withLock {
            val relays = normalizeUrls(relay)
            val current = (secondary as o85).c.first() as Map<String, tn5>
            return syncRelays(relays, current.filterKeys { relays.contains(it) })
        }
    }

    /**
     * Adds the given relays to the list; existing write relays among them become read/write.
     */
    suspend fun mergeRelays(urls: List<String>) {
        (tertiary as Mutex).withLock {
            // Candidates must pass both n75.b and in5.f after normalization; the rejected ones are
            // silently skipped.
            val candidates = urls.map { normalizeUrl(it) }.filter { n75.b(it) && in5.f(it) }
            val currentRelays = (primary as eo5).a().first() as List<String>
            val currentMarkers = (secondary as o85).c.first() as Map<String, tn5>
            // Existing relays keep their order and new ones are appended; distinct drops any
            // repeat.
            val mergedRelays = (currentRelays + candidates).distinct()
            val mergedMarkers = currentMarkers.mapValues { (url, marker) ->
                if (marker == tn5.WRITE && candidates.contains(url)) tn5.BOTH else marker
            }
            // syncRelays is called only when the list or the markers actually change, so repeating
            // a merge with the same URLs writes nothing.
            if (mergedRelays != currentRelays || mergedMarkers != currentMarkers) {
                syncRelays(mergedRelays, mergedMarkers)
            }
        }
    }

    /**
     * Does not take the relay Mutex itself; callers hold it, and taking it here would deadlock
     * because the Mutex is not reentrant. It returns false before writing anything when uq2.u
     * rejects the markers.
     */
    suspend fun syncRelays(relayUrls: List<String>, targetRelays: Map<String, tn5>): Boolean {
        if (!uq2.u(relayUrls, targetRelays)) {
            return false
        }
        val store = secondary as o85
        withContext(store.a, qs(store, relayUrls, targetRelays, null) as suspend CoroutineScope.() -> Unit)
        // With no running service the store alone is updated and the call counts as successful.
        val service = (quaternary as az).a() as mb5? ?: return true
        val before = (service.p as oj5).d.g0() as List<String>
        val removed = before - relayUrls.toSet()
        // The pool is updated by difference: relays missing from the new list are removed and only
        // new ones are added, so unchanged relays keep their connections.
        val added = relayUrls - before.toSet()
        (service.p as oj5).d.h0(removed)
        service.l(targetRelays)

        // Drop pool relays that are neither requested nor still connected.
        val pool = (service.p as oj5).d
        val parsed = ArrayList<String>()
        for (url in relayUrls) {
            val normalized = runCatching { RelayUrl.parse(url).toString().trimEnd('/') }.getOrNull()
            if (normalized != null) {
                parsed.add(normalized)
            }
        }
        val selfBoundRelays = parsed.toSet()
        // Entries of pool.Q are dropped unless they appear in the new list after RelayUrl parsing
        // or are keys of R; URLs that fail to parse match nothing.
        val iterator = pool.Q.iterator()
        while (iterator.hasNext()) {
            val s = iterator.next() as String
            if (!selfBoundRelays.contains(s) && !com.melneno.app.R.containsKey(s)) {
                iterator.remove()
            }
        }

        (service.p as oj5).d.a(added)
        val after = (service.p as oj5).d.g0() as List<String>
        // If nothing was removed and the pool after adding matches o46.Z of the old set and the
        // removed set, the subscriptions are left as they are; otherwise d.m() runs and the
        // subscriptions are rebuilt through o() and n().
        val unchanged = after.toSet() == o46.Z(before.toSet(), removed.toSet())
        if (removed.isEmpty() && unchanged) {
            return true
        }
        (service.p as oj5).d.m()
        val subscriptions = (service.p as oj5).s
        subscriptions.o()
        subscriptions.n()
        return true
    }

    /**
     * A non-empty pending list in tertiary runs k01 through database.c().b; otherwise
     * database.i(false) is used, and either result is passed to database.v.c.
     */
    suspend fun fetchPermissions() {
        val database = quaternary as x01
        val pending = tertiary as List<*>?
        val result = if (pending != null && !pending.isEmpty()) {
            database.c().b(k01(database, this, null, 0.toByte())) as rz0
        } else {
            database.i(false) as rz0
        }
        database.v.c(result)
    }

    /**
     * Builds one entry per stored relay, in stored order. A stored marker for the URL wins;
     * otherwise the marker comes from the service's live read and write lists, and BOTH is used
     * when the URL is in both lists, in neither, or when there is no service.
     */
    suspend fun buildResult(): Serializable {
        val storedMarkers = (secondary as o85).c.first() as Map<String, tn5>
        val storedRelays = (primary as eo5).a().first() as List<String>
        val service = (quaternary as az).a() as mb5?
        val relayList = if (service == null) null else service.o(false) as kn5?
        val normalizedMarkers = storedMarkers.mapKeys { normalizeUrl(it.key) }
        val readSet = (relayList?.a ?: emptyList<String>()).map { uq2.p(it) }.toSet()
        val writeSet = (relayList?.b ?: emptyList<String>()).map { uq2.p(it) }.toSet()
        val relays = storedRelays.map { uq2.p(it) }.distinct()
        val entries = relays.map { url ->
            var marker = tn5.BOTH
            if (readSet.contains(url) || writeSet.contains(url)) {
                val reads = readSet.contains(url)
                val writes = writeSet.contains(url)
                if (reads && !writes) {
                    marker = tn5.READ
                } else if (writes && !reads) {
                    marker = tn5.WRITE
                }
            }
            hn5(url, normalizedMarkers[url] ?: marker)
        }
        // The ordered URL list sorted by do5 is used only as input to uq2.r; the result keeps the
        // order of the entries.
        val ordered = entries.map { it.a }.sortedWith(do5(storedMarkers, 4.toByte()))
        val repaired = uq2.r(ordered, entries.associateBy({ it.a }, { it.b }))
        val result = ArrayList<hn5>(entries.size)
        for (entry in entries) {
            // A marker repaired by uq2.r replaces the entry's own marker, which is kept when no
            // repaired marker exists for that URL.
            val marker = repaired[entry.a] as tn5? ?: entry.b
            result.add(hn5(entry.a, marker))
        }
        return result
    }

    /**
     * Reuses the secondary vector, overwritten on each call; each component comes from its spec's
     * e.
     */
    override fun v(velocityNanos: Long, initialValue: tm, initialVelocity: tm, targetValue: tm): tm {
        if (secondary == null) {
            secondary = initialValue.c()
        }
        val valueVector = secondary as tm
        for (index in 0 until valueVector.b()) {
            valueVector.e(
                (primary as um).get(index).e(velocityNanos, initialValue.a(index), initialVelocity.a(index), targetValue.a(index)), index)
        }
        return valueVector
    }

    /**
     * Reuses the quaternary vector; each component comes from its spec's d and is the end value
     * for that component.
     */
    override fun w(initialValue: tm, initialVelocity: tm, targetValue: tm): tm {
        if (quaternary == null) {
            quaternary = targetValue.c()
        }
        val endVelocityVector = quaternary as tm
        for (index in 0 until endVelocityVector.b()) {
            endVelocityVector.e(
                (primary as um).get(index).d(initialValue.a(index), initialVelocity.a(index), targetValue.a(index)), index)
        }
        return endVelocityVector
    }

    /**
     * A call missing from the given queue throws AssertionError; a successful removal frees a
     * slot, so waiting calls are promoted right after the lock is released.
     */
    fun finishCall(calls: ArrayDeque<Any?>, call: Any?) {
        synchronized(this) {
            if (!calls.remove(call)) throw AssertionError("Call wasn't in-flight!")
        }
        promoteAndExecuteCalls()
    }

    /**
     * Splits the payload into sections of a one-byte type and a length read by G(), updating the
     * palette and the partial object in the hy4 state. A frame is emitted for each section 128
     * that finds a complete object, and all frames go to output in one ky0.
     */
    override fun y(payload: ByteArray, offset: Int, length: Int, timestampUs: dk6?, output: vs0<ky0>) {
        val bitmapPtrs = (tertiary as hy4).b
        val color = (tertiary as hy4).a
        val colorBitmap = (secondary as bv4)
        val dataBitmap = (primary as bv4)

        dataBitmap.K(payload, offset + length)
        dataBitmap.M(offset)

        // The Inflater is created on the first call and kept in quaternary for later calls.
        val inflater: Inflater = (quaternary as? Inflater) ?: Inflater().also { quaternary = it }

        // When the first byte is 120, the data is passed to de7.C with the inflater; if that
        // returns true, the decoded bytes in colorBitmap replace the input.
        if (dataBitmap.a() > 0 && dataBitmap.j() == 120) {
            val isCompressed: Boolean = de7.C(dataBitmap, colorBitmap, inflater)
            if (isCompressed) {
                dataBitmap.K(colorBitmap.a, colorBitmap.c)
            }
        }

        // Reset decoder
        (tertiary as hy4).d = 0
        (tertiary as hy4).e = 0
        (tertiary as hy4).f = 0
        (tertiary as hy4).g = 0
        (tertiary as hy4).h = 0
        (tertiary as hy4).i = 0
        color.J(0)
        (tertiary as hy4).c = false

        val renderedFrames = ArrayList<gy0>()

        // The loop needs at least 3 bytes for the type and the length.
        while (dataBitmap.a() >= 3) {
            val bitmapEnd = dataBitmap.c
            val type = dataBitmap.z()
            val sectionLength = dataBitmap.G()
            val sectionEnd = dataBitmap.b + sectionLength
            var rendered: gy0? = null

            // A section that runs past the data ends decoding by moving the position to the limit,
            // so a truncated section is never read.
            if (sectionEnd > bitmapEnd) {
                dataBitmap.M(bitmapEnd)
            }
            else {
                when (type) {
                    // A bitmap is built only when both display sizes and both object sizes are
                    // non-zero, the palette has been set, and the object buffer is full, which
                    // happens when its position has reached a non-zero limit.
                    128 -> {
                        val colorRaw = color.c
                        if ((tertiary as hy4).d != 0 &&
                            (tertiary as hy4).e != 0 &&
                            (tertiary as hy4).h != 0 &&
                            (tertiary as hy4).i != 0 &&
                            colorRaw != 0 &&
                            color.b == colorRaw &&
                            (tertiary as hy4).c
                        ) {
                            color.M(0)
                            val totalPixels = (tertiary as hy4).h * (tertiary as hy4).i
                            val pixelColors = IntArray(totalPixels)
                            var pixelIndex = 0

                            // The buffer is run-length coded: a non-zero byte is one pixel of that
                            // palette index, while a zero byte is followed by a flag byte that
                            // describes a run.
                            while (pixelIndex < totalPixels) {
                                var runLength: Int
                                val currentIndex = color.z()
                                if (currentIndex != 0) {
                                    runLength = 1
                                    pixelColors[pixelIndex] = bitmapPtrs[currentIndex]
                                }
                                else {
                                    // A zero flag byte gives a run length of 0, so it moves no
                                    // pixels and decoding continues with the next byte.
                                    val flagByte = color.z()
                                    if (flagByte != 0) {
                                        // The low 6 bits of the flag give the length; with bit 64
                                        // set they become the high bits of a 14-bit length whose
                                        // low byte follows. For example flags 65 and then 0 give
                                        // 256.
                                        runLength = if ((flagByte and 64) == 0) flagByte and 63 else ((flagByte and 63) shl 8) or color.z()
                                        // Bit 128 selects a palette index from the next byte;
                                        // without it, the run uses palette entry 0. For example
                                        // flags 133 and then 3 give 5 pixels of entry 3.
                                        val colorIndex = if ((flagByte and 128) == 0) bitmapPtrs[0] else bitmapPtrs[color.z()]
                                        Arrays.fill(pixelColors, pixelIndex, pixelIndex + runLength, colorIndex)
                                    }
                                    else {
                                        runLength = 0
                                    }
                                }
                                pixelIndex += runLength
                            }

                            val bitmap = Bitmap.createBitmap(
                                pixelColors,
                                (tertiary as hy4).h,
                                (tertiary as hy4).i,
                                Bitmap.Config.ARGB_8888
                            )

                            // Position and size are passed as fractions of the display size from
                            // section 22; for example with 1920x1080, x 480, y 900 and a 960x120
                            // object, they give 0.25, 0.833, 0.5 and 0.111.
                            rendered = gy0(
                                null,
                                null,
                                null,
                                bitmap,
                                (tertiary as hy4).g.toFloat() / (tertiary as hy4).e.toFloat(),
                                0,
                                0,
                                (tertiary as hy4).f.toFloat() / (tertiary as hy4).d.toFloat(),
                                0,
                                Int.MIN_VALUE,
                                -3.4028235E38f,
                                (tertiary as hy4).h.toFloat() / (tertiary as hy4).d.toFloat(),
                                (tertiary as hy4).i.toFloat() / (tertiary as hy4).e.toFloat(),
                                false,
                                -16777216,
                                Int.MIN_VALUE,
                                0.0f,
                                0
                            )
                        }

                        // Reset decoder
                        (tertiary as hy4).d = 0
                        (tertiary as hy4).e = 0
                        (tertiary as hy4).f = 0
                        (tertiary as hy4).g = 0
                        (tertiary as hy4).h = 0
                        (tertiary as hy4).i = 0
                        color.J(0)
                        (tertiary as hy4).c = false
                    }

                    // Only lengths of the form 5n + 2 are read: two header bytes are skipped, then
                    // n five-byte entries give the index, then three component bytes and alpha.
                    20 -> if (sectionLength % 5 == 2) {
                        dataBitmap.N(2)
                        Arrays.fill(bitmapPtrs, 0)
                        for (colorIndex in 0 until sectionLength / 5) {
                            val colorPtr = dataBitmap.z()
                            val colorY = dataBitmap.z()
                            val colorV = dataBitmap.z()
                            val colorU = dataBitmap.z()
                            val colorAlpha = dataBitmap.z()

                            // The first component byte is used directly, while the other two are
                            // centred by subtracting 128; the second feeds red and green, the
                            // third green and blue.
                            val colorValue = colorY.toDouble()
                            val colorSubU = colorV.toDouble() - 128.0
                            val colorSubV = colorU.toDouble() - 128.0

                            val colorR = (colorValue + (colorSubU * 1.402)).toInt()
                            val colorG = (colorValue - (colorSubV * 0.34414) - (colorSubU * 0.71414)).toInt()
                            val colorB = (colorValue + (colorSubV * 1.772)).toInt()

                            // Alpha takes the top byte and each channel is passed through de7.g
                            // with bounds 0 and 255; for example components 128, 128, 128 with
                            // alpha 255 give 0xFF808080.
                            bitmapPtrs[colorPtr] = (colorAlpha shl 24) or
                                    (colorR.coerceIn(0, 255) shl 16) or
                                    (colorG.coerceIn(0, 255) shl 8) or
                                    colorB.coerceIn(0, 255)
                        }
                        (tertiary as hy4).c = true
                    }

                    // After three skipped bytes, a flag byte with bit 128 set marks a fragment
                    // that carries the object's size header; without it the section's remaining
                    // bytes are appended to the existing buffer.
                    21 -> if (sectionLength >= 4) {
                        dataBitmap.N(3)
                        val hasCachedBitmap = (dataBitmap.z() and 128) != 0
                        var remainingSection = sectionLength - 4
                        var newColorLength = false

                        // A header needs at least 7 more bytes and a length of at least 4;
                        // otherwise no data from this section is copied.
                        if (hasCachedBitmap) {
                            if (remainingSection < 7) {
                                newColorLength = true
                            } else {
                                val cachedWidthAlphaHeightX4 = dataBitmap.C()
                                if (cachedWidthAlphaHeightX4 < 4) {
                                    newColorLength = true
                                } else {
                                    (tertiary as hy4).h = dataBitmap.G()
                                    (tertiary as hy4).i = dataBitmap.G()
                                    val bitmapSizeBytes = cachedWidthAlphaHeightX4 - 4
                                    // The buffer is reset to the length minus the 4 bytes taken by
                                    // width and height, and the 11 bytes of header are no longer
                                    // counted as payload.
                                    color.J(bitmapSizeBytes)
                                    remainingSection = sectionLength - 11
                                }
                            }
                        }

                        if (!newColorLength) {
                            val colorPosition = color.b
                            val colorLimit = color.c
                            // The copy is capped at the space left in the buffer, so extra bytes
                            // in a fragment are dropped.
                            if (colorPosition < colorLimit && remainingSection > 0) {
                                val setLength = minOf(remainingSection, colorLimit - colorPosition)
                                dataBitmap.k(color.a, colorPosition, setLength)
                                color.M(colorPosition + setLength)
                            }
                        }
                    }

                    // Sections shorter than 19 bytes are ignored; otherwise the display width and
                    // height are read, 11 bytes are skipped and the object's x and y are read.
                    22 -> if (sectionLength >= 19) {
                        (tertiary as hy4).d = dataBitmap.G()
                        (tertiary as hy4).e = dataBitmap.G()
                        dataBitmap.N(11)
                        (tertiary as hy4).f = dataBitmap.G()
                        (tertiary as hy4).g = dataBitmap.G()
                    }

                    else -> Unit
                }

                // The position always jumps to the section end, so unread or unknown content
                // cannot shift the next section.
                dataBitmap.M(sectionEnd)
            }
            if (rendered != null) renderedFrames.add(rendered)
        }

        output.accept(ky0(-9223372036854775807L, -9223372036854775807L, renderedFrames))
    }

    /**
     * The host counter is lowered before finishCall so that promotion, which runs inside it,
     * already sees the freed per-host slot.
     */
    fun releaseCall(call: rj5) {
        call.p.decrementAndGet()
        finishCall(tertiary as ArrayDeque<Any?>, call)
    }
}
