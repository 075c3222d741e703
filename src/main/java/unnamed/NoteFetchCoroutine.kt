/*
 * Runs seven unrelated suspend blocks through one resumable state machine. The byte mode, fixed by
 * whichever constructor built the instance, picks the block that invokeSuspend runs, and label
 * records the point to resume from. The constructor arguments sit in input, payload and extra, and
 * in some modes also in the saved fields. Values that must outlive a suspension are parked in
 * savedP, savedR, savedS and savedT. create copies the arguments into a fresh instance bound to a
 * completion and stores the receiver there, and invoke then starts that instance with a successful
 * Unit result. Any callee returning COROUTINE_SUSPENDED is passed straight up, so a later resume
 * re-enters the same mode at the stored label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import com.melneno.nostr.model.Note
import java.time.Duration
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import rust.nostr.sdk.Filter

/**
 * Coroutine body shared by several suspend blocks; [mode] selects the block that runs
 * and [label] records where it resumes.
 */
class NoteFetchCoroutine private constructor(
    val mode: Byte,
    var savedP: Any?,
    var savedR: Any?,
    var savedS: Any?,
    var savedT: Any?,
    val input: Any?,
    val payload: Any?,
    val extra: Any?,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Resume point inside the current mode's block; 0 means not started, and a value a mode does
     * not expect reports an illegal state and returns null.
     */
    var label: Byte = 0

    /**
     * Builds mode 4, which keeps refresher, request and store in savedP, savedR and savedT, with
     * job, settings and updates in input, payload and extra. Mode 4 reads these saved fields again
     * on every loop pass, so its block never overwrites them.
     */
    constructor(
        refresher: Refresher?,
        request: RefreshRequest?,
        store: RefreshStore?,
        job: Job?,
        settings: RefreshSettings?,
        updates: pd0?,
        continuation: Continuation<Any?>?
    ) : this(4, refresher, request, null, store, job, settings, updates, continuation)

    /**
     * Builds mode 1, with relays in savedT, filter in input, notes in payload and duration in
     * extra.
     */
    constructor(
        relays: RelayManager?,
        filter: Filter?,
        notes: List<*>?,
        duration: Duration?,
        continuation: Continuation<Any?>?
    ) : this(1, null, null, null, relays, filter, notes, duration, continuation)

    /**
     * Shared by modes 0 and 2, chosen by the caller: the mutex object goes to input, the priority
     * to payload and the block to run to extra.
     */
    constructor(
        priority: cr3?,
        mutex: Any?,
        block: Function1<Continuation<Any?>, Any?>?,
        continuation: Continuation<Any?>?,
        mode: Byte
    ) : this(mode, null, null, null, null, mutex, priority, block, continuation)

    /**
     * Builds mode 6, with the resolver in savedR, the observed uri in savedT, the observer in
     * input, the channel in payload and the context in extra.
     */
    constructor(
        resolver: ContentResolver?,
        uri: Uri?,
        observer: AnimationScaleObserver?,
        channel: q90?,
        context: Context?,
        continuation: Continuation<Any?>?
    ) : this(6, null, resolver, null, uri, observer, channel, context, continuation)

    /**
     * Used for modes 3 and 5 (and by create for mode 0 with a dp2 target): target goes to input,
     * the query string to payload and the extra argument to extra.
     */
    constructor(
        target: Any?,
        query: String?,
        argument: Any?,
        continuation: Continuation<Any?>?,
        mode: Byte
    ) : this(mode, null, null, null, null, target, query, argument, continuation)

    /**
     * Makes a fresh instance per start, so the template's saved fields are never mutated by a run.
     * Modes 4 and 6 rebuild from saved fields, which hold their constructor arguments only while
     * create is called on the template.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // The receiver value lands where each block later reads it: savedR for modes 0, 1 and 2,
        // savedP for modes 5 and 6, and nowhere for modes 3 and 4, which ignore it.
        when (mode.toInt()) {
            0 -> {
                // Swaps payload and input back into the (priority, mutex, block) parameter order
                // of the shared constructor.
                val coroutine = NoteFetchCoroutine(
                    payload as cr3?,
                    input as dp2?,
                    extra as Function1<Continuation<Any?>, Any?>?,
                    continuation,
                    0
                )
                // Mode 0 reads this scope in state 0 to find the Job that the new mutator is tied
                // to.
                coroutine.savedR = value
                return coroutine as Continuation<Unit>
            }
            1 -> {
                val coroutine = NoteFetchCoroutine(
                    savedT as RelayManager?,
                    input as Filter?,
                    payload as List<*>?,
                    extra as Duration?,
                    continuation
                )
                // Stored but read back in mode 1 only as the scope that u97.g receives.
                coroutine.savedR = value
                return coroutine as Continuation<Unit>
            }
            2 -> {
                // Same layout as mode 0, only with an hr3 as the mutex object.
                val coroutine = NoteFetchCoroutine(
                    payload as cr3?,
                    input as hr3?,
                    extra as Function1<Continuation<Any?>, Any?>?,
                    continuation,
                    2
                )
                coroutine.savedR = value
                return coroutine as Continuation<Unit>
            }
            // No receiver is kept because mode 3 never uses a scope.
            3 -> return NoteFetchCoroutine(
                input as NoteRepository?,
                payload as String?,
                extra as Long?,
                continuation,
                3
            ) as Continuation<Unit>
            // Copies from savedP, savedR and savedT because the mode 4 constructor put three of
            // its arguments there rather than in input, payload or extra.
            4 -> return NoteFetchCoroutine(
                savedP as Refresher?,
                savedR as RefreshRequest?,
                savedT as RefreshStore?,
                input as Job?,
                payload as RefreshSettings?,
                extra as pd0?,
                continuation
            ) as Continuation<Unit>
            5 -> {
                val coroutine = NoteFetchCoroutine(
                    input as NoteSearchModel?,
                    payload as String?,
                    extra as List<*>?,
                    continuation,
                    5
                )
                // Mode 5 reads the scope from savedP and passes it to u97.g to start the second
                // search.
                coroutine.savedP = value
                return coroutine as Continuation<Unit>
            }
            else -> {
                val coroutine = NoteFetchCoroutine(
                    savedR as ContentResolver?,
                    savedT as Uri?,
                    input as AnimationScaleObserver?,
                    payload as q90?,
                    extra as Context?,
                    continuation
                )
                // Mode 6 treats this receiver as the producer that each scale value is handed to.
                coroutine.savedP = value
                return coroutine as Continuation<Unit>
            }
        }
    }

    /**
     * Casts the receiver to CoroutineScope for modes 0 to 5 and to bz1 otherwise, so a receiver of
     * the wrong type fails with ClassCastException before any work starts.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (mode.toInt()) {
            0, 1, 2, 3, 4, 5 -> (create(p1 as CoroutineScope?, p2 as Continuation<*>) as NoteFetchCoroutine)
                .invokeSuspend(Result.success(Unit))
            else -> (create(p1 as bz1?, p2 as Continuation<*>) as NoteFetchCoroutine)
                .invokeSuspend(Result.success(Unit))
        }

    /**
     * Each branch restores its locals from the saved fields according to label, continues from
     * there, and saves everything it still needs before the next call that may suspend.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (mode.toInt()) {
            // Runs block exclusively. In state 0 it builds a mutator from the priority and the
            // scope's Job and installs it in mutex.a, displacing any lower-priority one; it then
            // calls lock.f, which may suspend. State 1 resumes after that call, and state 2
            // resumes after block itself. On every exit the slot is cleared and owner.b(null) is
            // called.
            0 -> {
                var mutex = input as dp2
                val state = label.toInt()
                val owner: zr3
                val current: bp2
                var failure: Throwable? = null
                var value: Any? = null
                // Resumed after block suspended; its outcome or thrown error is captured, so the
                // cleanup below still runs.
                if (state == 2) {
                    mutex = savedP as dp2
                    owner = savedS as zr3
                    current = savedR as bp2
                    try {
                        result.throwOnFailure()
                        value = result.getOrNull()
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    val block: Function1<Continuation<Any?>, Any?>
                    if (state == 0) {
                        result.throwOnFailure()
                        val scope = savedR as CoroutineScope
                        val priority = payload as cr3?
                        val job = scope.coroutineContext[Job]!!
                        // The scope's context must contain a Job, or the preceding !! throws
                        // NullPointerException before anything is installed.
                        val mutator = bp2(priority, job)
                        val ref = mutex.a
                        // Take over the current slot unless a higher-priority mutation holds it;
                        // the mutation that is replaced gets cancelled.
                        loop@ while (true) {
                            // Re-read on every outer pass, because another mutator may have been
                            // installed since the last check.
                            val previous = ref.get() as bp2?
                            if (previous != null && mutator.a.compareTo(previous.a) < 0) {
                                // A mutator that compares lower than the installed one is refused
                                // by throwing CancellationException before the lock is touched. An
                                // equal comparison does not throw, so a same-priority mutator
                                // replaces the current one.
                                throw CancellationException("Current mutation had a higher priority")
                            }
                            // Retries the swap only while the slot still holds the entry that was
                            // checked. If a different entry appears meanwhile, the outer loop
                            // re-checks priority against it.
                            do {
                                if (ref.compareAndSet(previous, mutator)) {
                                    if (previous != null) {
                                        // Only the displaced entry's b is cancelled, with no
                                        // cause, and only after the swap succeeded.
                                        previous.b.cancel(null)
                                    }
                                    break@loop
                                }
                            } while (ref.get() === previous)
                        }
                        val lock = mutex.b
                        block = extra as Function1<Continuation<Any?>, Any?>
                        // Everything needed after lock.f is parked before the call, so a resume at
                        // label 1 can restore it.
                        savedR = mutator
                        savedS = lock
                        savedP = block
                        savedT = mutex
                        label = 1
                        // If lock.f suspends, the next invokeSuspend arrives with label 1 and
                        // takes the state 1 branch.
                        if (lock.f(this, null) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        owner = lock
                        current = mutator
                    } else if (state == 1) {
                        mutex = savedT as dp2
                        block = savedP as Function1<Continuation<Any?>, Any?>
                        owner = savedS as zr3
                        current = savedR as bp2
                        result.throwOnFailure()
                    } else {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // The label is set to 2 before block runs, so if block suspends, its result
                    // comes back through the state 2 branch. savedT is cleared because state 2
                    // reads the mutex from savedP.
                    try {
                        savedR = current
                        savedS = owner
                        savedP = mutex
                        savedT = null
                        label = 2
                        // Any exception from block is held in failure instead of propagating, so
                        // slot cleanup and owner.b(null) are not skipped.
                        value = block.invoke(this)
                    } catch (e: Throwable) {
                        failure = e
                    }
                    // A suspension only returns early when block did not also throw.
                    if (failure == null && value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                try {
                    val ref = mutex.a
                    // Clears the slot only if it still holds this mutator. If a newer mutator
                    // displaced it, the loop stops once get() no longer returns current and the
                    // newer entry is left installed.
                    while (!ref.compareAndSet(current, null) && ref.get() === current) {
                    }
                    // A failure from block is rethrown only after the slot is cleared.
                    if (failure != null) throw failure
                } catch (e: Throwable) {
                    // owner.b(null) runs before any error escapes, matching the success path
                    // below.
                    owner.b(null)
                    throw e
                }
                // Reached only when block completed without error; its result is returned
                // unchanged.
                owner.b(null)
                return value
            }
            // Starts an observer job via u97.g, runs RelaySubscriptions.subscribe with an
            // EventCollector over notes, then waits on the observer with observer.f. It returns
            // subscribe's Boolean result only after that wait finishes.
            1 -> {
                val scope = savedR as CoroutineScope?
                val state = label.toInt()
                val observer: k71
                val value: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            val saved = savedP
                            result.throwOnFailure()
                            // The Boolean was parked in savedP before waiting, so the value of the
                            // resume result itself is ignored.
                            return saved
                        }
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resumed after subscribe suspended; its result arrives through result.
                    observer = savedS as l71
                    result.throwOnFailure()
                    value = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val relays = savedT as RelayManager?
                    val filter = input as Filter?
                    val duration = extra as Duration?
                    // Observe matching events while collecting, then wait for the observer.
                    observer = u97.g(scope, null, ObservedFetch(relays, filter, duration, null, 0), 3)
                    val notes = payload as List<*>?
                    savedR = null
                    savedS = observer
                    label = 1
                    value = RelaySubscriptions.subscribe(
                        relays, filter, duration, null, null, EventCollector(notes, null, 0), this, 56
                    )
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // subscribe must yield a Boolean, or this cast throws ClassCastException before
                // the observer is awaited.
                value as Boolean
                savedR = null
                savedS = null
                // Kept in savedP so the state 2 branch can return it after observer.f resumes.
                savedP = value
                label = 2
                // The observer is awaited even when subscribe returned false.
                if (observer.f(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return value
            }
            2 -> {
                // Same flow as mode 0, except the mutator is installed by mutex.a(mutator) rather
                // than by an inline priority check. The slot cleanup and owner.b(null) on every
                // exit match mode 0.
                var mutex = input as hr3
                val state = label.toInt()
                val owner: zr3
                val current: fr3
                var failure: Throwable? = null
                var value: Any? = null
                if (state == 2) {
                    mutex = savedP as hr3
                    owner = savedS as zr3
                    current = savedR as fr3
                    try {
                        result.throwOnFailure()
                        value = result.getOrNull()
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    val block: Function1<Continuation<Any?>, Any?>
                    if (state == 0) {
                        result.throwOnFailure()
                        val scope = savedR as CoroutineScope
                        val priority = payload as cr3?
                        val job = scope.coroutineContext[Job]!!
                        val mutator = fr3(priority, job)
                        // No CancellationException for lower priority is thrown here; whatever
                        // mutex.a does decides that.
                        mutex.a(mutator)
                        val lock = mutex.b
                        block = extra as Function1<Continuation<Any?>, Any?>
                        savedR = mutator
                        savedS = lock
                        savedP = block
                        savedT = mutex
                        label = 1
                        if (lock.f(this, null) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        owner = lock
                        current = mutator
                    } else if (state == 1) {
                        mutex = savedT as hr3
                        block = savedP as Function1<Continuation<Any?>, Any?>
                        owner = savedS as zr3
                        current = savedR as fr3
                        result.throwOnFailure()
                    } else {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        savedR = current
                        savedS = owner
                        savedP = mutex
                        savedT = null
                        label = 2
                        // Exceptions from block become failure, so the cleanup after the if-else
                        // still runs.
                        value = block.invoke(this)
                    } catch (e: Throwable) {
                        failure = e
                    }
                    if (failure == null && value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                try {
                    val ref = mutex.a
                    // As in mode 0, a newer mutator installed by someone else is not removed.
                    while (!ref.compareAndSet(current, null) && ref.get() === current) {
                    }
                    if (failure != null) throw failure
                } catch (e: Throwable) {
                    owner.b(null)
                    throw e
                }
                owner.b(null)
                return value
            }
            // Fetches from relays, then always queries the local store, maps the events to notes,
            // sorts them and returns them together with any fetch error. State 1 follows the
            // fetch, state 2 the local query and state 3 the mapping; the fetch error travels in
            // savedP across the later suspensions.
            3 -> {
                val repository = input as NoteRepository
                val state = label.toInt()
                val error: Throwable?
                val mapped: Any?
                if (state == 3) {
                    // Restored so the error from the fetch step is still reported after mapping
                    // resumes.
                    error = savedP as Throwable?
                    result.throwOnFailure()
                    mapped = result.getOrNull()
                } else {
                    val relays: RelayManager
                    val mapper: NoteMapper
                    val events: Any?
                    if (state == 2) {
                        relays = savedT as RelayManager
                        mapper = savedR as NoteMapper
                        error = savedP as Throwable?
                        result.throwOnFailure()
                        events = result.getOrNull()
                    } else {
                        val filter: Filter
                        // A failed fetch is reported together with the locally stored events.
                        var fetchError: Exception? = null
                        if (state == 1) {
                            filter = savedS as Filter
                            try {
                                result.throwOnFailure()
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                fetchError = e
                            }
                        } else if (state == 0) {
                            result.throwOnFailure()
                            // The filter is built from payload and extra before the try, so an
                            // error here propagates instead of becoming fetchError.
                            filter = NoteRepository.buildFilter(payload as String?, extra as Long?)
                            try {
                                val client = repository.client
                                val timeout = repository.timeout
                                savedS = filter
                                label = 1
                                // Kept in savedS so the state 1 branch can reuse the filter for
                                // the local query once the fetch resumes.
                                if (RelayManager.fetch(client, filter, timeout, null, this, 4) === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                // Failures thrown synchronously by fetch are stored the same way
                                // as failures delivered on resume in state 1.
                                fetchError = e
                            }
                        } else {
                            CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        mapper = NoteMapper.INSTANCE
                        relays = repository.client
                        savedS = null
                        // The fetch error must survive two more suspensions, so it is carried in
                        // savedP to states 2 and 3.
                        savedP = fetchError
                        savedR = mapper
                        savedT = relays
                        label = 2
                        // The local query runs whether or not the fetch failed, so stored events
                        // are still returned after a network error.
                        events = relays.query(filter, this)
                        if (events === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        error = fetchError
                    }
                    val list = events as List<*>
                    savedS = null
                    savedP = error
                    savedR = null
                    savedT = null
                    label = 3
                    mapped = mapper.toNotes(relays, list, this)
                    if (mapped === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Sorted with SortComparator(7) after mapping, so the order of the stored events
                // does not matter.
                val list = (mapped as Iterable<*>).sortedWith(SortComparator(7) as Comparator<Any?>)
                // error is null only when the fetch succeeded; notes can be non-empty either way.
                return NoteResult(list, error)
            }
            // Calls refresher.refresh once, then iterates over extra's elements, calling refresh
            // again for each one until iterator.b reports false. State 1 resumes after the first
            // refresh, state 2 after iterator.b, and state 3 after a refresh inside the loop.
            4 -> {
                val state = label.toInt()
                val iterator: j90
                var hasNext: Any?
                if (state == 2) {
                    iterator = savedS as j90
                    result.throwOnFailure()
                    hasNext = result.getOrNull()
                } else {
                    if (state == 0) {
                        result.throwOnFailure()
                        val refresher = savedP as Refresher
                        val request = savedR as RefreshRequest?
                        val store = savedT as RefreshStore?
                        val job = input as Job?
                        val settings = payload as RefreshSettings?
                        label = 1
                        Refresher.Companion
                        if (refresher.refresh(request, store, job, settings, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        // The iterator is created only after the first refresh completes, so
                        // refreshing never waits for the first element.
                        iterator = (extra as pd0).iterator()
                    } else if (state == 1) {
                        result.throwOnFailure()
                        iterator = (extra as pd0).iterator()
                    } else if (state == 3) {
                        // Resumed after a refresh inside the loop; the iterator survives in savedS
                        // and the next element is requested.
                        iterator = savedS as j90
                        result.throwOnFailure()
                    } else {
                        CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    savedS = iterator
                    label = 2
                    // Its result is treated as a Boolean below, and false ends the loop.
                    hasNext = iterator.b(this)
                    if (hasNext === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Refresh once up front, then again for every element received from the channel.
                while (true) {
                    if (!(hasNext as Boolean)) {
                        return Unit
                    }
                    // Called on each element before refreshing; the element's value itself is
                    // never used.
                    iterator.c()
                    val refresher = savedP as Refresher
                    val request = savedR as RefreshRequest?
                    val store = savedT as RefreshStore?
                    val job = input as Job?
                    val settings = payload as RefreshSettings?
                    savedS = iterator
                    label = 3
                    Refresher.Companion
                    // Uses the same arguments every pass, read again from the saved fields and
                    // constructor fields.
                    if (refresher.refresh(request, store, job, settings, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    savedS = iterator
                    label = 2
                    hasNext = iterator.b(this)
                    if (hasNext === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            // Starts a second search concurrently, runs the repository search in this coroutine,
            // narrows that result to one tag when the query names one, awaits the second search
            // and loads entries for the local notes. It then publishes a new SearchUiState and
            // updates noteStore.
            5 -> {
                val tags = extra as List<*>?
                val text = payload as String?
                val model = input as NoteSearchModel
                val scope = savedP as CoroutineScope?
                val state = label.toInt()
                val remote: NoteResult
                var local: NoteResult
                val entries: Any?
                if (state == 3) {
                    // Resumed after loadEntries; both results come back from savedT and savedR.
                    remote = savedT as NoteResult
                    local = savedR as NoteResult
                    result.throwOnFailure()
                    entries = result.getOrNull()
                } else {
                    val awaited: Any?
                    if (state == 2) {
                        // Resumed after awaiting the concurrent search; the local result, possibly
                        // already filtered, comes back from savedR.
                        local = savedR as NoteResult
                        result.throwOnFailure()
                        awaited = result.getOrNull()
                    } else {
                        val remoteSearch: k71
                        val found: Any?
                        if (state == 1) {
                            remoteSearch = savedS as l71
                            result.throwOnFailure()
                            found = result.getOrNull()
                        } else if (state == 0) {
                            result.throwOnFailure()
                            // The second search runs concurrently and is awaited later.
                            remoteSearch = u97.g(scope, null, SearchTask(model, text, tags, null, 8), 3)
                            val source = model.source
                            savedP = null
                            savedS = remoteSearch
                            label = 1
                            // The first argument, 30, is passed as it stands; the result must be a
                            // NoteResult or the cast below throws.
                            found = (source as NoteRepository).search(30, this, text, tags)
                            if (found === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        local = found as NoteResult
                        ContentParser.mainPattern
                        // text must not be null here, or the !! throws NullPointerException. The
                        // trimmed query is matched against tagPattern and group 1 becomes the tag.
                        val match = rm5.b(ContentParser.tagPattern, text!!.trim())
                        val tag: String? = if (match != null) {
                            (match.a() as hb3).get(1) as String
                        } else {
                            null
                        }
                        // Without a tag match, the local result is kept as the repository returned
                        // it.
                        if (tag != null) {
                            // Keep only the notes whose content actually carries the searched tag.
                            val notes: Iterable<*> = local.notes
                            val filtered = ArrayList<Any?>()
                            for (item in notes) {
                                val note = item as Note
                                ContentParser.mainPattern
                                val content = note.content
                                // A cheap case-sensitive substring test screens out notes without
                                // "$" and the tag before parsing. For example, with tag btc, a
                                // note containing only $BTC fails here.
                                if (content.contains("\$" + tag, false)) {
                                    val tokens = ContentParser.parse(content)
                                    // A note whose content parses into no tokens is skipped even
                                    // though it passed the substring test.
                                    if (tokens.isEmpty()) {
                                        continue
                                    }
                                    for (token in tokens as List<ContentToken>) {
                                        // Exact equality is required, so text such as $btcx passes
                                        // the substring test for btc but is kept only if parsing
                                        // also yields a TagToken whose tag is exactly btc.
                                        if (token is TagToken && token.tag == tag) {
                                            filtered.add(item)
                                            break
                                        }
                                    }
                                }
                            }
                            val error = local.error
                            // The filtered list keeps the original error, so a tag search still
                            // reports a failure from the local search.
                            local = NoteResult(filtered, error)
                        }
                        savedP = null
                        savedS = null
                        savedR = local
                        label = 2
                        // The concurrent search is awaited only after local filtering is done; its
                        // notes are not merged into the list.
                        awaited = remoteSearch.f(this)
                        if (awaited === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    remote = awaited as NoteResult
                    val notes = local.notes
                    savedP = null
                    savedS = null
                    savedR = local
                    savedT = remote
                    label = 3
                    // Entries are loaded from the local notes only; the concurrent result
                    // contributes only its error.
                    entries = model.loadEntries(notes, this)
                    if (entries === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val items = entries as List<*>
                // The concurrent search's error takes precedence, and the local error is reported
                // only when that one is null.
                var error = remote.error
                if (error == null) {
                    error = local.error
                }
                val uiError = if (error != null) ErrorMapper.toUiMessage(error) else null
                val stateFlow = model.uiState
                // Retries until compareAndSet succeeds; the items are rebuilt from the current
                // state value on each attempt, and the last copyWith argument, 3415, is passed as
                // it stands.
                while (true) {
                    val value = stateFlow.value
                    val current = value as SearchUiState
                    val factory = model.listFactory
                    // Presizes the list to the entry count, or 10 when that count is unknown.
                    val size = items.collectionSizeOrDefault(10)
                    val uiItems = ArrayList<Any?>(size)
                    for (entry in items as Iterable<NoteEntry>) {
                        uiItems.add(model.toItem(entry))
                    }
                    if (stateFlow.compareAndSet(
                            value,
                            SearchUiState.copyWith(
                                current, null, null, null, factory.create(uiItems, null, ListKind.DEFAULT), null,
                                false, false, uiError, false, true, null, null, 3415
                            )
                        )
                    ) {
                        // noteStore is updated once, only after the new state has been published.
                        model.noteStore.update(local.notes)
                        break
                    }
                }
                return Unit
            }
            else -> {
                // Sends the animator duration scale each time the observer reports a change.
                val observer = input as AnimationScaleObserver
                // The observer is registered here on first entry and unregistered on every exit
                // from the loop, normal or exceptional.
                val resolver = savedR as ContentResolver
                val state = label.toInt()
                // lateinit because the iterator is assigned either from savedS on resume or
                // freshly on first entry, before any use.
                lateinit var iterator: j90
                val producer: bz1
                if (state == 0) {
                    result.throwOnFailure()
                    producer = savedP as bz1
                    // Registration happens only in state 0, so resuming never registers the same
                    // observer twice; descendant uris are not observed.
                    resolver.registerContentObserver(savedT as Uri, false, observer)
                } else if (state == 1 || state == 2) {
                    iterator = savedS as j90
                    producer = savedP as bz1
                } else {
                    CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    var hasNext: Any?
                    if (state == 1) {
                        result.throwOnFailure()
                        hasNext = result.getOrNull()
                    } else {
                        if (state == 2) {
                            result.throwOnFailure()
                        } else {
                            // The iterator is built from the channel only on first entry; resumes
                            // reuse the one in savedS.
                            iterator = j90(payload as q90?)
                        }
                        savedP = producer
                        savedS = iterator
                        label = 1
                        hasNext = iterator.b(this)
                        if (hasNext === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    while (true) {
                        if (!(hasNext as Boolean)) {
                            break
                        }
                        // Each received element only triggers a fresh read; its value is not used.
                        iterator.c()
                        val context = extra as Context
                        AnimationScales.current
                        // Reads the setting through the context's own resolver and falls back to
                        // 1.0 when the setting is missing.
                        val scale = Settings.Global.getFloat(
                            context.contentResolver,
                            "animator_duration_scale",
                            1.0f
                        )
                        savedP = producer
                        savedS = iterator
                        label = 2
                        // On resume at label 2, the loop asks the iterator for the next element.
                        if (producer.f(scale, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        savedP = producer
                        savedS = iterator
                        label = 1
                        hasNext = iterator.b(this)
                        if (hasNext === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    // Also runs when the coroutine is cancelled while suspended, so the observer
                    // never stays registered after the block ends.
                    resolver.unregisterContentObserver(observer)
                    throw e
                }
                // Reached when iterator.b reports false, ending the stream normally.
                resolver.unregisterContentObserver(observer)
                return Unit
            }
        }
    }
}
