/*
 * Drives two suspend lambdas as resumable state machines; variant is fixed by the constructor
 * used. Variant 0 watches an AddressRef. It loads the cached list for the ref's key, starts three
 * child jobs on the wb5 scope that share one channel, and runs two RepositoryStep calls. It then
 * reloads the cache and, when flag is set and canFetch allows it, fetches the ref and reloads once
 * more. Variant 1 loads an ItemKey into a km5 holder, either from the cache first (when flag is
 * set) or directly, and calls v on an l71 unless the stored result is LoadSucceeded.
 */
package unnamed

import com.melneno.nostr.model.AddressRef

import java.io.Serializable
import java.util.concurrent.CancellationException

class AccountSyncContinuation : jl6, p72 {
    /**
     * Saved km5 across suspensions: the holder of the latest list in variant 0, and the load
     * target in variant 1.
     */
    var holder: km5? = null
    var label: Byte = 0
    /**
     * Saved across suspensions: the key string in variant 0, or the km5 that receives the outcome
     * in variant 1.
     */
    var subject: Serializable? = null
    val variant: Byte
    val arg: Any?
    val flag: Boolean
    val service: Any?
    var pendingKey: Any? = null
    /**
     * Variant 0 keeps its wb5 scope here, set by create. Variant 1 keeps the RepositoryProvider
     * here.
     */
    var owner: Any? = null

    constructor(
        km: km5,
        z: Boolean,
        provider: RepositoryProvider,
        key: ItemKey,
        job: l71,
        cu: cu0?,
    ) : super(2, cu) {
        // This is the variant 1 constructor, and holder, subject and label start empty.
        variant = 1
        pendingKey = km
        flag = z
        owner = provider
        arg = key
        service = job
    }

    constructor(
        ref: AddressRef,
        z: Boolean,
        rz: AddressRefRepository,
        cu: cu0?,
    ) : super(2, cu) {
        variant = 0
        arg = ref
        flag = z
        service = rz
    }

    override fun create(value: Any?, cu: cu0): cu0 = when (variant.toInt()) {
        0 -> {
            val next = AccountSyncContinuation(
                arg as AddressRef,
                flag,
                service as AddressRefRepository,
                cu
            )
            // The scope argument is stored as owner, because variant 0 reads its wb5 from there.
            next.owner = value
            next
        }

        else -> {
            val t = pendingKey as km5
            val provider = owner as RepositoryProvider
            val key = arg as ItemKey
            val job = service as l71
            // Variant 1 ignores value and copies the captured fields into the new instance.
            AccountSyncContinuation(t, flag, provider, key, job, cu)
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? = when (variant.toInt()) {
        0 -> (create(scope as wb5, completion as cu0) as AccountSyncContinuation).invokeSuspend(ec7.a)
        else -> (create(scope as qw0, completion as cu0) as AccountSyncContinuation).invokeSuspend(ec7.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = ec7.a
        val suspended = rw0.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val ref = arg as AddressRef
                val repository = service as AddressRefRepository
                val state = label.toInt()
                // Label 7 is set just before the final reload, so resuming there only returns
                // unit. Labels outside 0 to 7 are invalid.
                if (state == 7) {
                    o02.C(result)
                    return unit
                }
                if (state !in 0..6) {
                    h11.k("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val scope = owner as wb5
                val key: String
                val latest: km5
                var channel: q90? = null
                when (state) {
                    0 -> {
                        o02.C(result)
                        key = ref.key()
                        // A new channel from ep7.b and an empty km5 are created once per run. The
                        // km5 keeps the last list that was sent.
                        channel = ep7.b(-1, 6, null)
                        latest = km5()
                        owner = scope
                        subject = key
                        pendingKey = channel
                        holder = latest
                        label = 1
                        // The first reload compares against an empty holder, so the initial list
                        // is sent unless qp2.p reports it equal to that holder's o.
                        if (refreshIfChanged(repository, key, latest, scope, this) === suspended) return suspended
                    }

                    1 -> {
                        latest = holder!!
                        channel = pendingKey as q90
                        key = subject as String
                        o02.C(result)
                    }

                    else -> {
                        latest = holder!!
                        key = subject as String
                        o02.C(result)
                    }
                }
                // Each "state <= n" block runs both on a first pass and on a resume from an
                // earlier label. Example: resuming at label 3 skips the child jobs and both
                // RepositoryStep calls and starts at the second reload.
                if (state <= 1) {
                    // Three children share the channel: RefreshCollector, RefreshSubscriber and a
                    // RepositoryTask, each started through u97.S on the scope with 3 as the last
                    // argument.
                    val collector = RefreshCollector(channel, repository, key, latest, scope, null)
                    u97.S(scope, null, null, collector, 3)
                    u97.S(scope, null, null, RefreshSubscriber(repository, key, channel, null), 3)
                    u97.S(scope, null, null, RepositoryTask(repository, key, channel, null, 8), 3)
                    val firstStep = RepositoryStep(repository, key, null, 1)
                    owner = scope
                    subject = key
                    // pendingKey is cleared once the children hold the channel.
                    pendingKey = null
                    holder = latest
                    label = 2
                    if (hu1.a(firstStep, this) === suspended) return suspended
                }
                if (state <= 2) {
                    val secondStep = RepositoryStep(repository, key, null, 2)
                    owner = scope
                    subject = key
                    pendingKey = null
                    holder = latest
                    label = 3
                    if (hu1.a(secondStep, this) === suspended) return suspended
                }
                if (state <= 3) {
                    owner = scope
                    subject = key
                    pendingKey = null
                    holder = latest
                    label = 4
                    if (refreshIfChanged(repository, key, latest, scope, this) === suspended) return suspended
                }
                // On a resume at label 5, result already carries the canFetch answer.
                var fetchAllowed: Any? = result
                if (state <= 4) {
                    // Without flag, the run ends after the second reload and no fetch is
                    // attempted.
                    if (!flag) return unit
                    val canFetch = repository.canFetch
                    owner = scope
                    subject = key
                    pendingKey = null
                    holder = latest
                    label = 5
                    fetchAllowed = canFetch.invoke(this)
                    if (fetchAllowed === suspended) return suspended
                }
                if (state <= 5) {
                    // A false canFetch ends the run without fetching.
                    if (!(fetchAllowed as Boolean)) return unit
                    owner = scope
                    subject = key
                    pendingKey = null
                    holder = latest
                    label = 6
                    if (repository.fetch(ref, this) === suspended) return suspended
                }
                // The saved fields are cleared before the last reload, since nothing after it
                // needs them.
                owner = null
                subject = null
                pendingKey = null
                holder = null
                label = 7
                if (refreshIfChanged(repository, key, latest, scope, this) !== suspended) return unit
                return suspended
            }

            else -> {
                val repository = (owner as RepositoryProvider).repository
                val target = pendingKey as km5
                val itemKey = arg as ItemKey
                val state = label.toInt()
                // Label 4 follows the l71 call, so resuming there just returns unit.
                if (state == 4) {
                    o02.C(result)
                    return unit
                }
                if (state !in 0..3) {
                    h11.k("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (state == 0) o02.C(result)
                // On a resume, the outcome holder comes from subject, which is saved before each
                // suspension.
                val latest = if (state == 0) target else subject as km5
                // Any failure other than cancellation is stored as a failed load.
                val outcome: LoadResult? = try {
                    var step = state
                    var found: Any? = result
                    // flag chooses the path. When true, findCached runs at label 1 and fetch runs
                    // at label 2 if nothing is cached. When false, load runs with 0L at label 3
                    // and its result is used as is.
                    if (state == 0) {
                        if (flag) {
                            val key = itemKey.value()
                            holder = target
                            subject = target
                            label = 1
                            step = 1
                            found = (repository as EventRepository).findCached(key, this)
                        } else {
                            val key = itemKey.value()
                            holder = target
                            subject = target
                            label = 3
                            step = 3
                            found = (repository as EventRepository).load(key, 0L, this)
                        }
                        if (found === suspended) return suspended
                    } else {
                        o02.C(result)
                    }
                    var loaded = found as LoadResult?
                    if (step == 1 && loaded == null) {
                        val key = itemKey.value()
                        subject = latest
                        label = 2
                        val fetched = (repository as EventRepository).fetch(key, this)
                        if (fetched === suspended) return suspended
                        loaded = fetched as LoadResult?
                    }
                    loaded
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    LoadFailed.INSTANCE
                }
                // Example: a null result from fetch stores null, and an exception from load stores
                // LoadFailed.
                latest.o = outcome
                // A LoadSucceeded value in target ends the run. Anything else, including null or
                // LoadFailed, goes on to job.v.
                if (target.o is LoadSucceeded) return unit
                val job = service as l71
                holder = null
                subject = null
                label = 4
                if (job.v(this) !== suspended) return unit
                return suspended
            }
        }
    }

    companion object {
        /** Reloads the cached list for [key] and sends it on when it differs from the last one. */
        @JvmStatic
        fun refreshIfChanged(
            repository: AddressRefRepository,
            key: String,
            holder: km5,
            scope: wb5,
            du: du0,
        ): Any? {
            var latest = holder
            var target = scope
            // du is reused when it is already a RefreshContinuation whose label has the top bit
            // set, and that bit is cleared to get the real state; for example, 0x80000001 becomes
            // 1. Otherwise du is wrapped in a new RefreshContinuation that starts at 0.
            val continuation: RefreshContinuation =
                if (du is RefreshContinuation && (du.label and Int.MIN_VALUE) != 0) {
                    du.label = du.label - Int.MIN_VALUE
                    du
                } else {
                    RefreshContinuation(du)
                }
            var result = continuation.result
            val unit = ec7.a
            val suspended = rw0.COROUTINE_SUSPENDED
            when (continuation.label) {
                0 -> {
                    o02.C(result)
                    // holder and scope are parked in the continuation so that a resume at 1 can
                    // restore them.
                    continuation.holder = latest
                    continuation.scope = target
                    continuation.label = 1
                    result = repository.loadCached(key, continuation)
                    if (result === suspended) return suspended
                }

                1 -> {
                    target = continuation.scope
                    latest = continuation.holder
                    o02.C(result)
                }

                2 -> {
                    o02.C(result)
                    return unit
                }

                else -> {
                    h11.k("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            val list = result as List<*>
            // qp2.p compares the new list with the last stored one. When they differ, the list is
            // stored first and then sent through target.s.a, so a later call with the same content
            // sends nothing.
            if (!qp2.p(list, latest.o)) {
                latest.o = list
                continuation.holder = null
                continuation.scope = null
                continuation.label = 2
                // A suspended send resumes at label 2, which only returns unit.
                if (target.s.a(continuation, list) === suspended) return suspended
            }
            return unit
        }
    }
}
