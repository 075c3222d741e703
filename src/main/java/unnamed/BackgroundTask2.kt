/*
 * BackgroundTask2 is a single suspend function object that runs one of many unrelated tasks,
 * chosen by the kind byte. Each branch casts the four untyped slots (input, target, first,
 * second), and sometimes the invoke argument, to the types it expects. A caller must fill the
 * slots in the layout that kind's branch reads, or the first cast fails with a ClassCastException.
 * Kinds 20 and 22 are handled by private helpers, and uploadMedia passes non-cancellation errors
 * to recordFailure. Many branches finish by rewriting a MutableStateFlow, either through update or
 * through an explicit compareAndSet retry loop.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.ScrollCaptureSession
import com.melneno.app.media.MediaUploadClient
import com.melneno.app.media.UploadedMedia
import java.io.File
import java.io.IOException
import java.time.Duration
import java.util.concurrent.CancellationException
import java.util.function.Consumer
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import rust.nostr.sdk.Filter

/**
 * Shared suspend block; [kind] selects which of the bundled tasks runs.
 */
class BackgroundTask2(
    var input: Any?,
    var target: Any?,
    val first: Any?,
    val second: Any?,
    val kind: Byte,
) : suspend (Any?) -> Any? {

    /**
     * Leaves input null, so it suits only kinds whose branches never read input.
     */
    constructor(target: Any?, first: Any?, second: Any?, kind: Byte) : this(null, target, first, second, kind)

    /**
     * Sets up kind 10: the pending gesture event goes in first and the node in second, while input
     * and target stay null.
     */
    constructor(pending: Ref.ObjectRef<Any?>, node: GestureNode) : this(null, null, pending, node, 10)

    /**
     * Sets up kind 19: the callback goes in target, the downloader in first and the URL in second.
     */
    constructor(
        downloader: PictureDownloader,
        url: String,
        onDownloaded: (DownloadedPicture) -> Any?,
    ) : this(null, onDownloaded, downloader, url, 19)

    /**
     * value is the argument of the suspend call, and only some branches read it (0, 10, 11, 12 and
     * 13). Every other branch works from the constructor slots alone.
     */
    override suspend fun invoke(value: Any?): Any? {
        return when (kind.toInt()) {
            0 -> {
                // Kind 0 treats value as the InputScope and runs a ScopedTask built from it and
                // the three slots inside a coroutine scope.
                ScopeSupport.coroutineScope(
                    ScopedTask(
                        value as InputScope,
                        target as Function1<Any?, Any?>,
                        first as InputOwner,
                        second as InputConfig,
                        null,
                        0,
                    ),
                )
                // The block above never completes normally.
                Unreachable.fail()
                null
            }
            1 -> {
                // Kind 1: input holds the wanted state, and if the animator already targets it the
                // branch returns without animating or notifying the listener.
                val targetValue = input
                val animator = target as Animator
                if (targetValue == animator.targetState.value) {
                    return Unit
                }
                // animateTo suspends, and only after it returns does the listener (null-allowed,
                // read from the second holder) receive the animator's current value.
                animator.animateTo(targetValue, (first as StateHolder).value as MotionSpec)
                val listener = (second as StateHolder).value as Function1<Any?, Any?>?
                listener?.invoke(animator.currentValue())
                Unit
            }
            2 -> {
                // Kind 2: only an IOException while awaiting the call is wrapped as
                // UploadException("network"). Any other exception propagates unchanged.
                val response = try {
                    val client = input as HttpClient
                    val request = target as HttpRequest
                    HttpCalls.await(HttpCall(client, request)) as HttpResponse
                } catch (e: IOException) {
                    throw UploadException("network", e)
                }
                val onResult = second as Function2<Any?, Any?, Any?>
                // use closes the response on every path, including both throws below.
                response.use {
                    val code = response.code
                    // A status of 400 or more becomes the error from MediaUploadClient.errorFor.
                    // Its reason comes from X-Melneno-Reason, falls back to X-Reason, and is null
                    // if neither header is present.
                    if (code >= 400) {
                        throw MediaUploadClient.errorFor(code, response.header("X-Melneno-Reason") ?: response.header("X-Reason"))
                    }
                    val body = try {
                        val source = response.body?.source()
                        // Bodies larger than 64 KiB are rejected.
                        if (source != null && source.hasAtLeast(65537L)) {
                            throw ResponseTooLargeException(code)
                        }
                        // A missing body becomes an empty string, so onResult always gets non-null
                        // text, and its return value is the task's result.
                        source?.readText() ?: ""
                    } catch (e: IOException) {
                        throw UploadException("network", e)
                    }
                    onResult.invoke(code, body)
                }
            }
            3 -> {
                // Kind 3 (kinds 5, 15, 18 and 21 follow the same pattern): a null URL returns Unit
                // without sending anything or touching state.
                val url = target as String? ?: return Unit
                val sender = first as RequestSender
                val actions = second as SheetActions
                sender.send(url)
                // The state is rewritten only after send returns, and update re-runs the lambda if
                // another writer changed the state in between.
                actions.model.state.update { SheetState.copy(it, null, null, false, null, 15) }
                Unit
            }
            4 -> {
                // Kind 4: converts the Rect to IntBounds for the capture, then hands the returned
                // bounds back to the consumer as a Rect.
                val capture = input as ScrollCaptureHandler
                val session = target as ScrollCaptureSession
                val rect = first as Rect
                val bounds = capture.captureImage(session, IntBounds(rect.left, rect.top, rect.right, rect.bottom))
                (second as Consumer<Rect>).accept(BoundsConversions.toRect(bounds))
                Unit
            }
            5 -> {
                val url = target as String? ?: return Unit
                val sender = first as RequestSender
                val actions = second as DialogActions
                sender.send(url)
                actions.model.state.update { DialogState.copy(it, null, null, false, null, null, 0, null, 127) }
                Unit
            }
            6 -> {
                // Kind 6: collects the event flow with an EventAction built from the target, the
                // sender and the context.
                val events = input as EventFlow
                ErrorMapper.collectWith(
                    events,
                    EventAction(target as EventTarget, first as RequestSender, second as Context, null, 0),
                )
                Unit
            }
            7 -> {
                // Kind 7: the key is removed from inFlight in the finally block, so it is cleared
                // after success, failure or cancellation alike.
                val key = first as SyncKey
                val model = input as ContactSyncModel
                val inFlight = model.inFlight
                try {
                    try {
                        val fetcher = model.fetcher
                        val excluded = second as Set<String>
                        // The model's own id and every excluded id are dropped before fetching.
                        // For example, ids [self, a, b] with excluded {b} fetch only [a].
                        val ids = (target as ContactList).ids.filter { it != model.selfId && !excluded.contains(it) }
                        (fetcher as RelayKeyFetcher).fetch(ids)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        model.state.update { ContactSyncState.copy(it, ErrorMapper.describe(e)) }
                    }
                } finally {
                    inFlight.remove(key)
                }
                Unit
            }
            8 -> {
                // Kind 8: passes the target string, the entry's id, the edit and the entry's extra
                // to the repository update.
                val repository = (input as ThreadModel).repository
                val entry = first as ThreadEntry
                repository.update(target as String, entry.id, second as ThreadEdit, entry.extra)
                Unit
            }
            9 -> {
                // Kind 9: the loader's result is stored in page.loaded, and the list that was
                // requested is kept alongside it in page.requested.
                val page = target as ThreadPage
                val requested = second as List<Any?>
                val loaded = (first as ThreadModel).loader.invoke(requested) as List<Any?>
                page.loaded = loaded
                page.requested = requested
                Unit
            }
            10 -> {
                // Kind 10: the loop starts from the event already in pending and calls onDelta
                // only for GestureDelta events. It leaves as soon as a stop or cancel event is
                // seen.
                val pending = first as Ref.ObjectRef<Any?>
                val onDelta = value as Function1<Any?, Any?>
                while (true) {
                    val event = pending.element
                    if (event is GestureStopped || event is GestureCancelled) {
                        break
                    }
                    (event as? GestureDelta)?.let { onDelta.invoke(it) }
                    // Each received event is written back into pending, so the shared ref holds
                    // the last event read, including the terminal one.
                    pending.element = (second as GestureNode).events?.receive() as GestureEvent?
                }
                Unit
            }
            11 -> {
                (target as BackgroundTask2).invoke(
                    GestureCallback(value as GestureScope, first as DraggableElementNode, second as Axis, 14),
                )
                Unit
            }
            12 -> {
                val scope = value as CoroutineScope
                val node = target as DraggableElementNode
                val handler = node.stopHandler
                // Kind 12: the velocity is negated when the node is reversed. A vertical y of 300
                // on a reversed node reaches onStop as -300, and non-vertical axes use x instead.
                val velocity = Velocities.scale((first as GestureStopped).velocity, if (node.reversed) -1.0f else 1.0f)
                val axis = second as Axis
                val amount = if (axis == Axis.Vertical) Velocities.y(velocity) else Velocities.x(velocity)
                handler.onStop(scope, amount)
                Unit
            }
            13 -> {
                // Kind 13: the command's ordinal picks the action. 0 starts collecting the source
                // into the shared flow, 1 does nothing, 2 resets or seeds the value, and any other
                // ordinal throws.
                val shared = first as MutableStateFlow<Any?>
                when ((value as ShareCommand).ordinal) {
                    0 -> (target as SourceFlow).collectInto(shared)
                    1 -> {}
                    2 -> {
                        val initial = second
                        // With no initial value, the replay cache is cleared, so no
                        // stale value is left for new collectors.
                        if (initial === ContextSupport.NO_VALUE) {
                            shared.resetReplayCache()
                        } else {
                            // On a MutableStateFlow, tryEmit sets the value directly and always
                            // succeeds.
                            shared.tryEmit(initial)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            14 -> {
                // Kind 14 mirrors kind 7's filtering and cancellation rules, but it reports
                // failure as a Notice and clears the loading flag in finally on every outcome.
                val screen = first as ContactScreenModel
                try {
                    try {
                        val fetcher = input as KeyFetcher
                        val excluded = second as Set<String>
                        val ids = (target as ContactList).ids.filter { it != screen.selfId && !excluded.contains(it) }
                        (fetcher as RelayKeyFetcher).fetch(ids)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        screen.state.update {
                            ContactScreenState.copy(
                                it, null, false, false, null, null, null, null,
                                Notice(ErrorMapper.describe(e), null, null, 6), null, null, 7679,
                            )
                        }
                    }
                } finally {
                    screen.loading.set(false)
                }
                Unit
            }
            15 -> {
                val url = target as String? ?: return Unit
                val sender = first as RequestSender
                val actions = second as MenuActions
                sender.send(url)
                (actions.model.state as MutableStateFlow<MenuState>).update {
                    MenuState.copy(it, null, false, false, null, 7)
                }
                Unit
            }
            16 -> {
                (input as NostrClient).subscribe(target as ArrayList<String>, first as Filter, second as Duration)
                Unit
            }
            // Kind 17 returns whatever publish returns, not Unit.
            17 -> (input as EventPublisher).publish(target as String, first as List<String>, second as String)
            18 -> {
                val url = target as String? ?: return Unit
                val sender = first as RequestSender
                val actions = second as PanelActions
                sender.send(url)
                actions.model.state.update { PanelState.copy(it, null, null, false, false, false, 0L, null, 127) }
                Unit
            }
            19 -> {
                // Kind 19: the temp file is created inside cacheDir, and mkdirs makes sure that
                // directory exists first (an existing directory is fine).
                val downloader = first as PictureDownloader
                val dir = downloader.cacheDir
                dir.mkdirs()
                val file = File.createTempFile("picture", ".tmp", dir)
                try {
                    val mimeType = downloader.download(second as String, file)
                    // If the coroutine was cancelled during the download, the callback is skipped,
                    // but finally still deletes the file.
                    ContextChecks.ensureActive(coroutineContext)
                    // A zero-length download is treated as a failure rather than passed to the
                    // callback.
                    if (file.length() == 0L) {
                        throw IOException("empty picture")
                    }
                    (target as Function1<Any?, Any?>).invoke(DownloadedPicture(file, mimeType))
                } finally {
                    // The file is deleted as soon as the callback returns, so the callback must
                    // finish using or copying it before then.
                    file.delete()
                }
            }
            20 -> uploadMedia()
            21 -> {
                val url = target as String? ?: return Unit
                val sender = first as RequestSender
                val actions = second as ChatScreenActions
                sender.send(url)
                actions.viewModel.uiState.update {
                    ChatUiState.copy(it, null, null, false, false, null, null, null, 447)
                }
                Unit
            }
            // Kind 22 updates the selection range; see loadEventAt.
            22 -> loadEventAt()
            23 -> {
                val node = input as TextFieldNode
                val fieldState = node.fieldState
                val controller = target as SelectionController
                val pointerInput = first as PointerInput
                val handler = second as GestureHandler
                // Kind 23: builds press, tap and release actions over the field state and the
                // selection controller. It runs them in one scope together with a PointerWatcher
                // on the same pointer input.
                val release = ReleaseAction(node, 11)
                val press = PressAction(fieldState, controller, null)
                val tap = TapAction(handler, controller, release, 6)
                ScopeSupport.coroutineScope(ScopedTask(pointerInput, press, tap, PointerWatcher(pointerInput), null))
                Unit
            }
            else -> {
                // Any other kind: if a slot exists, it gets a handle to the session's scope.
                // SessionWork then runs in the session context, and the observer is unregistered
                // afterwards even on failure or cancellation.
                val observer = second as SessionObserver
                val lifecycle = first as LifecycleHost
                val session = target as Session
                val slot = (input as Ref.ObjectRef<Any?>).element as SessionSlot?
                if (slot != null) {
                    slot.handle = ScopeSupport.handleFor(session.scope)
                }
                try {
                    val work = SessionWork(session, null)
                    // The lookup reads the caller's context before the switch to session.context,
                    // so what it finds comes from the caller's context.
                    val found = ContextLookup.find(coroutineContext)
                    ContextSupport.withContext(session.context, ScopedTask(session, work, found, null, 8))
                } finally {
                    lifecycle.registry().unregister(observer)
                }
                Unit
            }
        }
    }

    /**
     * Only the BANNER target maps to MediaType.BANNER, and every other target maps to AVATAR.
     * After encoding, the returned URL is written into the peer's banner or avatar field, and any
     * failure other than cancellation goes to recordFailure.
     */
    private suspend fun uploadMedia(): Any? {
        val state = (second as ChatViewModel).uiState
        val target = first as MediaUploadClientTarget
        val mediaType: MediaType = if (target == MediaUploadClientTarget.BANNER) MediaType.BANNER else MediaType.AVATAR
        try {
            val uploaded: UploadedMedia = (this.input as MediaUploader).encode(this.target as String, mediaType, ImageOptions(10))
            // Each retry rebuilds the peer from the latest state, so fields that another writer
            // changed meanwhile are kept.
            while (true) {
                val current = state.value
                val nextPeer = if (target == MediaUploadClientTarget.BANNER) {
                    current.peer.copy(bannerImageUrl = uploaded.url)
                } else {
                    current.peer.copy(avatarUrl = uploaded.url)
                }
                if (state.compareAndSet(current, ChatUiState.copy(current, nextPeer, null, false, false, null, null, null, 382))) {
                    break
                }
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            recordFailure(exception, state, target)
        }
        return Unit
    }

    /**
     * Retries until compareAndSet succeeds, storing an UploadFailure for the target. The exception
     * is re-mapped through ErrorMapper on every attempt.
     */
    private fun recordFailure(
        exception: Exception,
        state: MutableStateFlow<ChatUiState>,
        target: MediaUploadClientTarget,
    ) {
        while (true) {
            val current = state.value
            val failure = ErrorMapper.map(exception)
            if (state.compareAndSet(
                    current,
                    ChatUiState.copy(current, null, null, false, false, null, null, UploadFailure(target, failure), 127),
                )
            ) {
                return
            }
        }
    }

    /**
     * Asks the loader for a suggested range around the target text and the current packed range. A
     * new selection is published only if the result differs and the stored chunk still holds that
     * exact text with a cached layout.
     */
    private suspend fun loadEventAt(): Any? {
        val range = first as Ref.ObjectRef<Any?>
        val target = this.target as Ref.ObjectRef<Any?>
        val chat = second as Ref.LongRef
        val manager = input as Manager
        val store = manager.store
        val centered = manager.loader?.let { loader ->
            (loader as DefaultRangeLoader).suggestRange(
                target.element as CharSequence,
                (range.element as Ratio).packed,
            ) as Ratio?
        }
        if (centered != null) {
            val clampedTo = centered.packed
            if (!Ratio.isSame(clampedTo, range.element)) {
                val chunk = store.entries.get(chat.element) as Field2?
                if (chunk != null && chunk.text() === target.element) {
                    val cached = chunk.layout.get() as LayoutSnapshot?
                    if (cached != null) {
                        // The packed value holds the start in the high and the end in the low 32 bits.
                        val start = (clampedTo shr 32).toInt()
                        // For example, a packed value of (5 shl 32) or 9 gives start 5 and end 9.
                        val e = (clampedTo and 4294967295L).toInt()
                        val newer = Range(
                            Point(SetUtils.directionAt(cached, start), start, chat.element),
                            Point(SetUtils.directionAt(cached, e), e, chat.element),
                            false,
                        )
                        // The whole selections value is replaced by a map holding only this chat's
                        // range.
                        val next = ChatMap<Range>().apply { set(chat.element, newer) }
                        store.selections.value = next
                        manager.onRangeChange.invoke(newer)
                        // pendingRange is cleared only on this path, after a new range has
                        // actually been published.
                        manager.pendingRange = null
                    }
                }
            }
        }
        return Unit
    }
}
