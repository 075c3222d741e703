/*
 * Bundles many unrelated suspend tasks into one function object: the private constructor stores a
 * kind code and up to four captured values, and invoke dispatches on the code to a private method.
 * That method casts the slots, and sometimes the receiver, to the types it needs. The secondary
 * constructors fill the trailing slots and leave the leading ones null. A kind paired with the
 * wrong slot values or receiver therefore fails only when invoked, at the cast.
 */
package unnamed

import android.content.Context
import android.view.textclassifier.TextClassifier

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

import com.melneno.app.R
import com.melneno.nostr.model.Note
import com.melneno.tips.watcher.WatcherInfo

import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import net.freehaven.tor.control.TorControlConnection

import rust.nostr.sdk.Filter

/**
 * Suspend blocks selected by [kind]; each one works on the values captured at construction
 * and on the receiver it is invoked with.
 */
@Suppress("UNCHECKED_CAST")
class NostrTaskCoroutine private constructor(
    private val kind: Byte,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Fills all four slots; here the kind comes last, unlike the private constructor where it
     * comes first.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Byte) :
        this(kind, first, second, third, fourth)

    /**
     * Leaves first null, so tasks that branch on first (deliverEvents, checkWatcher) take their
     * fallback path when built this way.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, kind: Byte) :
        this(kind, null, second, third, fourth)

    constructor(third: Any?, fourth: Any?, kind: Byte) :
        this(kind, null, null, third, fourth)

    constructor(fourth: Any?, kind: Byte) :
        this(kind, null, null, null, fourth)

    /**
     * The receiver is cast only for kinds that use it, for example a CoroutineScope for 3 and a
     * ProduceStateScope for 11. Any other code, including a negative byte, falls through to
     * updateForeground.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (kind.toInt()) {
        0 -> verifyTorListeners()
        1 -> loadReplyTarget()
        2 -> showQueuedMessages()
        3 -> runSessionLoop(receiver as CoroutineScope)
        4 -> launchSharing()
        5 -> runFrameLoop(receiver as CoroutineScope)
        6 -> loadLinkPreview()
        7 -> deliverEvents()
        8 -> checkWatcher()
        9 -> muteUser()
        10 -> syncPlayback(receiver as CoroutineScope)
        11 -> produceSearchResults(receiver as ProduceStateScope<Any?>)
        12 -> collectRelayEvents(receiver as FlowCollector<Any?>)
        13 -> subscribeFeed(receiver as CoroutineScope)
        14 -> loadThread()
        15 -> updateAccountStore()
        16 -> classifyText()
        17 -> loadNoteList(receiver as CoroutineScope)
        18 -> runLocked()
        19 -> runExclusively(receiver as CoroutineScope)
        20 -> emitLookup(receiver as FlowCollector<Any?>)
        21 -> emitLookups(receiver as FlowCollector<Any?>)
        22 -> watchTor(receiver as CoroutineScope)
        23 -> processQueue(receiver as CoroutineScope)
        24 -> observeTables(receiver as FlowCollector<Any?>)
        else -> updateForeground()
    }

    /**
     * Waits until the Tor status flow passes the filter, then queries the listeners interruptibly
     * on the IO dispatcher. Readiness is announced only if exactly the local SOCKS and control
     * ports are reported.
     */
    private suspend fun verifyTorListeners(): Any? {
        val controller = third as TorController
        val status = (first as TorService).status as MutableStateFlow<*>
        FilteredFlow(MappedFlow(status, 4), FlowPredicate(2, null, 0), 2).collect(ReadyCollector(controller, 0))
        val listeners = runInterruptible(Dispatchers.IO, ControlQuery(fourth as TorControlConnection, 1)) as String
        val ports = second as TorPorts
        val reported = listeners.split(' ').filter { it.length > 0 }.map { it.trim('"') }
        // The lists are compared as sets, so order and duplicates are ignored, but an extra or
        // missing listener fails. If both ports are equal, the expected set has one element.
        if (reported.toSet() != listOf("127.0.0.1:${ports.socksPort}", "127.0.0.1:${ports.controlPort}").toSet()) {
            throw UnexpectedStateException()
        }
        // Emitted only after the listener check succeeds, so collectors of readyEvents see
        // TorReady only for the expected ports.
        controller.readyEvents.emit(TorReady)
        return Unit
    }

    /**
     * Looks up the note being replied to and, when it has a parentId, also the parent note. Any
     * failure other than cancellation ends in the same reply-target error state.
     */
    private suspend fun loadReplyTarget(): Any? {
        val viewModel = fourth as ComposeViewModel
        try {
            val target: Note? = viewModel.notes.findNote(viewModel.replyToId)
            val parentId = target?.parentId
            // replyParent is written only when the target has a parentId; otherwise it keeps
            // whatever value it had before.
            if (target != null && parentId != null) {
                var parent: Note? = null
                try {
                    val fetched = viewModel.notes.findNote(parentId)
                    if (fetched != null && fetched.rootId != null) {
                        parent = fetched
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown ahead of the generic Exception handler so that a
                    // cancelled coroutine still stops.
                    throw e
                } catch (e: Exception) {
                    // a failed parent lookup leaves the reply parent unset
                }
                // Set to null when the parent fails to load, has no rootId, or its lookup throws.
                viewModel.replyParent = parent
            }
            // A null target and a thrown error set the same error and clear isLoading. Success
            // only sets replyTarget and leaves isLoading as it was.
            if (target != null) {
                viewModel.uiState.update { it.copy(replyTarget = target) }
            } else {
                viewModel.uiState.update {
                    it.copy(
                        error = StringResourceText(R.string.compose_error_reply_target, emptyList()),
                        isLoading = false,
                    )
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.uiState.update {
                it.copy(
                    error = StringResourceText(R.string.compose_error_reply_target, emptyList()),
                    isLoading = false,
                )
            }
        }
        return Unit
    }

    /**
     * Never returns. It waits until the pending list passes the check, shows its head, and removes
     * that message only after show returns, so one message is shown at a time.
     */
    private suspend fun showQueuedMessages(): Nothing {
        val queue = second as MessageQueue
        while (true) {
            val pending = queue.pending.first(NonEmptyCheck(2, null, 6)) as List<*>
            val message = pending.first() as QueuedMessage
            (third as SnackbarController).show(MessageTexts.resolve(message, fourth as Context))
            // Removes only the first equal element and builds a new list. If the message is
            // already gone, the same list is returned unchanged.
            queue.entries.update { list ->
                val index = list.indexOf(message)
                if (index >= 0) {
                    val remaining = ArrayList(list)
                    remaining.removeAt(index)
                    remaining
                } else {
                    list
                }
            }
        }
    }

    /**
     * Handles session events one at a time while the scope is active. After onStart, awaitOutcome
     * runs with a block that may overwrite latest, and whatever is left there decides between
     * completed and failed.
     */
    private suspend fun runSessionLoop(scope: CoroutineScope): Any? {
        val controller = fourth as SessionController
        while (scope.isActive) {
            val latest = Ref.ObjectRef<Any?>()
            // A null events channel yields null, which matches neither event type, so nothing is
            // handled on that pass.
            latest.element = controller.events?.receive()
            val event = latest.element
            if (event is StartEvent) {
                controller.onStart(event)
                try {
                    controller.awaitOutcome(CapturingBlock(latest, controller, null, 12))
                    val outcome = latest.element
                    // Any other outcome, including the StartEvent left unchanged in latest, calls
                    // neither handler.
                    if (outcome is CompletedEvent) {
                        controller.onCompleted(outcome)
                    } else if (outcome is FailedEvent) {
                        controller.onFailed()
                    }
                } catch (e: CancellationException) {
                    // Cancellation while awaiting is reported as a failure and not rethrown; the
                    // loop then re-checks scope.isActive.
                    controller.onFailed()
                }
            }
        }
        return Unit
    }

    /**
     * Feeds the state flow from upstream according to the start policy. Eagerly collects at once,
     * and Lazily waits for the subscription count to pass the predicate first. Any other policy
     * drives collection from its command flow, where collectLatest cancels the previous block on
     * each distinct command.
     */
    private suspend fun launchSharing(): Any? {
        val upstream = second as Flow<Any?>
        val shared = third as MutableStateFlow<Any?>
        val started = first as SharingStarted
        if (started === SharingStarted.Eagerly) {
            upstream.collect(shared)
            return Unit
        }
        if (started !== SharingStarted.Lazily) {
            started.command(shared.subscriptionCount)
                .distinctUntilChanged()
                .collectLatest(CapturingBlock(upstream, shared, fourth, null, 16))
            return Unit
        }
        // After this wait, upstream is collected until it completes, whatever the subscriber count
        // does later.
        shared.subscriptionCount.first(FlowPredicate(2, null, 1))
        upstream.collect(shared)
        return Unit
    }

    /**
     * Never returns. Each pass builds a FrameStep that shares the remaining fraction and runs it
     * on the next frame of the clock taken from the coroutine context.
     */
    private suspend fun runFrameLoop(scope: CoroutineScope): Nothing {
        val remaining = Ref.FloatRef()
        remaining.element = 1.0f
        while (true) {
            val onFrame = FrameStep(third as MutableState<*>, fourth as FrameAnimation, remaining, scope, 3)
            // Running is refused when the context carries the policy element.
            if (coroutineContext[FrameContextKeys.policy] != null) {
                FrameErrors.unsupported()
            }
            FrameClocks.clockOf(coroutineContext).withFrameNanos(onFrame)
            // remaining starts at 1.0 and is shared with the frame step. When it is exactly 0, the
            // loop stops requesting frames and suspends until the snapshot value read from the
            // scope passes the resume check.
            if (remaining.element == 0.0f) {
                snapshotFlow(ScopeReader(scope, 7)).first(ResumeCheck(2, null))
            }
        }
    }

    /**
     * An existing preview skips all work. A cancellation during the 600 ms wait skips the fetch
     * entirely.
     */
    private suspend fun loadLinkPreview(): Any? {
        val preview = fourth as MutableState<LinkPreview?>
        if (preview.value != null) {
            return Unit
        }
        delay(600L)
        // A null result from the fetcher leaves the state null, so a later run fetches again.
        preview.value = (second as LinkPreviewLoader).fetcher.fetch(third as String)
        return Unit
    }

    /**
     * A non-null first selects the callback in second; otherwise the NostrClient handles the list.
     * The event list is read from the ref at run time, not at construction.
     */
    private suspend fun deliverEvents(): Any? {
        val events = third as Ref.ObjectRef<*>
        if (first != null) {
            (second as suspend (Any?) -> Any?).invoke(events.element)
        } else {
            (fourth as NostrClient).handleEvents(events.element as List<*>)
        }
        return Unit
    }

    /**
     * Prefers the prefetched result. A failed or null prefetch, or no prefetch at all, falls
     * through to a fresh check request.
     */
    private suspend fun checkWatcher(): Any? {
        val prefetch = first as Deferred<Result<WatcherInfo>>?
        if (prefetch != null) {
            val info = prefetch.await().getOrNull()
            // The flag ref is set only when the prefetched value is used, letting the caller tell
            // the two sources apart.
            if (info != null) {
                (fourth as Ref.BooleanRef).element = true
                return info
            }
        }
        return (second as WatcherApi).request(third as String, "check") as WatcherInfo?
    }

    /**
     * Adds the pubkey to the account mute list and reports a message with a success flag through
     * onResult. The display name is looked up before the update so the success message can include
     * it.
     */
    private suspend fun muteUser(): Any? {
        val pubkey = third as String
        val onResult = fourth as (Any?, Boolean) -> Any?
        val mutes = second as MuteRepository
        val name = mutes.displayName(pubkey) as String
        val outcome: MuteOutcome
        try {
            val muteList = mutes.account.muteList
            outcome = muteList.update(muteList.listKind, pubkey, true) as MuteOutcome
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Errors other than cancellation are reported as a failure instead of propagating.
            onResult.invoke(ErrorTexts.from(e), false)
            return Unit
        }
        // Only MuteSuccess counts as success; every other outcome is turned into a message by
        // MuteRepository.messageFor and reported as false.
        if (outcome == MuteSuccess) {
            onResult.invoke(StringResourceText(R.string.mute_done, listOf(name)), true)
            return Unit
        }
        onResult.invoke(MuteRepository.messageFor(outcome), false)
        return Unit
    }

    /**
     * If a different item is current, this one is started under the controller mutex, but only
     * when a player exists. If this item is already current, its progress is animated from the
     * present value down to 0.
     */
    private suspend fun syncPlayback(scope: CoroutineScope): Any? {
        val item = third as PlaybackItem
        val controller = second as PlaybackController
        val progress = controller.progress
        if (controller.currentItem.value != item) {
            val player = controller.player
            if (player != null) {
                PlaybackLocks.runLocked(controller.mutex, StartPlaybackTask(controller, item, player, null, 0))
            }
        } else {
            // Converts nanoseconds to milliseconds. For example, 200000000000 ns is 200000 ms, and
            // progress 0.25 then gives a 50000 ms tween.
            val durationMs = ((fourth as PlayerState).durationNanos.value as Number).toLong() / 1000000L
            val start = progress.floatValue
            animate(
                start,
                0.0f,
                animationSpec = tween((progress.floatValue * durationMs).toInt()),
                block = ProgressUpdater(scope, controller, item, 2),
            )
        }
        return Unit
    }

    /**
     * A blank query clears the result to null at once. Otherwise the task waits 200 ms, so a
     * cancellation in that window skips the search, then stores the result or an empty list if the
     * search throws.
     */
    private suspend fun produceSearchResults(producer: ProduceStateScope<Any?>): Any? {
        val query = third as State<String>
        if (query.value.isBlank()) {
            producer.value = null
            return Unit
        }
        delay(200L)
        val search = fourth as suspend (String) -> Any?
        val found = runCatching { search.invoke(query.value) as List<*> }
        producer.value = found.getOrDefault(emptyList<Any?>())
        return Unit
    }

    /**
     * Forwards relay events downstream while the tracker records the active subscription id. When
     * collection ends for any reason, that id goes to a cleanup task under NonCancellable, so the
     * cleanup runs even after cancellation.
     */
    private suspend fun collectRelayEvents(downstream: FlowCollector<Any?>): Any? {
        val manager = fourth as SubscriptionManager
        val activeId = Ref.ObjectRef<Any?>()
        try {
            TransformedFlow(manager.relay.events, SubscriptionTracker(activeId, manager, null, 20))
                .collect(TrackingCollector(ForwardingCollector(downstream, 21), manager, 17))
        } finally {
            val id = activeId.element as String?
            if (id != null) {
                withContext(NonCancellable, SuspendTask(manager, id, null, 5))
            }
        }
        return Unit
    }

    /**
     * When prefetch is enabled, it is launched in the caller's scope and runs alongside the
     * subscribe task. The page loaded for the filter is then shown.
     */
    private suspend fun subscribeFeed(scope: CoroutineScope): Any? {
        val filter = fourth as Filter
        val feed = third as FeedLoader
        if (feed.settings.isPrefetchEnabled()) {
            scope.launch(block = SuspendTask(feed, filter, null, 6))
        }
        ScopeRunner.run(FeedSubscribeTask(feed, filter, null, 1))
        feed.showPage(feed.loadPage(filter) as FeedPage)
        return Unit
    }

    /**
     * Queries events for the thread filter, maps them to notes, and returns a new list sorted by
     * NoteOrdering.
     */
    private suspend fun loadThread(): Any? {
        val mapper = NoteMapper.INSTANCE
        val client = (third as ThreadRepository).client
        val filter = ThreadRepository.filterFor(fourth as String, null)
        val events = client.queryEvents(filter) as List<*>
        val notes = mapper.mapEvents(client, events)
        return (notes as Iterable<Note>).sortedWith(NoteOrdering(8))
    }

    /**
     * The transaction starts only after the startup gate's await returns.
     */
    private suspend fun updateAccountStore(): Any? {
        (first as StartupGate).await()
        val store = second as AccountStore
        store.transaction(StoreUpdateTask(store, third, fourth, null, 15))
        return Unit
    }

    /**
     * Reuses the cached classifier unless it has been destroyed. Creation happens under the mutex
     * with a 300 ms limit, so concurrent callers wait on one attempt. On timeout the classifier is
     * null but is still handed to the 200 ms classification step, whose own timeout also yields
     * null.
     */
    private suspend fun classifyText(): Any? {
        val holder = third as ClassifierHolder
        val classifier = holder.mutex.withLock {
            val cached = holder.textClassifier
            if (cached != null && !cached.isDestroyed) {
                cached
            } else {
                withTimeoutOrNull(300.milliseconds, ClassifierLoader(holder, null, 14)) as TextClassifier?
            }
        }
        return withTimeoutOrNull(200.milliseconds, SuspendTask(classifier, fourth, null, 26))
    }

    private suspend fun loadNoteList(scope: CoroutineScope): Any? {
        val loader = fourth as NoteListLoader
        val key = loader.key
        val source = loader.source
        // The refresh check runs concurrently with the first load, which passes true and is shown
        // at once. If the check returns true, the list is loaded again with false and replaced.
        val refresh = scope.async(block = RefreshCheck(loader, null, 0))
        loader.setNotes(source.load(key, true) as List<*>)
        if (refresh.await() as Boolean) {
            loader.setNotes(source.load(key, false) as List<*>)
        }
        return Unit
    }

    private suspend fun runLocked(): Any? {
        (third as Mutex).withLock {
            // The mutex is held for the whole child scope, so it is released only after every
            // child launched inside has finished.
            coroutineScope(ScopedInvocation(fourth, null, 2))
        }
        return Unit
    }

    private suspend fun runExclusively(scope: CoroutineScope): Any? {
        val active = third as AtomicReference<ExclusiveEntry?>
        // The new entry is published before the previous one is cancelled and joined, so this
        // block starts only after the earlier job has finished.
        val entry = ExclusiveEntry(scope.coroutineContext.job, (second as (Any?) -> Any?).invoke(scope))
        val previous = active.getAndSet(entry)
        if (previous != null) {
            previous.job.cancelAndJoin()
        }
        try {
            return (fourth as suspend (Any?) -> Any?).invoke(entry.value)
        } finally {
            // clear the slot unless a newer entry already replaced this one
            while (!active.compareAndSet(entry, null) && active.get() === entry) {
            }
        }
    }

    private suspend fun emitLookup(collector: FlowCollector<Any?>): Any? {
        collector.emit((third as LookupService).find(fourth as String))
        return Unit
    }

    private suspend fun emitLookups(collector: FlowCollector<Any?>): Any? {
        val entries = fourth as Map<*, *>
        val repository = (third as SyncService).repository
        // An empty map emits the empty result without touching the repository.
        val initial = if (entries.isEmpty()) {
            EmptyResult.INSTANCE
        } else {
            withContext(Dispatchers.IO, SuspendTask(repository, entries, null, 21))
        }
        collector.emit(initial)
        // After the initial value and a 500 ms pause, every value from the polling flow is
        // emitted, with the polling run on the IO dispatcher.
        delay(500L)
        collector.emitAll(BlockFlow(PollingBlock(entries, repository, null), 7).flowOn(Dispatchers.IO))
        return Unit
    }

    private suspend fun watchTor(scope: CoroutineScope): Nothing {
        val launcher = third as TorLauncher
        val watchJob = Ref.ObjectRef<Any?>()
        // The watch job is launched before Tor starts, and its handle is passed to StatusCollector
        // along with the job in fourth.
        watchJob.element = scope.launch(block = TorWatchTask(launcher, null, 1))
        val installation = launcher.installation
        val ports = launcher.settingsStore.settings.ports()
        val states = withContext(Dispatchers.IO, TorStartTask(installation, ports, null, 9)) as Flow<*>
        // The state flow is not expected to complete; if collection returns, the exception below
        // is thrown.
        states.collect(StatusCollector(watchJob, launcher, fourth as Job, scope))
        throw FlowCompletedException()
    }

    private suspend fun processQueue(scope: CoroutineScope): Any? {
        val worker = fourth as QueueWorker
        try {
            // The session is re-read for every item. loopJob is cleared in finally, even after
            // cancellation or failure, so the worker no longer refers to this loop once it ends.
            while (scope.coroutineContext.isActive) {
                val session = worker.session
                val item = worker.queue.receive() as QueueItem
                worker.process(session, item)
            }
        } finally {
            worker.loopJob = null
        }
        return Unit
    }

    private suspend fun observeTables(collector: FlowCollector<Any?>): Nothing {
        val tableIds = third as IntArray
        val tracker = second as TableInvalidationTracker
        val states = tracker.tableStates
        var changed = false
        // Reference-counts the observed tables, incrementing each count here and decrementing it
        // in finally. Only a transition from 0 to 1 or from 1 to 0 sets needsSync; for example,
        // counts 0 and 2 for two ids become 1 and 3, setting the flag once.
        states.lock.lock()
        try {
            for (tableId in tableIds) {
                val previous = states.counts[tableId]
                states.counts[tableId] = previous + 1
                if (previous == 0L) {
                    states.needsSync = true
                    changed = true
                }
            }
        } finally {
            states.lock.unlock()
        }
        // Triggers are synced on the database's context only when some table went from unobserved
        // to observed; the release path only sets the flag.
        if (changed) {
            withContext(DatabaseContexts.contextFor(tracker.database), SyncTriggersTask(tracker, null, 26))
        }
        try {
            tracker.invalidations.collect(
                StatusCollector(Ref.ObjectRef<Any?>(), collector, fourth as Array<String>, tableIds)
            )
            // Reached only if the invalidation flow completes; the finally block still releases
            // the counts.
            throw UnexpectedStateException()
        } finally {
            states.lock.lock()
            try {
                for (tableId in tableIds) {
                    val previous = states.counts[tableId]
                    states.counts[tableId] = previous - 1
                    if (previous == 1L) {
                        states.needsSync = true
                    }
                }
            } finally {
                states.lock.unlock()
            }
        }
    }

    /**
     * Gets the worker's foreground info and reports an illegal state naming the worker class if
     * there is none. Otherwise it submits the foreground update on the serial executor and returns
     * the result.
     */
    private suspend fun updateForeground(): Any? {
        val spec = second as WorkSpecRecord
        val worker = first as BackgroundWorker
        val info = FutureAwaits.await(worker.foregroundInfoAsync(), worker) as ForegroundDetails?
        if (info == null) {
            Failures.illegalState(
                "Worker was marked important (" + spec.workerClassName + ") but did not provide ForegroundInfo"
            )
            return null
        }
        val updater = third as ForegroundUpdater
        val context = fourth as Context
        val id: UUID = worker.parameters.id
        val executor = updater.taskExecutor.serialExecutor
        val future = AsyncExecution.submit(
            NamedCallable(executor, "setForegroundAsync", ForegroundUpdate(updater, id, info, context, 15), 2)
        )
        val state = future.delegate
        try {
            // An already finished future is read directly without suspending.
            if (state.isDone) {
                return FutureState.getUninterruptibly(future)
            }
        } catch (e: ExecutionException) {
            // The execution failure is unwrapped so the caller sees the task's own exception.
            throw e.cause!!
        }
        // Suspends until the listener resumes the continuation. Cancelling the coroutine cancels
        // the future through the disposal handler.
        return suspendCancellableCoroutine { continuation ->
            state.addListener(ResumeOnDone(future, continuation, 9), DirectExecutor.INSTANCE)
            continuation.invokeOnCancellation(CancelOnDispose(future, 6))
        }
    }
}
