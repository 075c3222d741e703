/*
 * Wraps one object per instance behind many unrelated interfaces, such as codec input, animation
 * specs, profile-install callbacks, relay updates, lock-guarded actions, export error reporting
 * and snapshot-observed scopes. Each constructor fixes a variant byte and puts its object in
 * value. Every method casts value to the type it needs, so an instance only serves the methods
 * that match the object it was built with. The heavier methods are the lock-owner check in
 * runWhileLockHeld, the write-relay change detection in updateRelays, the export metrics path in
 * onExportError, and the single-to-multi channel promotion in runAndWatch.
 */
package unnamed

import android.graphics.Region
import android.media.MediaCodec
import android.media.metrics.EditingEndedEvent
import android.media.metrics.MediaItemInfo
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.profileinstaller.ProfileInstallReceiver
import java.util.Arrays
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.throwOnFailure
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import androidx.compose.ui.node.InnerNodeCoordinator as tm2
import androidx.collection.MutableLongList as LongArrayList
import androidx.compose.animation.core.AnimationVector as AnimationValues
import androidx.compose.animation.core.FloatSpringSpec as SpringFloatAnimation
import androidx.compose.animation.core.FloatAnimationSpec as FloatAnimationContract
import com.google.common.base.Splitter as TextSplitter
import androidx.compose.foundation.gestures.ScrollScope as ScrollHandle
import kotlinx.coroutines.sync.MutexImpl as LockState
import kotlin.coroutines.intrinsics.CoroutineSingletons as CoroutineSignal
import com.google.common.base.Splitter.Strategy as SplitPolicy
import androidx.core.view.WindowInsetsControllerCompat.Impl20 as InsetsControllerLegacy
import androidx.core.view.WindowInsetsControllerCompat.Impl30 as InsetsControllerApi30
private typealias CallerContinuation = kotlin.coroutines.Continuation<Any?>
private typealias FlingContinuation = kotlin.coroutines.Continuation<Any?>
private typealias UnaryFunction = Function1<Any?, Any?>
private typealias DecaySpec = androidx.compose.animation.core.DecayAnimationSpec<Float>
private typealias AnimationOutcome = androidx.compose.animation.core.AnimationResult<*, *>

class MultiTypeWrapper : FileReadCoroutine, SplitPolicy, Value, NoFilter, CodecSink, Logger4, ContentExtractor, Action {
    /**
     * Fixed by the constructor; get reads it to tell the per-dimension spring array (26) from the
     * single spring (27).
     */
    @JvmField val variant: Byte
    /**
     * runAndWatch swaps in a promoted manager, and treats null as disposed.
     */
    @JvmField var value: Any? = null

    /**
     * Copies ls first, then inserts the copy at index start, the list's current size: it grows
     * capacity, shifts any elements from start onward by copy.size, and adds copy.size to size. A
     * null array gives an empty list.
     */
    constructor(ls: LongArray?) {
        variant = 9
        val list: LongArrayList
        if (ls != null) {
            val copy = Arrays.copyOf(ls, ls.size)
            list = LongArrayList(copy.size)
            val start = list.size
            // A negative size fails here before any copy is made.
            if (start < 0) {
                IndexErrors.fail("")
            }
            if (copy.size != 0) {
                list.ensureCapacity(copy.size + start)
                val content = list.content
                val size = list.size
                if (start != size) {
                    content.copyInto(content, copy.size + start, start, size)
                }
                copy.copyInto(content, start, 0, copy.size)
                list._size += copy.size
            }
        } else {
            list = LongArrayList()
        }
        value = list
    }

    constructor(value: Any?, variant: Byte) {
        this.variant = variant
        this.value = value
    }

    /**
     * The shared SpringDefaults.DEFAULT is used only for the exact case (1.0f, 1500.0f, no
     * vector). Otherwise a vector gives a per-dimension spring array (variant 26), and no vector
     * gives a single spring (variant 27); for example (1.0f, 400f, null) gives the single spring.
     * The result is wrapped in ServiceHub for the animation methods below.
     */
    constructor(f: Float, f1: Float, tm2: AnimationValues?) {
        variant = 29
        val animations: Any = if (tm2 == null && f == 1.0f && f1 == 1500.0f) SpringDefaults.DEFAULT
            else if (tm2 != null) MultiTypeWrapper(tm2, f, f1) else MultiTypeWrapper(f, f1)
        value = ServiceHub(animations)
    }

    constructor(sk6: SourceProvider) {
        variant = 15
        value = sk6
    }

    /**
     * Byte 7 gives a Region for setBounds, and 14 gives a StateBox; every other byte gives an
     * empty LinkedHashSet.
     */
    constructor(b: Byte) {
        variant = b
        value = if (b.toInt() == 7) Region() else if (b.toInt() == 14) StateBox((0).toByte(), false) else LinkedHashSet<Any?>()
    }

    constructor(n: Scope) {
        variant = 11
        value = BoundHandle(HandleDefaults.INSTANCE, n)
    }

    constructor(b: View) {
        variant = 10
        // On API 30 and above the Api30 controller is used, with its view field set explicitly.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = InsetsControllerApi30(b)
            controller.view = b
            value = controller
        } else {
            value = InsetsControllerLegacy(b)
        }
    }

    /**
     * All three arguments are ignored.
     */
    constructor(w: ConfigSource?, uc: PutCoroutine?, yu: Tool?) {
        variant = 22
        value = ModeHolder((13).toByte())
    }

    constructor(b: Byte, z: Boolean) {
        variant = b
    }

    /**
     * Only id is kept; the other arguments are ignored.
     */
    constructor(id: UUID?, i: Int, bArr: ByteArray?, it: Array<UUID>?) {
        variant = 2
        value = id
    }

    constructor(ae: NamedThreadFactory) {
        variant = 20
        // No core threads and no practical thread cap: SynchronousQueue hands each task straight
        // to an idle thread or a new one, and threads idle for 60 seconds end.
        value = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), ae)
    }

    constructor(tm2: AnimationValues, f: Float, f2: Float) {
        variant = 26
        // Element i gets dimension i of tm2 together with the shared f and f2.
        value = Array(tm2.size()) { i -> SpringFloatAnimation(f, f2, tm2.get(i)) }
    }

    constructor(f: Float, f2: Float) {
        variant = 27
        value = SpringFloatAnimation(f, f2)
    }

    constructor(account: AccountState) {
        variant = 3
        value = account
    }

    override fun isInfinite(): Boolean = false
    override fun awaitIdle() {}

    /**
     * The name s is not used; every call gets a newly acquired source.
     */
    override fun open(s: String): OpenedSource = SourceHandle((value as SourceProvider).acquire())

    /**
     * The offset is always 0, and the crypto info comes from p1.
     */
    override fun queueSecureInputBuffer(p0: Int, p1: Buffer2, p2: Long, p3: Int) {
        (value as MediaCodec).queueSecureInputBuffer(p0, 0, p1.cryptoInfo, p2, p3)
    }

    /**
     * The arguments are reordered for MediaCodec: p1 is the size, p3 the presentation time and p2
     * the flags, with the offset fixed at 0.
     */
    override fun queueInputBuffer(p0: Int, p1: Int, p2: Int, p3: Long) {
        (value as MediaCodec).queueInputBuffer(p0, 0, p1, p3, p2)
    }

    override fun start() {}
    override fun flush() {}
    override fun shutdown() {}

    override fun setParameters(p0: Bundle?) {
        (value as MediaCodec).setParameters(p0)
    }

    override fun iterator(va: TextSplitter, sequence: CharSequence): Iterator<*> =
        SplitIterator(this, va, sequence, (0).toByte())

    /**
     * These four methods delegate to the ServiceHub, so they need a variant 29 instance.
     */
    override fun updateVelocity(l: Long, p0: AnimationValues, p1: AnimationValues, p2: AnimationValues): AnimationValues = (value as ServiceHub).updateVelocity(l, p0, p1, p2)
    override fun getValue(l: Long, p0: AnimationValues, p1: AnimationValues, p2: AnimationValues): AnimationValues = (value as ServiceHub).getValue(l, p0, p1, p2)
    override fun getEndVelocity(p0: AnimationValues, p1: AnimationValues, p2: AnimationValues): AnimationValues = (value as ServiceHub).getEndVelocity(p0, p1, p2)
    override fun getDuration(p0: AnimationValues, p1: AnimationValues, p2: AnimationValues): Long = (value as ServiceHub).getDuration(p0, p1, p2)

    /**
     * Codes 6, 7 and 8 are logged as errors with p1 as the cause. Codes not listed, such as 9,
     * give an empty message. Every code is forwarded to the receiver.
     */
    override fun onResult(p0: Int, p1: Any?) { 
        val s = when (p0) { 
            1 -> "RESULT_INSTALL_SUCCESS"; 2 -> "RESULT_ALREADY_INSTALLED"; 3 -> "RESULT_UNSUPPORTED_ART_VERSION"; 
            4 -> "RESULT_NOT_WRITABLE"; 5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"; 6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"; 
            7 -> "RESULT_IO_EXCEPTION"; 8 -> "RESULT_PARSE_EXCEPTION"; 10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"; 
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"; else -> "" 
        } 
        if (p0 == 6 || p0 == 7 || p0 == 8) { Log.e("ProfileInstaller", s, p1 as Throwable?) }
        (value as ProfileInstallReceiver).setResultCode(p0)
    }

    /**
     * true connects with ProfileRepository.relaySelection and flag true, and false uses
     * RelayDefaults.fallback with flag false.
     */
    fun connectRelays(z: Boolean, du: CallerContinuation): Any? {
        val oj = value as AccountState
        if (z) {
            val d = oj.relayManager
            return d.connect(du, ProfileRepository.relaySelection, true)
        }
        val d = oj.relayManager
        return d.connect(du, RelayDefaults.fallback, false)
    }

    /**
     * Rebuilds the write and read relay sets from the map. RelayChangeTask runs only when the
     * write set differs from the previous one, on the background dispatcher plus the manager's
     * context; a change to read relays alone does nothing more. Returns the suspended marker or
     * Unit.
     */
    fun updateRelays(gVar: Map<*, *>, du: CallerContinuation): Any? {
        val rw = CoroutineSignal.COROUTINE_SUSPENDED
        val d = (value as AccountState).relayManager
        val a = Unit
        val previous = d.writeRelays
        d.writeRelays = RelayManager.relaysWithMode(gVar, RelayMode.WRITE)
        d.readRelays = RelayManager.relaysWithMode(gVar, RelayMode.READ)
        val r = d.writeRelays
        var o: Any?
        if (!Equality.areEqual(previous, r)) {
            val dispatcher = BackgroundDispatcher.INSTANCE
            val context = d.context
            o = CoroutineBuilders.withContext(dispatcher.plus(context), RelayChangeTask(d, r, previous, null), du)
            if (o !== rw) {
                o = a
            }
        } else {
            o = a
        }
        if (o === rw) return o
        return a
    }

    fun runWhileLockHeld(s: LockedAction, du: CallerContinuation): Any? {
        val state = value as LockState
        val frame: LockedActionFrame
        // A LockedActionFrame whose label has the sign bit set is a resume of this call: the bit
        // is cleared and the frame reused, so Int.MIN_VALUE + 1 becomes label 1.
        if (du is LockedActionFrame && (du.label and Int.MIN_VALUE) != 0) {
            du.label -= Int.MIN_VALUE
            frame = du
        } else {
            frame = LockedActionFrame(this, du)
        }
        val result = frame.result
        val done = Unit
        if (frame.label == 0) {
            result.throwOnFailure()
            // 0: unlocked, 1: held by this wrapper, 2: held by another owner
            var holds = 0
            // While the lock is held but the owner field still reads NO_OWNER, the loop spins on
            // the volatile read until an owner is written.
            while (true) {
                if (!state.isLocked()) {
                    holds = 0
                    break
                }
                val owner = UnsafeAccess.UNSAFE.getObjectVolatile(state, LockState.OWNER_OFFSET)
                if (owner !== LockMarkers.NO_OWNER) {
                    holds = if (owner === this) 1 else 2
                    break
                }
            }
            // s runs only when this wrapper is the owner; when the lock is free or held by another
            // owner, it returns Unit at once.
            if (holds != 1) return done
            try {
                frame.label = 1
                val invoked = s.invoke(frame)
                val suspended = CoroutineSignal.COROUTINE_SUSPENDED
                // When s suspends, the lock stays held and the frame's label 1 resumes at the else
                // branch below.
                if (invoked === suspended) return suspended
            } catch (e: Throwable) {
                state.unlock(this)
                throw e
            }
        } else {
            try {
                result.throwOnFailure()
            } catch (e: Throwable) {
                state.unlock(this)
                throw e
            }
        }
        // After s completes, directly or through a resumed frame, the lock is released.
        state.unlock(this)
        return done
    }

    fun onExportError(vr: ExportOutcome, sr: ExportFailure) {
        val editingSession = value as MediaTransformer
        editingSession.verifyApplicationThread()
        // Listeners are told of the error before any metrics work, whether or not metrics are
        // enabled.
        editingSession.listeners.sendEvent(-1, ErrorNotification(this, vr, sr))
        if (editingSession.metricsEnabled()) {
            val holder = ProgressReading()
            // On the wrong looper, Errors.illegalState is called and the method returns before the
            // session is cleared.
            if (Looper.myLooper() != editingSession.applicationLooper) {
                throw IllegalStateException("Transformer is accessed on the wrong thread.")
                return
            }
            val current = editingSession.session
            // Progress is used only when getProgress returns 2; otherwise it is -1 and no final
            // progress is set.
            val progress = if ((if (current == null) 0 else current.getProgress(holder)) == 2) holder.progress else -1
            if (editingSession.metricsCollector == null) editingSession.createMetricsCollector()
            val session = editingSession.metricsCollector!!
            val metricsReporter = session.reporter
            val builder: EditingEndedEvent.Builder = session.newEventBuilder(3)
            // Unmapped failure codes map to 1.
            val errorCode = builder.setErrorCode(EditMetricsCollector.ERROR_CODES.get(sr.errorCode, 1))
            if (progress != -1) {
                EditingEventBuilders.setFinalProgress(errorCode, progress)
            }
            session.fillResult(errorCode, vr)
            val infos = EditMetricsCollector.mediaItemInfos(vr.inputs)
            for (i in 0 until infos.size) {
                EditingEventBuilders.addInputInfo(errorCode, infos[i] as MediaItemInfo)
            }
            EditingEventBuilders.setOutputInfo(errorCode, EditMetricsCollector.outputInfo(vr))
            metricsReporter.report(errorCode.build())
            // A failure to close the reporter is only logged and does not stop the session from
            // being cleared.
            try { Closeables.close(metricsReporter) } catch (e: Exception) { DebugLog.warn("EditingMetricsCollector", "error while closing the metrics reporter", e) }
        }
        editingSession.session = null
    }

    /**
     * Throws when value is null. A single-channel manager that meets a different channel is first
     * promoted to a MultiScopeManager. The producer then runs with reads observed for pd, and the
     * snapshot is disposed even if it throws.
     */
    fun runAndWatch(pd: Interface, z: Producer): Any? {
        if (value == null) {
            RuntimeChecks.fail("Called runAndWatch on a manager that has been disposed of")
        }
        val current = value as StateBase?
        if (current is SingleScopeManager) {
            val f = current.channel
            if (f != null && !f.equals(pd)) {
                val promoted = MultiScopeManager()
                val f1 = current.channel
                if (f1 == null) {
                    RuntimeChecks.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second")
                }
                // Existing subscriptions are copied over tagged with the old channel f1, either
                // the lone member or every member in the set.
                val members = current.members
                val entries = promoted.entries
                if (members == null) {
                    val member = current.member!!
                    entries.add(ScopedEntry(member, f1))
                } else {
                    val elements = members.elements
                    val metadata = members.metadata
                    // Each metadata Long holds eight slot bytes, and a byte below 128 marks a
                    // filled slot at index group*8 + slot. i2 is 8 for groups before lastIndex and
                    // 7 at lastIndex: with 3 metadata words, group 0 scans 8 slots, group 1 scans
                    // 7, and the scan then stops.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i1 = 0
                        while (true) {
                            var word = metadata[i1]
                            // skip metadata groups in which every slot is empty or deleted
                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                val i2 = 8 - ((i1 - lastIndex).inv() ushr 31)
                                for (i3 in 0 until i2) {
                                    if ((word and 0xffL) < 128L) {
                                        val element = elements[(i1 shl 3) + i3]
                                        entries.add(ScopedEntry(element, f1))
                                    }
                                    word = word shr 8
                                }
                                if (i2 != 8) break
                            }
                            if (i1 == lastIndex) break
                            i1++
                        }
                    }
                }
                // The promoted manager is committed and the old one reset before value changes, so
                // later calls see only the promoted one.
                promoted.commit()
                current.reset()
                value = promoted
            }
        }
        // value is read again because promotion may have replaced it.
        val state = value as StateBase
        val observer = state.observerFor(pd)
        val snapshot = SnapshotAccess.current().withReadObserver(observer)
        state.begin(pd)
        val result = try {
            val previous = snapshot.enter()
            try { z.produce() } finally { SnapshotFrame.restore(previous) }
        } finally {
            snapshot.dispose()
        }
        // end runs only when produce returns normally.
        state.end()
        return result
    }

    /**
     * Needs the variant 7 Region built by the byte constructor.
     */
    fun setBounds(mo: Session) {
        (value as Region).set(mo.left, mo.top, mo.right, mo.bottom)
    }

    override fun fling(aw: ScrollHandle, f: Float, f1: Float, b: UnaryFunction, wc: FlingContinuation): Any? {
        val floatValue = f
        val floatValue1 = f1
        val state = AnimationStates.create(0.0f, floatValue1, 28)
        val abs = Math.abs(floatValue)
        // The distance takes the magnitude of f and the sign of f1, so f = -200 and f1 = 50 gives
        // 200; value must be a DecaySpec.
        val result = FlingAnimations.animate(aw, Math.signum(floatValue1) * abs, floatValue, state, value as DecaySpec, b, wc)
        if (result === CoroutineSignal.COROUTINE_SUSPENDED) {
            return result
        }
        return result as AnimationOutcome
    }

    /**
     * Variant 26 indexes the spring array; variant 27 returns its single spring for any i.
     */
    override fun get(i: Int): FloatAnimationContract { 
        return when (variant.toInt()) { 
            26 -> (value as Array<*>)[i] as SpringFloatAnimation
            27 -> value as SpringFloatAnimation
            else -> value as FloatAnimationContract
        }
    }
}
