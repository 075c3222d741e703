/*
 * Bundles three suspendable bodies chosen by stateId: pruning tab state once the pager shows the
 * selected page (0), launching one resolving job per key (1), and launching concurrent producers
 * that share one lock and one result holder (2). create copies the captured values into a fresh
 * instance; for bodies 1 and 2 it also stores the scope or callback it receives in resumeState.
 * invoke runs that copy at once. executeGuarded applies a transform to a shared value under a
 * lock, then sends the merged result through the owner's channel.
 */
package unnamed

import java.time.Duration
import java.util.HashSet

import rust.nostr.sdk.PublicKey

/** Suspend lambda bundling three bodies, selected by [stateId]. */
class RelaySyncTask private constructor(
    @JvmField val stateId: Byte,
    @JvmField var resumeState: Any?,
    @JvmField val param1: Any?,
    @JvmField val param2: Any?,
    @JvmField val param3: Any?,
    @JvmField val param4: Any?,
    @JvmField val param5: Any?,
    completion: LambdaContinuation?
) : SuspendLambdaBase(2, completion), TwoArgFunction {

    /**
     * For stateId 0 the selection is placed in the resumeState slot, where invokeSuspend reads it
     * back. The other values move into param1 to param5.
     */
    constructor(
        selection: TabSelection?,
        host: TabHost?,
        page: TabPage?,
        positions: KeyFloatMap?,
        pages: TabListState?,
        cache: TabCache?,
        completion: LambdaContinuation?
    ) : this(0.toByte(), selection, host, page, positions, pages, cache, completion)

    /**
     * General form used for bodies 1 and 2. resumeState starts null, and create fills it in with
     * the value it receives.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        completion: LambdaContinuation?,
        stateId: Byte
    ) : this(stateId, null, first, second, third, fourth, fifth, completion)

    override fun create(value: Any?, completion: LambdaContinuation?): LambdaContinuation {
        when (stateId.toInt()) {
            0 -> {
                return RelaySyncTask(
                    resumeState as TabSelection?,
                    param1 as TabHost?,
                    param2 as TabPage?,
                    param3 as KeyFloatMap?,
                    param4 as TabListState?,
                    param5 as TabCache?,
                    completion
                )
            }
            1 -> {
                val task = RelaySyncTask(
                    param1 as List<*>?,
                    param2 as Map<*, *>?,
                    param3 as NoteReferenceResolver?,
                    param4 as RelayClient?,
                    param5 as Duration?,
                    completion,
                    1.toByte()
                )
                // The scope passed to create becomes the scope that body 1 launches its jobs in.
                task.resumeState = value
                return task
            }
            else -> {
                val task = RelaySyncTask(
                    param1 as CachedResult?,
                    param2 as List<*>?,
                    param3 as QueryPlan?,
                    param4 as PublicKey?,
                    param5 as String?,
                    completion,
                    2.toByte()
                )
                // Body 2 keeps the callback as the producer whose scope launches every block and
                // which is handed to each of them.
                task.resumeState = value
                return task
            }
        }
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val unit = UnitValue.INSTANCE
        when (stateId.toInt()) {
            0 -> {
                (create(value as TaskScope?, completion as LambdaContinuation?) as RelaySyncTask).invokeSuspend(unit)
            }
            1 -> {
                (create(value as TaskScope?, completion as LambdaContinuation?) as RelaySyncTask).invokeSuspend(unit)
            }
            else -> {
                (create(value as SuspendCallback?, completion as LambdaContinuation?) as RelaySyncTask)
                    .invokeSuspend(unit)
            }
        }
        return unit
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (stateId.toInt()) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val selection = resumeState as TabSelection
                val current = selection.pager.currentPage()
                val selected = selection.selectedPage
                // The body acts only when the pager's current page is the selected one, and either
                // no navigation is pending or the selected page equals the page in param2.
                // Otherwise it returns Unit with nothing changed.
                if (Equality.areEqual(current, selected.value) &&
                    ((param1 as TabHost).navigator.pending() == null || Equality.areEqual(selected.value, param2 as TabPage?))
                ) {
                    val pages = (param4 as TabListState).value as List<*>
                    val cache = param5 as TabCache
                    // Every page in the list is released from the cache registry, the selected one
                    // included.
                    for (page in pages) {
                        cache.registry().release(page as TabPage)
                    }
                    // Removes every stored position whose key differs from the selected page.
                    val positions = param3 as KeyFloatMap
                    val metadata = positions.metadata
                    // metadata is read one Long word per group, with one byte per slot. lastGroup
                    // is size minus 2, so with 3 words only groups 0 and 1 are read.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // A group is skipped without reading any slot when this bit test on
                            // its word gives the full mask; any other result scans its slots.
                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                // The slot count is 8 for every group before lastGroup and 7 for
                                // lastGroup itself. With lastGroup 1: at group 0, (0 - 1).inv() is
                                // 0 and shifts to 0, giving 8; at group 1, 0.inv() is -1 and ushr
                                // 31 gives 1, giving 7.
                                val slotsInGroup = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotsInGroup) {
                                    // The low byte of the shifted word is this slot's metadata
                                    // byte. Only slots whose byte is below 128 have their key
                                    // read.
                                    if ((word and 0xffL) < 128L) {
                                        val index = (group shl 3) + slot
                                        val key = positions.keys[index]
                                        if (!Equality.areEqual(key as String?, (selected.value as TabPage).key)) {
                                            // Removal decrements size, writes 254 into the slot's
                                            // metadata byte, writes the same word again at a
                                            // second index derived from capacity, and nulls the
                                            // key. For example, index 11 gives word 1 and shift
                                            // 24, so bits 24 to 31 of word 1 become 254.
                                            positions.size--
                                            val meta = positions.metadata
                                            val capacity = positions.capacity
                                            val wordIndex = index shr 3
                                            val shift = (index and 7) shl 3
                                            val updated = (meta[wordIndex] and (255L shl shift).inv()) or (254L shl shift)
                                            meta[wordIndex] = updated
                                            meta[(((index - 7) and capacity) + (capacity and 7)) shr 3] = updated
                                            positions.keys[index] = null
                                        }
                                    }
                                    word = word shr 8
                                }
                                // A group with fewer than 8 slots is lastGroup, so the scan stops
                                // after it.
                                if (slotsInGroup != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                }
                return UnitValue.INSTANCE
            }
            1 -> {
                val scope = resumeState as TaskScope?
                ResultChecks.throwOnFailure(result)
                // Keys with no list in the map are skipped. Each remaining key is added to
                // resolver.inFlight under the resolver's monitor before its job is launched, so
                // the key is already recorded when the job starts.
                for (item in param1 as List<*>) {
                    val key = item as String?
                    val list = (param2 as Map<*, *>)[key] as List<*>? ?: continue
                    val resolver = param3 as NoteReferenceResolver
                    synchronized(resolver) {
                        (resolver.inFlight as HashSet<Any?>).add(key)
                    }
                    Launcher.start(
                        scope,
                        null,
                        null,
                        LaunchedBlock(key, param3 as NoteReferenceResolver?, param4 as RelayClient?, list, param5 as Duration?, null),
                        3
                    )
                }
                return UnitValue.INSTANCE
            }
            else -> {
                val producer = resumeState as SuspendCallback?
                ResultChecks.throwOnFailure(result)
                // One lock and one holder are shared by every block launched below; these match
                // the arguments executeGuarded takes.
                val lock = MergeLock()
                val holder = ValueHolder()
                val cached = param1 as CachedResult?
                holder.value = cached?.result ?: AggregateResult(null, null, null)
                // This flag goes only to the first LaunchedBlock and to the fallback blocks, not
                // to the per-relay queries.
                val flag = SharedFlag()
                Launcher.start(
                    producer,
                    null,
                    null,
                    LaunchedBlock(param3 as QueryPlan?, param4 as PublicKey?, flag, lock, producer, holder, null, 4.toByte()),
                    3
                )
                // Each relay string in param2 gets its own RelayQueryBlock with the same plan,
                // key, lock and holder.
                for (relay in param2 as List<*>) {
                    Launcher.start(
                        producer,
                        null,
                        null,
                        RelayQueryBlock(param3 as QueryPlan?, relay as String?, param4 as PublicKey?, lock, producer, holder, null),
                        3
                    )
                }
                for (extra in (param3 as QueryPlan).extraSources) {
                    if (extra == null) {
                        FailureHelper.signal()
                        return null
                    }
                    Launcher.start(
                        producer,
                        null,
                        null,
                        FallbackBlock(param5 as String?, flag, lock, producer, holder, null),
                        3
                    )
                }
                return UnitValue.INSTANCE
            }
        }
    }

    companion object {
        /** Applies [block] to the shared value under [mutex], then sends the result through [owner]'s channel. */
        @JvmStatic
        fun executeGuarded(
            mutex: MergeLock,
            owner: SuspendCallback,
            holder: ValueHolder,
            block: ValueTransform,
            completion: CallContinuation?
        ): Any? {
            val cont: MergeContinuation
            // A set sign bit in label marks a continuation being resumed. The bit is cleared and
            // the object reused, so its saved fields come back. Any other completion is wrapped in
            // a new MergeContinuation.
            if (completion is MergeContinuation && (completion.label and Int.MIN_VALUE) != 0) {
                completion.label -= Int.MIN_VALUE
                cont = completion
            } else {
                cont = MergeContinuation(completion)
            }
            val outcome = cont.result
            val suspended = SuspendSignal.COROUTINE_SUSPENDED
            var lock = mutex
            var scope = owner
            var ref = holder
            var transform = block
            when (cont.label) {
                0 -> {
                    ResultChecks.throwOnFailure(outcome)
                    // The arguments are saved in the continuation before locking, so that they can
                    // be restored if lock suspends and the call resumes at label 1.
                    cont.channelScope = owner
                    cont.sharedRef = holder
                    cont.transform = block
                    cont.lock = mutex
                    cont.label = 1
                    if (mutex.lock(cont, null) === suspended) {
                        return suspended
                    }
                }
                1 -> {
                    lock = cont.lock as MergeLock
                    transform = cont.transform as ValueTransform
                    ref = cont.sharedRef as ValueHolder
                    scope = cont.channelScope as SuspendCallback
                    ResultChecks.throwOnFailure(outcome)
                }
                2 -> {
                    ResultChecks.throwOnFailure(outcome)
                    return UnitValue.INSTANCE
                }
                else -> {
                    ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // The new value is stored in the holder while the lock is held. unlock runs in
            // finally, so a throwing transform still releases the lock.
            val merged = try {
                val next = transform.invoke(ref.value)
                ref.value = next as AggregateResult?
                next
            } finally {
                lock.unlock(null)
            }
            // Saved references are cleared before the send, so the continuation holds none of them
            // while waiting on the channel. Label 2 then resumes straight to Unit.
            cont.channelScope = null
            cont.sharedRef = null
            cont.transform = null
            cont.lock = null
            cont.label = 2
            // The merged value is sent only after the lock is released, so a slow receiver does
            // not hold up other writers.
            if (scope.channel.send(cont, merged) === suspended) {
                return suspended
            }
            return UnitValue.INSTANCE
        }
    }
}
