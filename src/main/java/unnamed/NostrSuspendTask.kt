/*
 * Runs one of eighteen small coroutine bodies, picked by the kind byte, with up to three untyped
 * arguments that each body casts to what it needs. A caller builds a template, then invoke or
 * create copies it for each run, so every run starts with resumed false. Each body has at most one
 * suspension point. On the first entry it reads its arguments, sets resumed, makes one suspending
 * call and returns COROUTINE_SUSPENDED if that call suspended. On re-entry it takes the resumed
 * branch and finishes with the result it was handed. Values needed after re-entry are kept in
 * firstArg or secondArg, because locals do not survive a suspension.
 */
package unnamed

import com.melneno.nostr.model.Note

import java.time.Duration
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons

import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.RelayUrl
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.MutableStateFlow as bh6
import kotlinx.coroutines.sync.Mutex as zr3
import kotlinx.coroutines.sync.Mutex as bs3

/**
 * Single-argument suspend lambda whose body is chosen by [kind]. Each body has at most one
 * suspension point; [resumed] tells whether the call is the resumption after it.
 */
class NostrSuspendTask(
    var firstArg: Any?,
    var secondArg: Any?,
    val thirdArg: Any?,
    completion: Continuation<*>?,
    val kind: Byte
) : SuspendLambda(1, completion), Function1<Continuation<Unit>, Any?> {
    /**
     * Must be set to true before each body's suspending call. When the continuation is resumed,
     * invokeSuspend is entered again, and this flag sends it to the branch that only checks and
     * uses the delivered result instead of starting the work a second time.
     */
    var resumed = false

    /**
     * Leaves firstArg null. Kinds 3, 4 and 8 use firstArg only as a slot for state they save
     * across their suspension, so a new copy must start with it empty.
     */
    constructor(secondArg: Any?, thirdArg: Any?, completion: Continuation<*>?, kind: Byte) :
        this(null, secondArg, thirdArg, completion, kind)

    /**
     * Kind 2 keeps its runner in thirdArg and leaves both firstArg and secondArg null, because it
     * writes its own saved state into those two slots before it suspends.
     */
    constructor(task: LockedRunner, completion: Continuation<*>?) :
        this(null, null, task, completion, 2)

    /**
     * Builds a new task for each run with the same kind and arguments. Kinds 2, 3, 4 and 8 go
     * through the shorter constructors, so any slot a previous run wrote is not copied. Any kind
     * byte above 16 maps to 17, the publish body.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val k = kind
        val third = thirdArg
        return when (k.toInt()) {
            0 -> NostrSuspendTask(firstArg, secondArg, third, completion, 0)
            1 -> NostrSuspendTask(firstArg, secondArg, third, completion, 1)
            2 -> NostrSuspendTask(third as LockedRunner, completion)
            3 -> NostrSuspendTask(secondArg, third, completion, 3)
            4 -> NostrSuspendTask(secondArg, third, completion, 4)
            5 -> NostrSuspendTask(firstArg, secondArg, third, completion, 5)
            6 -> NostrSuspendTask(firstArg, secondArg, third, completion, 6)
            7 -> NostrSuspendTask(firstArg, secondArg, third, completion, 7)
            8 -> NostrSuspendTask(secondArg, third, completion, 8)
            9 -> NostrSuspendTask(firstArg, secondArg, third, completion, 9)
            10 -> NostrSuspendTask(firstArg, secondArg, third, completion, 10)
            11 -> NostrSuspendTask(firstArg, secondArg, third, completion, 11)
            12 -> NostrSuspendTask(firstArg, secondArg, third, completion, 12)
            13 -> NostrSuspendTask(firstArg, secondArg, third, completion, 13)
            14 -> NostrSuspendTask(firstArg, secondArg, third, completion, 14)
            15 -> NostrSuspendTask(firstArg, secondArg, third, completion, 15)
            16 -> NostrSuspendTask(firstArg, secondArg, third, completion, 16)
            else -> NostrSuspendTask(firstArg, secondArg, third, completion, 17)
        }
    }

    /**
     * Always runs a new copy from create, so the resumed flag and the saved slots of this instance
     * are never changed. Calling invoke twice therefore starts the body twice, each time from the
     * beginning.
     */
    override fun invoke(completion: Continuation<Unit>): Any? =
        (create(completion) as NostrSuspendTask).invokeSuspend(Unit)

    /**
     * Every branch first calls throwOnFailure on result. A failed resumption is therefore rethrown
     * here, and only kind 8 catches it.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                // Kind 0 updates the machine with secondArg first. It then suspends in
                // runAlongside on an action built from the machine and a task built from thirdArg
                // and the machine, and returns Unit when runAlongside finishes.
                val machine = firstArg as StateMachine
                if (resumed) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    machine.update(secondArg)
                    val action = StateMachineAction(machine, 3)
                    val task = StateMachineTask(thirdArg as r72, machine, null, 5)
                    // Set before the call because runAlongside gets this task as its continuation
                    // and may resume it before it returns.
                    resumed = true
                    if (ErrorMessages.runAlongside(action, task, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            1 -> {
                if (resumed) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // Kind 1 rebuilds the translator's item list from the source text and the
                    // segments, then runs process outside the lock.
                    val translator = firstArg as BatchTranslator
                    val text = (secondArg as TextSource).text
                    val segments = (thirdArg as SegmentState).segments
                    resumed = true
                    // The shared fields are replaced together under translator.lock, so other code
                    // that takes the same lock sees either the old state or the new one, never a
                    // mix. The lock is released before process is called, because a synchronized
                    // block cannot span a suspension.
                    synchronized(translator.lock) {
                        val list = ArrayList<Any?>()
                        // A blank text gets no entry and leaves sourceIndex at -1. Otherwise
                        // sourceIndex holds the value that appendText returned.
                        translator.sourceIndex = if (!text.isBlank()) BatchTranslator.appendText(list, StyledText(text, NoFilter.NONE)) else -1
                        translator.activeIndex = -1
                        // itemCount is read before forEachSegment adds to the list, so it counts
                        // only what appendText added, not the segment items.
                        translator.itemCount = list.size
                        val collector = ListAppender(list, 2)
                        BatchTranslator.forEachSegment(segments, collector)
                        translator.segments = segments
                        translator.items = list
                        // currentText and currentSegments are written only if they are still null,
                        // so an earlier value is kept. currentResult, by contrast, is always
                        // cleared.
                        translator.currentText.compareAndSet(null, text)
                        translator.currentResult.set(null)
                        translator.currentSegments.compareAndSet(null, segments)
                    }
                    val outcome = translator.process(true, this)
                    // Returns COROUTINE_SUSPENDED only when process suspended. Any other value
                    // process returns is dropped, and the body completes with Unit.
                    if ((if (outcome != CoroutineSingletons.COROUTINE_SUSPENDED) Unit else outcome) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Kind 2 calls f on the object found in runner.lock, passing this and null, and may
            // suspend there. It then runs the runner and always calls b(null) afterwards.
            2 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val runner: LockedRunner
                val lock: zr3
                if (resumed) {
                    runner = secondArg as LockedRunner
                    lock = firstArg as bs3
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    runner = thirdArg as LockedRunner
                    val acquired = runner.lock as bs3
                    // The object and the runner are stored before the possible suspension, because
                    // the resumed branch reads them back from firstArg and secondArg.
                    firstArg = acquired
                    secondArg = runner
                    resumed = true
                    if (acquired.f(this, null) == suspended) {
                        return suspended
                    }
                    lock = acquired
                }
                // b(null) sits in finally so it runs even when run throws. A run that never got
                // past the f call is not resumed, so it never reaches this b call.
                try {
                    runner.run()
                } finally {
                    lock.b(null)
                }
                return Unit
            }
            3 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val items: Any?
                val target: AtomicReference<Any?>
                if (resumed) {
                    // Kind 3 awaits collectAll on the producer and stores the result of ui0.s1
                    // over the collected items into the target reference. The target is kept in
                    // firstArg so the resumed branch can reach it.
                    target = firstArg as AtomicReference<Any?>
                    ResultKt.throwOnFailure(result)
                    items = result
                } else {
                    ResultKt.throwOnFailure(result)
                    target = secondArg as AtomicReference<Any?>
                    val producer = (thirdArg as LazyValue).producer
                    firstArg = target
                    resumed = true
                    items = (producer as ValueProducer).collectAll(this)
                    if (items == suspended) {
                        return suspended
                    }
                }
                // The items are either the value collectAll returned directly or the value
                // delivered on resumption. Both go through the same Iterable cast.
                target.set((items as Iterable<*>).toSet())
                return Unit
            }
            4 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val value: Any?
                val state: bh6<Any?>
                if (resumed) {
                    // Kind 4 awaits the lazy value and then passes it to l on the state object,
                    // which is kept in firstArg across the suspension.
                    state = firstArg as bh6<Any?>
                    ResultKt.throwOnFailure(result)
                    value = result
                } else {
                    ResultKt.throwOnFailure(result)
                    state = secondArg as bh6<Any?>
                    val source = thirdArg as LazyValue
                    firstArg = state
                    resumed = true
                    value = source.await(this)
                    if (value == suspended) {
                        return suspended
                    }
                }
                state.value = value
                return Unit
            }
            5 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (resumed) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // Kind 5 hands the relay list and the content string to
                    // RelayManager.sendToRelays. Whatever that returns without suspending is
                    // dropped, and the body gives Unit.
                    val manager = (firstArg as RelaySession).relayManager
                    val relays = secondArg as List<*>
                    val content = thirdArg as String
                    resumed = true
                    if (RelayManager.sendToRelays(manager, relays, content, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            6 -> {
                // Kinds 6, 9, 16 and 17 start outcome as COROUTINE_SUSPENDED and replace it with
                // the call's value only when that value differs. So returning outcome either
                // signals suspension or passes the call's own result straight through.
                var outcome: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
                if (resumed) {
                    ResultKt.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val client = (firstArg as RelayManager).client2
                    // Kind 6 sends to exactly one relay by wrapping it in a one-element list. Kind
                    // 9 takes a whole list from secondArg and otherwise works the same way.
                    val relays = listOf(secondArg as RelayUrl)
                    val event = thirdArg as Event
                    resumed = true
                    val sent = client.sendEventTo(relays, event, this)
                    if (sent != outcome) {
                        outcome = sent
                    }
                }
                return outcome
            }
            7 -> {
                val done = Unit
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (resumed) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // Kind 7 fetches with a FilterFetchJob over the relays, paced through
                    // PacedBatchTask with the fixed 300L argument, inside withTimeoutMillis.
                    val relays = firstArg as ArrayList<*>
                    val timeout = secondArg as Duration
                    val job = FilterFetchJob(thirdArg as RelayManager, null, 3)
                    resumed = true
                    // An empty relay list finishes at once with Unit, without starting a timeout
                    // or a batch. For example, a Duration of 5 seconds gives a limit of 5000
                    // milliseconds.
                    if ((if (relays.isEmpty()) done else Async.withTimeoutMillis(timeout.toMillis(), PacedBatchTask(relays, 300L, job, null), this)) == suspended) {
                        return suspended
                    }
                }
                return done
            }
            8 -> {
                val suspended: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
                var added: Any? = null
                // Kind 8 wraps everything in a Result. Any exception becomes Result.failure,
                // including one rethrown by throwOnFailure on resumption. COROUTINE_SUSPENDED is
                // returned directly from inside the try, not wrapped.
                return try {
                    if (resumed) {
                        ResultKt.throwOnFailure(result)
                        added = result
                    } else {
                        ResultKt.throwOnFailure(result)
                        val manager = secondArg as RelayManager
                        val relay = thirdArg as RelayUrl
                        val client = manager.client2
                        val limit = manager.maxRelays
                        // The manager is stored in firstArg before suspending, although the
                        // resumed branch only reads the result.
                        firstArg = manager
                        resumed = true
                        // A manager with no maxRelays sets the global ComposeUtils.noRelayLimit
                        // flag before the relay is added. The flag is never cleared here.
                        if (limit == null) {
                            ComposeUtils.noRelayLimit = true
                        }
                        added = client.addWriteRelay(relay, this)
                        if (added == suspended) {
                            return suspended
                        }
                    }
                    // The cast requires addWriteRelay to yield a Boolean. Any other value throws,
                    // and the catch below turns that into a failure.
                    Result.success(added as Boolean)
                } catch (e: Throwable) {
                    Result.failure(e)
                }
            }
            9 -> {
                var outcome: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
                if (resumed) {
                    ResultKt.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val client = (firstArg as RelayManager).client2
                    val relays = secondArg as List<*>
                    val event = thirdArg as Event
                    resumed = true
                    val sent = client.sendEventTo(relays, event, this)
                    if (sent != outcome) {
                        outcome = sent
                    }
                }
                return outcome
            }
            10 -> {
                // Kind 10 fetches events from the given relays with a filter built from a
                // one-element list holding 1 and the list in thirdArg. The fixed 48 is passed to
                // fetchEvents, and the body gives Unit.
                val query = firstArg as FeedQuery
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (resumed) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val manager = query.relayManager
                    val relays = secondArg as List<*>
                    val filter = Filters.build(listOf(Integer.valueOf(1)), thirdArg as List<*>, null)
                    val timeout = query.timeout
                    resumed = true
                    if (RelayManager.fetchEvents(manager, relays, filter, timeout, null, this, 48) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            11 -> {
                val directory = firstArg as RelayDirectory
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val outcome: Any?
                if (resumed) {
                    ResultKt.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val manager = directory.relayManager
                    val key = secondArg as String
                    // Kind 11 builds a kind filter for 3 narrowed to the public key in thirdArg,
                    // then returns whatever fetchLatest yields for the string key in secondArg.
                    val filter = Lists.kindFilter(3.toShort(), null, Filter()).pubkey(thirdArg as PublicKey)
                    val timeout = directory.timeout
                    resumed = true
                    outcome = manager.fetchLatest(key, filter, timeout, this)
                    if (outcome == suspended) {
                        return suspended
                    }
                }
                return outcome
            }
            12 -> {
                // Kind 12 decodes the address author into a NewestPerAuthorFilter and runs a
                // FetchNewestTask through Scopes.runScoped, using the repository's manager,
                // timeout, cache and store. A RepositoryTask built with 25 is passed as its
                // callback.
                val address = thirdArg as ListAddress
                val repository = firstArg as EventRepository
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val outcome: Any?
                if (resumed) {
                    ResultKt.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val manager = repository.relayManager
                    val filter = secondArg as Filter
                    val timeout = repository.timeout
                    val authorFilter = NewestPerAuthorFilter(Decoder2.decode(address.author))
                    val cache = repository.cache
                    val store = repository.store
                    val callback = RepositoryTask(repository, address, null, 25)
                    resumed = true
                    outcome = Scopes.runScoped(FetchNewestTask(authorFilter, timeout, manager, filter, callback, cache, store, null), this)
                    if (outcome == suspended) {
                        return suspended
                    }
                }
                return outcome
            }
            13 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val outcome: Any?
                if (resumed) {
                    ResultKt.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val repository = firstArg as EventRepository
                    val manager = repository.relayManager
                    val filter = secondArg as Filter
                    val timeout = repository.timeout
                    val cache = repository.cache
                    val store = repository.store
                    // Kind 13 matches kind 12 but calls DecoderSupportCache.fetchWithCache with
                    // the caller's filter as it is. It passes a RepositoryTask built from the
                    // string in thirdArg and 25's sibling value 26, together with the fixed 8.
                    val callback = RepositoryTask(repository, thirdArg as String, null, 26)
                    resumed = true
                    outcome = DecoderSupportCache.fetchWithCache(manager, filter, timeout, cache, store, callback, this, 8)
                    if (outcome == suspended) {
                        return suspended
                    }
                }
                return outcome
            }
            14 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var json: String?
                val outcome: Any?
                if (resumed) {
                    ResultKt.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val fetcher = firstArg as ProfileFetcher
                    // Kind 14 loads a profile JSON string for the key and returns
                    // ProfileJson.of(json) only when the string is non-null and passes the check
                    // below. Otherwise it returns null.
                    val key = (secondArg as UserKey).asString()
                    resumed = true
                    outcome = ProfileParser.loadJson(fetcher, key, this)
                    if (outcome == suspended) {
                        return suspended
                    }
                }
                json = outcome as String?
                if (json != null) {
                    // Only a JSON object is accepted; anything else, or a parse failure, gives null
                    val isObject: Boolean = try {
                        // Parsing happens only to test the shape of the result. The parsed element
                        // is thrown away, and the original string is what gets wrapped.
                        JsonSupport.json.parseToJsonElement(json) is kotlinx.serialization.json.JsonObject
                    } catch (e: Throwable) {
                        false
                    }
                    if (!isObject) json = null
                    if (json != null) return ProfileJson.of(json)
                }
                return null
            }
            15 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                return if (resumed) {
                    ResultKt.throwOnFailure(result)
                    Unit
                } else {
                    ResultKt.throwOnFailure(result)
                    val database = (firstArg as AccountStore).database
                    val key = (secondArg as UserKey).asString()
                    // Kind 15 upserts the account entry under the key with a timestamp in whole
                    // seconds. The division truncates, so 12_999 milliseconds gives 12.
                    val now = System.currentTimeMillis() / 1000L
                    val entry = thirdArg as AccountEntry
                    resumed = true
                    // Whatever upsert returns without suspending is dropped. This branch and the
                    // resumed branch both give Unit.
                    if (AccountQueries.upsert(database, key, now, entry, this) == suspended) {
                        return suspended
                    }
                    Unit
                }
            }
            16 -> {
                var outcome: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
                if (resumed) {
                    ResultKt.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val loader = firstArg as FeedLoader
                    val request = secondArg as FeedRequest
                    val query = thirdArg as FeedQuery
                    resumed = true
                    // Kind 16 returns the loader's result for the request and the query, either
                    // directly or on resumption.
                    val loaded = loader.load(request, query, this)
                    if (loaded != outcome) {
                        outcome = loaded
                    }
                }
                return outcome
            }
            else -> {
                var outcome: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
                if (resumed) {
                    ResultKt.throwOnFailure(result)
                    outcome = result
                } else {
                    ResultKt.throwOnFailure(result)
                    // Kind 17, also used for any kind byte above 16, publishes the note with the
                    // text through the composer's publisher. The publisher must be a
                    // NostrEventPublisher or the cast throws.
                    val publisher = (firstArg as NoteComposer).publisher
                    val note = secondArg as Note
                    val text = thirdArg as String
                    resumed = true
                    val published = (publisher as NostrEventPublisher).publish(note, text, this)
                    if (published != outcome) {
                        outcome = published
                    }
                }
                return outcome
            }
        }
    }
}
