/*
 * The receivers of TaskContinuation3's one-call blocks, as that merged suspend lambda names them.
 * Only its kinds 1, 9 and 11 are built anywhere in the tree (by StateMachineContinuation2, whose
 * receivers live in ConnectionSession.kt and BackgroundFetchTypes.kt); nothing builds the receivers
 * below, so no creator selects their blocks. Each class holds what its block reads, with the plain
 * behaviour the block and the names give. Several names mean other classes elsewhere in the tree
 * (TranslatorServiceClient, ProfileLoader, ProfileActions, Scheduler, TargetState, NostrTipService,
 * RelayConnector, PublishRequest), so all of them are nested here and TaskContinuation3 picks them
 * with added single-type imports. Two merged lambda classes whose bodies the tree doesn't hold
 * (DatabaseTask kind 9, HashtagSearchTask kind 7) throw when run, saying so.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Provider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter

object OneCallTaskTypes {

    /** A processor's results as they come (kind 2 waits for the first). */
    class ResultFlow(private val source: SharedFlow<Any?>) : Flow<Any?> by source

    /**
     * Runs [process] on each submitted item and publishes what it returns on [results] (the last
     * one is kept for late readers). Kind 0 submits null: one run with no input.
     */
    class SyncProcessor(private val process: suspend (Any?) -> Any?) {
        private val emitted = MutableSharedFlow<Any?>(replay = 1)

        @JvmField val results = ResultFlow(emitted)

        suspend fun submit(item: Any?) {
            emitted.emit(process(item))
        }
    }

    /** Kind 0's receiver: the client whose processor the block runs once. */
    class TranslatorServiceClient(@JvmField val processor: SyncProcessor)

    /** Something that owns a processor (kind 2's receiver). */
    interface ProcessorOwner

    /** A [ProcessorOwner] that gets its processor from [processorProvider] when asked. */
    class ProcessorOwnerImpl(@JvmField val processorProvider: Provider<SyncProcessor>) : ProcessorOwner

    /** A support button's states (kind 4 reads the first). */
    class ButtonStateFlow(private val source: StateFlow<Any?>) : Flow<Any?> by source

    /** The support button: [state] is its state stream. */
    class SupportButton(private val states: StateFlow<Any?>) {
        fun state(): ButtonStateFlow = ButtonStateFlow(states)
    }

    /** Kind 4's receiver: the support screen's state, with its button. */
    class SupportViewModel(@JvmField val supportButton: SupportButton)

    /** Kind 5's receiver: one relay operation, run by invoke. */
    class RelayOperation2(private val operation: suspend () -> Any?) {
        suspend operator fun invoke(): Any? = operation()
    }

    /**
     * R8's merged lambda DatabaseTask as kind 6 builds it (kind 9, on the database manager, run on
     * the default dispatcher). The tree holds neither its body nor any other kind.
     */
    class DatabaseTask(
        @JvmField val manager: DatabaseManager,
        completion: Continuation<*>?,
        @JvmField val kind: Byte,
    ) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? =
            throw IllegalStateException("DatabaseTask kind $kind: its body is not in the tree (TaskContinuation3 kind 6, which builds it, has no creator)")
    }

    /** Kind 7's receiver: the tip recipients of [profileId], found by [fetcher]. */
    class ProfileLoader(@JvmField val fetcher: TipFetcher, @JvmField val profileId: String)

    /** Kind 8's receiver: something loaded once by load. */
    class ContentLoader(private val loader: suspend () -> Unit) {
        suspend fun load() = loader()
    }

    /**
     * Tip events by id through [relays], each kept for reuse: [getCachedEvent] answers from the
     * cache while the copy is younger than the given age, else asks the relays again.
     */
    class NostrTipService(private val relays: RelayManager, private val timeout: Duration) {
        private class Cached(val event: Event?, val atMillis: Long)

        private val cache = ConcurrentHashMap<String, Cached>()

        /** The event [eventId] (null when no relay has it), at most [maxAgeSeconds] old. */
        suspend fun getCachedEvent(eventId: String, maxAgeSeconds: Long): Event? {
            val now = System.currentTimeMillis()
            cache[eventId]?.let { if (now - it.atMillis <= maxAgeSeconds * 1000) return it.event }
            val id = runCatching { EventId.parse(eventId) }.getOrNull() ?: return null
            val event = relays.requestEvents(Filter().id(id), timeout).firstOrNull()
            cache[eventId] = Cached(event, now)
            return event
        }
    }

    /** Kind 10's receiver: the tip event [eventId] to bring into [tipService]'s cache. */
    class TipEventLoader(@JvmField val tipService: NostrTipService, @JvmField val eventId: String)

    /**
     * R8's merged lambda HashtagSearchTask as kind 12 builds it (kind 7, on the hashtag search, run
     * on its client's dispatcher). The tree holds neither its body nor any other kind.
     */
    class HashtagSearchTask(
        @JvmField val search: NostrHashtagSearch,
        completion: Continuation<*>?,
        @JvmField val kind: Byte,
    ) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? =
            throw IllegalStateException("HashtagSearchTask kind $kind: its body is not in the tree (TaskContinuation3 kind 12, which builds it, has no creator)")
    }

    /** What a feed refresher switches on and off. */
    interface RefreshController {
        suspend fun setActive(active: Boolean)
    }

    /** Kind 13's receiver: a feed refresher; the block switches its controller off. */
    class FeedRefresher(@JvmField val controller: RefreshController)

    /** Kind 14's receiver: connects the account's relays by connect(force); the block forces. */
    class RelayConnector(private val relays: RelayManager) {
        /**
         * Connects the pool if it isn't yet; [force] goes through the manager's reconnect instead
         * (when not connected: the client disconnected and a reconnect loop started).
         */
        suspend fun connect(force: Boolean) {
            if (force) relays.reconnect() else relays.connectIfNeeded()
        }
    }

    /** Kind 15's receiver: [content] to publish as a note through [publisher]. */
    class PublishRequest(@JvmField val publisher: EventPublisher, @JvmField val content: String)

    /** A store's record updates (kind 16 reads the first). */
    class RecordFlow(private val source: SharedFlow<Any?>) : Flow<Any?> by source

    /** A record store: [updates] is its change stream. */
    class RecordStore(@JvmField val updates: RecordFlow)

    /** Kind 16's receiver: profile actions over [store]. */
    class ProfileActions(@JvmField val store: RecordStore)

    /** What a scheduled post goes to. */
    class ScheduleTarget(@JvmField val id: String)

    /** When a scheduled post goes out: [value] in epoch milliseconds. */
    class ScheduleTime(@JvmField val value: Long)

    /** The chosen target and time (kind 17 reads both). */
    class ScheduleSelection(@JvmField val target: Any, @JvmField val time: Any)

    /** Something that can schedule. */
    interface Scheduler

    /** A [Scheduler] that hands each target and time to [onSchedule]. */
    class SchedulerImpl(private val onSchedule: suspend (ScheduleTarget, Long) -> Unit) : Scheduler {
        suspend fun schedule(target: ScheduleTarget, time: Long) = onSchedule(target, time)
    }

    /**
     * Kind 17's receiver: the schedule screen's [scheduler] and its current choice, read from
     * [selection] (null while the screen has none).
     */
    class ScheduleViewModel(@JvmField val scheduler: Scheduler?, private val selection: () -> ScheduleSelection?) {
        fun currentSelection(): ScheduleSelection? = selection()
    }

    /** A target's flags: [waiting] is true while the default block waits. */
    class TargetState6 {
        @JvmField val waiting: MutableState<Boolean> = mutableStateOf(false)
    }

    /**
     * The default block's receiver: the block raises [flags]' waiting flag and waits on [pending]
     * until whoever holds this state resumes it.
     */
    class TargetState {
        @JvmField val flags = TargetState6()

        @JvmField @Volatile var pending: CancellableContinuation<Unit>? = null
    }
}
