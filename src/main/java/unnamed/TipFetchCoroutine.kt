/*
 * Runs one of several unrelated suspend bodies inside a single class. Each constructor writes its
 * arguments into the untyped slots first to fifth and fixes caseIndex, and invokeSuspend reads
 * them back with the casts that body expects. invoke calls create, which builds a fresh instance
 * of the same case from the current slots, and then runs that copy's invokeSuspend with unit. For
 * cases 2, 3, 9 and the default case, create also stores the invoke argument in a slot. Within
 * each body, label records the resume point: before every call that may suspend, the body stores
 * the locals it still needs in the slots and sets label, and a resumed call restores them from the
 * same slots. All cases share the slots, so what a slot holds depends on caseIndex and on label.
 */
package unnamed

import com.melneno.nostr.model.AddressRef
import com.melneno.tips.event.EventParser
import java.util.concurrent.CancellationException
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter

// Suspend lambda shared by several call sites; caseIndex selects the body that runs.
@Suppress("UNCHECKED_CAST")
class TipFetchCoroutine : jl6, p72<Any?, Any?, Any?> {
    /**
     * Resume point of the running body. It is 0 on first entry, and each body sets it to the
     * number of the next resume branch just before each call that may return COROUTINE_SUSPENDED.
     * Any value a body has no branch for makes it call h11.k with a fixed message and return null,
     * except in case 3, which returns output instead.
     */
    var label: Byte = 0
    /**
     * Set once by the constructor and copied by create. Values 0 to 10 pick a numbered branch of
     * create and invokeSuspend. Every other value, such as the 11 set by the z62 constructor,
     * falls to the else branch in both.
     */
    val caseIndex: Byte
    /**
     * Like first, second and fourth, this slot starts with a constructor argument. It may later be
     * overwritten with a local that must outlive a suspension, or cleared to null once nothing
     * reads it any more.
     */
    var third: Any? = null
    var fourth: Any? = null
    /**
     * Unlike the other slots, fifth is a val, so the argument captured here stays fixed for the
     * instance's lifetime. create and invokeSuspend each read it once into captured before
     * branching.
     */
    val fifth: Any?
    var first: Any? = null
    var second: Any? = null

    /**
     * Builds case 8. The slot layout must match the casts in the case 8 branches of create and
     * invokeSuspend, which read key from second, flag from first, mutex from third, syncState from
     * fourth and ref from fifth.
     */
    constructor(key: String, flag: gm5, mutex: bs3, syncState: SyncState, ref: km5<Any?>, cu: cu0<Any?>?) : super(2, cu) {
        caseIndex = 8
        second = key
        first = flag
        third = mutex
        fourth = syncState
        fifth = ref
    }

    /**
     * Builds the default case, which keeps only the block. create later stores the invoke argument
     * in third, where the body reads it as the collector.
     */
    constructor(block: z62<*>, cu: cu0<Any?>?) : super(2, cu) {
        caseIndex = 11
        fifth = block
    }

    /**
     * Builds case 4. onAction may be null; in that case the body shows the message without an
     * action label and never calls the action.
     */
    constructor(onAction: z62<*>?, hostState: lc6, message: String, actionLabel: String, viewModel: ScreenViewModel, cu: cu0<Any?>?) : super(2, cu) {
        caseIndex = 4
        first = onAction
        fourth = hostState
        second = message
        third = actionLabel
        fifth = viewModel
    }

    /**
     * Builds case 7. first and third stay null until the body stores its ref and any failure
     * there.
     */
    constructor(subscriber: SubscriptionManager, key: String, channel: pd0<Any?>, cu: cu0<Any?>?) : super(2, cu) {
        caseIndex = 7
        fourth = subscriber
        second = key
        fifth = channel
    }

    /**
     * Builds case 1. extra is only tested for null, and a non-null value makes the body reload the
     * manager as its last step.
     */
    constructor(flag: gm5, manager: AccountManager, data: AccountData, accountKey: String, extra: Any?, cu: cu0<Any?>?) : super(2, cu) {
        caseIndex = 1
        third = flag
        first = manager
        fifth = data
        second = accountKey
        fourth = extra
    }

    /**
     * Builds case 10. targetState lands in fourth and the body reads it with !!, so a null
     * targetState makes the body throw as soon as it starts.
     */
    constructor(state: cz5, targetState: Any?, transition: l67, cu: cu0<Any?>?) : super(2, cu) {
        caseIndex = 10
        third = state
        fourth = targetState
        fifth = transition
    }

    /**
     * Shared by cases 2, 3 and 9, whose index is passed in. primary goes to third and secondary to
     * fifth, and create then adds the invoke argument to fourth for cases 2 and 9, or to second
     * for case 3.
     */
    constructor(primary: Any?, secondary: Any?, cu: cu0<Any?>?, index: Byte) : super(2, cu) {
        caseIndex = index
        third = primary
        fifth = secondary
    }

    /**
     * Shared by cases 5 and 6. The four arguments fill second, third, fourth and fifth in order,
     * which matches the casts create uses when it copies them.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, cu: cu0<Any?>?, index: Byte) : super(2, cu) {
        caseIndex = index
        second = arg1
        third = arg2
        fourth = arg3
        fifth = arg4
    }

    /**
     * Builds case 0, which works on two keys. accountKey is written to the account store, and
     * previousKey is the key the later steps process and clear.
     */
    constructor(manager: AccountManager, accountKey: String, previousKey: String, extra: Any?, callback: b72, cu: cu0<Any?>?) : super(2, cu) {
        caseIndex = 0
        first = manager
        second = accountKey
        third = previousKey
        fourth = extra
        fifth = callback
    }

    /**
     * Gives each run its own instance, so label and the slots written during suspensions start
     * clean. Every branch passes the slots back in the order its constructor expects; swapping two
     * arguments here would shift them into the wrong slots. Only cases 2, 3, 9 and the default
     * case use value; the other cases ignore it.
     */
    override fun create(value: Any?, completion: cu0<*>): cu0<ec7> {
        val cu = completion as cu0<Any?>
        // fifth is read once up front because every branch below casts it to a different type.
        val captured = fifth
        when (caseIndex.toInt()) {
            0 -> return TipFetchCoroutine(first as AccountManager, second as String, third as String, fourth, captured as b72, cu)
            1 -> return TipFetchCoroutine(third as gm5, first as AccountManager, captured as AccountData, second as String, fourth, cu)
            2 -> {
                val coroutine = TipFetchCoroutine(third as SetProvider, captured as SetProvider, cu, 2)
                coroutine.fourth = value
                return coroutine
            }
            3 -> {
                val coroutine = TipFetchCoroutine(third as List<*>, captured as ArrayList<*>, cu, 3)
                coroutine.second = value
                return coroutine
            }
            4 -> return TipFetchCoroutine(first as z62<*>?, fourth as lc6, second as String, third as String, captured as ScreenViewModel, cu)
            5 -> return TipFetchCoroutine(second as km5<Any?>, third as p72<Any?, Any?, Any?>?, fourth as List<*>, captured as NostrRepository, cu, 5)
            6 -> return TipFetchCoroutine(second as AddressViewModel, third as List<*>, fourth as AddressRef, captured as List<*>, cu, 6)
            7 -> return TipFetchCoroutine(fourth as SubscriptionManager, second as String, captured as pd0<Any?>, cu)
            8 -> return TipFetchCoroutine(second as String, first as gm5, third as bs3, fourth as SyncState, captured as km5<Any?>, cu)
            9 -> {
                // Case 9 carries the Long? from fifth, which the body later passes to LaunchTask.
                // The invoke argument becomes the scope in fourth.
                val coroutine = TipFetchCoroutine(third as TipsRepository, captured as Long?, cu, 9)
                coroutine.fourth = value
                return coroutine
            }
            10 -> return TipFetchCoroutine(third as cz5, fourth, captured as l67, cu)
            else -> {
                val coroutine = TipFetchCoroutine(captured as z62<*>, cu)
                coroutine.third = value
                return coroutine
            }
        }
    }

    /**
     * Entry point for callers. It creates a fresh copy for p1 with p2 as completion and starts it
     * with unit as the initial result. For cases 0 to 10 other than 7, it passes back the body's
     * return value, which is either COROUTINE_SUSPENDED or the finished result. Case 7 and the
     * default case are started the same way, but invoke returns COROUTINE_SUSPENDED whatever the
     * body returned.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val suspended = rw0.COROUTINE_SUSPENDED
        val unit = ec7.a
        return when (caseIndex.toInt()) {
            7 -> {
                (create(p1, p2 as cu0<*>) as TipFetchCoroutine).invokeSuspend(unit)
                suspended
            }
            in 0..10 -> (create(p1, p2 as cu0<*>) as TipFetchCoroutine).invokeSuspend(unit)
            else -> {
                (create(p1, p2 as cu0<*>) as TipFetchCoroutine).invokeSuspend(unit)
                suspended
            }
        }
    }

    /**
     * Called with unit on the first run and with each suspended call's outcome on resume. It
     * branches on caseIndex, then on label. Every resume branch first passes result to o02.C, then
     * either falls through to the next step or jumps there by returning from a labelled run block.
     * Each step sets label before its call, so a call that finishes without suspending lets the
     * code fall on to the next step with label already advanced.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit = ec7.a
        val suspended: Any = rw0.COROUTINE_SUSPENDED
        val captured = fifth
        // Only cases 3 and 8 assign output; everywhere else it stays null.
        var output: Any? = null
        when (caseIndex.toInt()) {
            // Runs the manager steps in a fixed order: the AccountTask with the callback, the
            // account-store update for accountKey, AccountKeyTask on previousKey (last argument
            // 0), AccountKeyTask on accountKey (last argument 1), AccountCleanupTask on
            // previousKey, AccountKeyTask on previousKey (last argument 2), and then the database
            // clear for previousKey. An optional reload follows.
            0 -> {
                val accountKey = second as String
                val previousKey = third as String
                val manager = first as AccountManager
                // The nested run blocks let a resumed label skip the steps already done: label n
                // returns from the block that ends just after step n's call. For example, label 3
                // was set before the AccountKeyTask on accountKey, so resuming with 3 returns from
                // l4 and continues at the AccountCleanupTask.
                run l1@{
                    run l2@{
                        run l3@{
                            run l4@{
                                run l5@{
                                    when (label.toInt()) {
                                        0 -> {
                                            o02.C(result)
                                            val task = AccountTask(0, null, captured as b72)
                                            label = 1
                                            if (manager.perform(task, this) === suspended) {
                                                return suspended
                                            }
                                        }
                                        // Label 1 resumes after the AccountTask and leaves the
                                        // when straight into the account-store update.
                                        1 -> o02.C(result)
                                        2 -> {
                                            o02.C(result)
                                            return@l5
                                        }
                                        3 -> {
                                            o02.C(result)
                                            return@l4
                                        }
                                        4 -> {
                                            o02.C(result)
                                            return@l3
                                        }
                                        5 -> {
                                            o02.C(result)
                                            return@l2
                                        }
                                        6 -> {
                                            o02.C(result)
                                            return@l1
                                        }
                                        7 -> {
                                            o02.C(result)
                                            // Label 7 is set only when fourth was non-null and the
                                            // reload suspended, so resuming here means every step
                                            // has already run.
                                            return unit
                                        }
                                        else -> {
                                            h11.k("call to 'resume' before 'invoke' with coroutine")
                                            return null
                                        }
                                    }
                                    (manager.accountStore as AccountStore).update(accountKey)
                                    // The account-store update above does not suspend, so it has
                                    // no label of its own. A resume at label 1 reaches it, while a
                                    // resume at label 2 or later skips it.
                                    val task = AccountKeyTask(manager, previousKey, null, 0)
                                    label = 2
                                    if (manager.perform(task, this) === suspended) {
                                        return suspended
                                    }
                                }
                                val task = AccountKeyTask(manager, accountKey, null, 1)
                                label = 3
                                if (manager.perform(task, this) === suspended) {
                                    return suspended
                                }
                            }
                            val task = AccountCleanupTask(manager, previousKey, null, 0)
                            label = 4
                            if (manager.perform(task, this) === suspended) {
                                return suspended
                            }
                        }
                        val task = AccountKeyTask(manager, previousKey, null, 2)
                        label = 5
                        if (manager.perform(task, this) === suspended) {
                            return suspended
                        }
                    }
                    // The database clear for previousKey comes after all the tasks on previousKey,
                    // so those tasks run while its data is still in place.
                    val database = manager.database as EventDatabase
                    label = 6
                    if (database.clear(previousKey, this) === suspended) {
                        return suspended
                    }
                }
                // extra is tested only for null. The reload is the last step, so it runs after
                // previousKey's data has been cleared.
                if (fourth != null) {
                    label = 7
                    if (manager.reload(this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Optionally saves the account data first, then runs AccountKeyTask on accountKey
            // (last argument 3), updates the account store with accountKey, and reloads when extra
            // was non-null. Unlike case 0, the store update here comes after the task.
            1 -> {
                val accountKey = second as String
                val manager = first as AccountManager
                run l7@{
                    when (label.toInt()) {
                        0 -> {
                            o02.C(result)
                            // When the flag's o is false, label stays 0 and control leaves the
                            // when for the AccountKeyTask step without saving.
                            if ((third as gm5).o) {
                                val data = captured as AccountData
                                label = 1
                                if (manager.save(data, this) === suspended) {
                                    return suspended
                                }
                            }
                        }
                        1 -> o02.C(result)
                        2 -> {
                            o02.C(result)
                            // Label 2 resumes after the AccountKeyTask and leaves l7 for the store
                            // update, so the task is not repeated.
                            return@l7
                        }
                        3 -> {
                            o02.C(result)
                            return unit
                        }
                        else -> {
                            h11.k("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    val task = AccountKeyTask(manager, accountKey, null, 3)
                    label = 2
                    if (manager.perform(task, this) === suspended) {
                        return suspended
                    }
                }
                (manager.accountStore as AccountStore).update(accountKey)
                if (fourth != null) {
                    label = 3
                    if (manager.reload(this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Creates two jobs through u97.g on the scope from the invoke argument, each with a
            // SetLoadTask for one SetProvider (last arguments 5 and 6). It takes the first job's
            // set through v, then the second job's result through f, and returns both passed to
            // o46.a0.
            2 -> {
                val scope = fourth as qw0
                val pending: k71<*>
                val firstResult: Any?
                when (label.toInt()) {
                    0 -> {
                        o02.C(result)
                        // Both jobs are created before either result is requested, so the second
                        // job already exists while the body waits on the first.
                        val firstJob = u97.g(scope, null, SetLoadTask(third as SetProvider, null, 5), 3)
                        pending = u97.g(scope, null, SetLoadTask(captured as SetProvider, null, 6), 3)
                        // The scope is not read after both jobs exist, so fourth is cleared. The
                        // second job is parked in first so that a resume at label 1 can still
                        // reach it.
                        fourth = null
                        first = pending
                        label = 1
                        firstResult = firstJob.v(this)
                        if (firstResult === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        pending = first as l71<*>
                        o02.C(result)
                        firstResult = result
                    }
                    2 -> {
                        // Label 2 resumes with the second job's result and takes the first set
                        // from second, where it was saved before that wait.
                        val savedSet = second as Set<Any?>
                        o02.C(result)
                        return o46.a0(savedSet, result as Iterable<Any?>)
                    }
                    else -> {
                        h11.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val collected = firstResult as Set<Any?>
                fourth = null
                first = null
                // Saving the first set in second is what lets the label 2 branch combine it with
                // the second result after a suspension. first is cleared because nothing after
                // this point restores the pending job from it.
                second = collected
                label = 2
                val secondResult = pending.f(this)
                if (secondResult === suspended) {
                    return suspended
                }
                return o46.a0(collected, secondResult as Iterable<Any?>)
            }
            // Walks the list in third, starting from the invoke argument held in second. entries
            // is the ArrayList from fifth. The iterator, entries and the current value are kept in
            // first, second and fourth across resumes.
            3 -> {
                val entries: MutableList<Any?>
                val iterator: Iterator<*>
                val current: Any?
                when (label.toInt()) {
                    0 -> {
                        o02.C(result)
                        current = second
                        val source = third as List<*>
                        entries = captured as ArrayList<Any?>
                        iterator = source.iterator()
                    }
                    1 -> {
                        current = fourth
                        iterator = first as Iterator<*>
                        entries = second as MutableList<Any?>
                        o02.C(result)
                        if (result as Boolean) {
                            entries.add(ListEntry(1, null, 0))
                            second = entries
                            first = iterator
                            fourth = null
                            label = 2
                            throw NullPointerException()
                        }
                    }
                    2 -> {
                        iterator = first as Iterator<*>
                        entries = second as MutableList<Any?>
                        o02.C(result)
                        current = result
                    }
                    else -> {
                        h11.k("call to 'resume' before 'invoke' with coroutine")
                        return output
                    }
                }
                // An exhausted iterator ends the body with the current value, so an empty list
                // returns the invoke argument unchanged.
                if (!iterator.hasNext()) {
                    output = current
                } else {
                    if (iterator.next() == null) {
                        second = entries
                        first = iterator
                        fourth = current
                        label = 1
                        throw NullPointerException()
                    }
                    fq3.c()
                }
                return output
            }
            // Shows the message on the host state, writes a copy of the screen's UI state, and
            // only then runs the action when the show result equals rc6.ActionPerformed.
            4 -> {
                val onAction = first as z62<*>?
                val snackbarResult: rc6
                when (label.toInt()) {
                    0 -> {
                        o02.C(result)
                        val hostState = fourth as lc6
                        val message = second as String
                        // With an action, the action label and gc6.Long are passed and the resume
                        // branch is label 1. Without one, both are null and the resume branch is
                        // label 2. The two labels share one resume branch because only the result
                        // is needed.
                        if (onAction != null) {
                            val actionLabel = third as String
                            label = 1
                            val shown = lc6.b(hostState, message, actionLabel, gc6.Long, this, 4)
                            if (shown === suspended) {
                                return suspended
                            }
                            snackbarResult = shown as rc6
                        } else {
                            label = 2
                            val shown = lc6.b(hostState, message, null, null, this, 14)
                            if (shown === suspended) {
                                return suspended
                            }
                            snackbarResult = shown as rc6
                        }
                    }
                    1, 2 -> {
                        o02.C(result)
                        snackbarResult = result as rc6
                    }
                    else -> {
                        h11.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val uiState = (captured as ScreenViewModel).uiState
                // Retry loop: each pass rereads uiState.value and calls uiState.k with that value
                // and a copy of it from copyWithDefaults. The loop leaves only when k returns
                // true, so the copy passed is always built from the value read in the same pass.
                while (true) {
                    val current = uiState.value
                    if (uiState.k(current, ScreenUiState.copyWithDefaults(current as ScreenUiState, null, null, null, 19))) {
                        break
                    }
                }
                // The UI state is written whatever the result was. The action runs only
                // afterwards, and only for ActionPerformed with a non-null onAction.
                if (snackbarResult == rc6.ActionPerformed && onAction != null) {
                    onAction.a()
                }
                return unit
            }
            // Loads the items in fourth either through the transform in third or, when that is
            // null, through the repository's resolve, and stores the outcome in ref.o. The outcome
            // must be a List, or the cast at the end throws.
            5 -> {
                val items = fourth as List<*>
                val ref: km5<Any?>
                val loaded: Any?
                if (label.toInt() == 0) {
                    o02.C(result)
                    ref = second as km5<Any?>
                    val transform = third as p72<Any?, Any?, Any?>?
                    if (transform != null) {
                        // ref is copied to first before the call because only the slots survive a
                        // suspension. The label 1 and label 2 resumes read it back from there.
                        first = ref
                        label = 1
                        loaded = transform.invoke(items, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    } else {
                        val repository = captured as NostrRepository
                        first = ref
                        label = 2
                        loaded = repository.resolve(items, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                } else {
                    if (label.toInt() != 1 && label.toInt() != 2) {
                        h11.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ref = first as km5<Any?>
                    o02.C(result)
                    loaded = result
                }
                // Both paths end here, so a result that arrives without suspending and a resumed
                // one are stored the same way.
                ref.o = loaded as List<*>
                return unit
            }
            // Runs the address load through hu1.a, then runs the cleanup task for the ids in fifth
            // through u97.e0 with jy3.p. If the load threw, that throwable is rethrown once the
            // cleanup has finished.
            6 -> {
                val ids = captured as List<*>
                val viewModel = second as AddressViewModel
                run l8@{
                    val failure: Throwable
                    when (label.toInt()) {
                        0 -> {
                            o02.C(result)
                            // The try covers both creating the load task and calling hu1.a, so a
                            // throw from either is kept as failure instead of leaving the body
                            // before cleanup.
                            try {
                                val task = AddressLoadTask(viewModel, third as List<*>, fourth as AddressRef, null, 1)
                                label = 1
                                if (hu1.a(task, this) === suspended) {
                                    return suspended
                                }
                                return@l8
                            } catch (e: Throwable) {
                                failure = e
                            }
                        }
                        1 -> {
                            try {
                                // On resume after the load, o02.C sits inside the try, so anything
                                // it throws also leads to cleanup.
                                o02.C(result)
                                return@l8
                            } catch (e: Throwable) {
                                failure = e
                            }
                        }
                        2 -> {
                            o02.C(result)
                            return unit
                        }
                        3 -> {
                            // Label 3 is the resume after the cleanup on the failure path. The
                            // throwable saved in first is rethrown, so the caller sees the load's
                            // failure rather than the cleanup's result.
                            val pending = first as Throwable
                            o02.C(result)
                            throw pending
                        }
                        else -> {
                            h11.k("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    // Cleanup still runs when loading failed; the failure is rethrown afterwards.
                    val cleanup = AddressCleanupTask(viewModel, ids, null, 1)
                    // first keeps the failure across the cleanup's suspension. If the cleanup
                    // completes without suspending, the failure is thrown right away.
                    first = failure
                    label = 3
                    if (u97.e0(jy3.p, cleanup, this) !== suspended) {
                        throw failure
                    }
                    return suspended
                }
                // Success path: the same cleanup runs with label 2, and its resume simply returns
                // unit.
                val cleanup = AddressCleanupTask(viewModel, ids, null, 1)
                label = 2
                if (u97.e0(jy3.p, cleanup, this) === suspended) {
                    return suspended
                }
                return unit
            }
            // Passes the client's events and a SubscriptionFilterTask for key to sj6, and hands a
            // SubscriptionCollector that writes to the channel in fifth to the result. On every
            // exit it runs SubscriptionCloseTask on ref and then rethrows.
            7 -> {
                val key = second as String
                val subscriber = fourth as SubscriptionManager
                val failure: Throwable
                val ref: km5<Any?>
                when (label.toInt()) {
                    0 -> {
                        // ref is created from result on entry and starts as tm1.o. It is stored in
                        // first so that the close step can reach it after the body suspends.
                        ref = wv1.d(result)
                        ref.o = tm1.o
                        try {
                            val events = subscriber.client.events
                            val filterTask = SubscriptionFilterTask(ref, key, subscriber, null)
                            val flow = sj6(events, filterTask)
                            val collector = SubscriptionCollector(subscriber, key, captured as pd0<Any?>, 0)
                            first = ref
                            label = 1
                            // flow.a is called with the collector, and the body returns
                            // COROUTINE_SUSPENDED without checking that call's return value. The
                            // body continues only through a resume at label 1.
                            flow.a(collector, this)
                            return suspended
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    1 -> {
                        ref = first as km5<Any?>
                        try {
                            // Any resume at label 1 ends in a throw inside this try: pl0, unless
                            // o02.C throws first. So the close step below always runs, and the
                            // body always finishes by throwing.
                            o02.C(result)
                            throw pl0()
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    2 -> {
                        val pending = third as Throwable
                        o02.C(result)
                        throw pending
                    }
                    else -> {
                        h11.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The failure is parked in third so that a resume at label 2, after a suspended
                // close, can still rethrow it. first is cleared because ref is not read again.
                val closeTask = SubscriptionCloseTask(ref, subscriber, null)
                first = null
                third = failure
                label = 2
                if (u97.e0(jy3.p, closeTask, this) !== suspended) {
                    throw failure
                }
                return suspended
            }
            // Obtains a SyncResult and treats any Exception other than cancellation as no result.
            // When a result is present, it runs SyncHelper.runExclusive with the mutex, the sync
            // state, ref and a ResultCallback built from that result and the flag.
            8 -> {
                when (label.toInt()) {
                    0 -> {
                        o02.C(result)
                        try {
                            label = 1
                            throw NullPointerException()
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            // failures are ignored
                        }
                    }
                    // Resuming at label 1 takes the result as SyncResult?. A CancellationException
                    // is rethrown so cancellation still reaches the caller, while any other
                    // Exception leaves output null.
                    1 -> {
                        try {
                            o02.C(result)
                            output = result as SyncResult?
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            // failures are ignored
                        }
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
                // A null output, whether from a null result or a swallowed exception, ends the
                // body with unit without the exclusive step.
                if (output != null) {
                    val mutex = third as bs3
                    val syncState = fourth as SyncState
                    val ref = captured as km5<Any?>
                    val flag = first as gm5
                    val callback = ResultCallback(output, flag, 17)
                    label = 2
                    if (SyncHelper.runExclusive(mutex, syncState, ref, callback, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Creates a job through u97.g with the scope and a TipsTask, runs a LaunchTask with
            // the Long? from fifth, and queries events with the filter from
            // TipsRepository.buildFilter. It parses each event to collect its id, runs one
            // TipsBatchTask per batch of ids, and calls job.f before returning unit.
            9 -> {
                val repository = third as TipsRepository
                val scope = fourth as qw0?
                lateinit var batches: Iterator<*>
                lateinit var job: k71<*>
                // As in case 0, the run blocks let a resume skip finished steps. Label 2 leaves
                // l11 carrying the query result to the parsing, and label 3 leaves l10 for the
                // batch loop with the iterator restored from second.
                run l10@{
                    var events: Any? = null
                    run l11@{
                        when (label.toInt()) {
                            0 -> {
                                o02.C(result)
                                // The job is created first and kept in first across every later
                                // suspension, so the final step can still reach it after all
                                // batches.
                                job = u97.g(scope, null, TipsTask(repository, null, 3), 3)
                                val syncTask = LaunchTask(repository, captured as Long?, null, 29)
                                fourth = null
                                first = job
                                label = 1
                                if (hu1.a(syncTask, this) === suspended) {
                                    return suspended
                                }
                            }
                            1 -> {
                                job = first as k71<*>
                                o02.C(result)
                            }
                            2 -> {
                                job = first as k71<*>
                                o02.C(result)
                                events = result
                                return@l11
                            }
                            3 -> {
                                batches = second as Iterator<*>
                                job = first as k71<*>
                                o02.C(result)
                                return@l10
                            }
                            4 -> {
                                o02.C(result)
                                return unit
                            }
                            else -> {
                                h11.k("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                        }
                        // The query uses the filter that buildFilter returns when given a null
                        // second argument, and the events it returns are treated as an Iterable of
                        // nostr-sdk Events.
                        val nostrRepository = repository.nostrRepository
                        val filter: Filter = TipsRepository.buildFilter(repository, null)
                        fourth = null
                        first = job
                        label = 2
                        events = nostrRepository.queryEvents(filter, this)
                        if (events === suspended) {
                            return suspended
                        }
                    }
                    val iterable = events as Iterable<*>
                    val parsed = ArrayList<Any?>(vi0.L(iterable, 10))
                    // Each event is serialized with asJson and handed to EventParser.parse, and
                    // the parsed item is cast to the tips Event to read its id. The cast throws if
                    // the parser returns any other type.
                    for (event in iterable as Iterable<Event>) {
                        parsed.add(EventParser.parse(event.asJson()))
                    }
                    val ids = ArrayList<Any?>(vi0.L(parsed, 10))
                    for (item in parsed) {
                        ids.add((item as com.melneno.tips.event.Event).id)
                    }
                    // Process the ids in batches of 100.
                    batches = ui0.G0(ids, 100).iterator()
                }
                // Batches run one after another: each TipsBatchTask call through hu1.a must
                // finish, or resume the body at label 3, before the next batch is taken. The
                // iterator in second lets a resume continue with the following batch.
                while (true) {
                    // With no batches left, including when the query returned no events, the slots
                    // are cleared and job.f is called. Its resume at label 4 returns unit.
                    if (!batches.hasNext()) {
                        fourth = null
                        first = null
                        second = null
                        label = 4
                        if (job.f(this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    val batch = batches.next() as List<*>
                    val task = TipsBatchTask(repository, batch, null, 0)
                    fourth = null
                    first = job
                    second = batches
                    label = 3
                    if (hu1.a(task, this) === suspended) {
                        return suspended
                    }
                }
            }
            // Moves the object in third toward targetState. It records the new target if it
            // changed, reads d between stateMutex.f and mutex.b, and runs the animation step and
            // state.R only when d differs from the target. When the fraction is below 1 it sets up
            // the seek, and finally it sets the state to the target and calls transition.i() and
            // state.Q.
            10 -> {
                val transition = captured as l67
                val targetState = fourth!!
                val state = third as cz5
                run l13@{
                    run l14@{
                        run l15@{
                            val lockedState: cz5
                            val mutex: zr3
                            when (label.toInt()) {
                                0 -> {
                                    o02.C(result)
                                    val current = state.b.value
                                    // This block runs only when the target differs from
                                    // state.b.value, and it ends by writing the target into
                                    // state.b.value, so a later run with the same target skips it.
                                    if (targetState != current) {
                                        state.J()
                                        state.O(0.0f)
                                        transition.q(targetState)
                                        transition.n(0L)
                                        state.C(current)
                                        state.b.value = targetState
                                    }
                                    // The mutex and the state are saved in first and second before
                                    // stateMutex.f, because the label 1 branch must read both back
                                    // to continue.
                                    val stateMutex = state.k
                                    first = stateMutex
                                    second = state
                                    label = 1
                                    if (stateMutex.f(this, null) === suspended) {
                                        return suspended
                                    }
                                    mutex = stateMutex
                                    lockedState = state
                                }
                                1 -> {
                                    lockedState = second as cz5
                                    mutex = first as bs3
                                    o02.C(result)
                                }
                                2 -> {
                                    o02.C(result)
                                    return@l15
                                }
                                3 -> {
                                    o02.C(result)
                                    return@l14
                                }
                                4 -> {
                                    o02.C(result)
                                    return@l13
                                }
                                5 -> {
                                    o02.C(result)
                                    return unit
                                }
                                else -> {
                                    h11.k("call to 'resume' before 'invoke' with coroutine")
                                    return null
                                }
                            }
                            // The try/finally makes mutex.b(null) run even if reading d throws, so
                            // every path that passed stateMutex.f reaches it.
                            val composedTarget = try {
                                lockedState.d
                            } finally {
                                mutex.b(null)
                            }
                            // When d already equals the target, return@l14 skips both the
                            // animation step and state.R and goes straight to the check on state.c
                            // below.
                            if (targetState == composedTarget) {
                                return@l14
                            }
                            first = null
                            second = null
                            // Label 2 covers both animation branches that follow. When state.m
                            // equals Long.MIN_VALUE, the spec in state.p is run through t32.r on
                            // the context; any other value calls state.H. A non-suspended result
                            // is replaced by unit, because only suspension is checked afterwards.
                            label = 2
                            var animated: Any?
                            if (state.m == Long.MIN_VALUE) {
                                val spec = state.p
                                animated = t32.r(context).a(spec, this)
                                if (animated !== suspended) {
                                    animated = unit
                                }
                            } else {
                                animated = state.H(this)
                                if (animated !== suspended) {
                                    animated = unit
                                }
                            }
                            if (animated === suspended) {
                                return suspended
                            }
                        }
                        label = 3
                        if (state.R(this) === suspended) {
                            return suspended
                        }
                    }
                    val currentState = state.c
                    val fraction = state.i
                    // If the value in state.c already matches the target by qp2.p, the body
                    // returns without the seek setup, state.L or the final steps.
                    if (qp2.p(currentState.value, targetState)) {
                        return unit
                    }
                    if (fraction.h() < 1.0f) {
                        val seeking = state.o
                        if (seeking == null || !qp2.p(null, seeking.b)) {
                            val spec = seeking?.b
                            var initialVelocity = cz5.s
                            // Initial velocity: with a seeking spec it comes from spec.g.
                            // Otherwise, for a seeking object whose a is not 0, it is 1 divided by
                            // the duration in seconds, where a g of Long.MIN_VALUE falls back to
                            // state.f. For example, a duration of 500000000 gives 0.5 seconds and
                            // a velocity of 2.0, while a duration of 0 or less keeps cz5.s.
                            if (seeking != null && spec != null) {
                                val fallback = seeking.f
                                initialVelocity = spec.g(seeking.a, seeking.e, cz5.t, fallback ?: initialVelocity) as pm
                            } else if (seeking != null && seeking.a != 0L) {
                                val duration = seeking.g
                                val seconds = (if (duration == Long.MIN_VALUE) state.f else duration) / 1E09f
                                if (!(seconds <= 0.0f)) {
                                    initialVelocity = pm(1.0f / seconds)
                                }
                            }
                            // An existing seeking object is reused and reset. A new vy5 is created
                            // only when none exists, and the result is stored back in state.o.
                            val animation = seeking ?: vy5()
                            val start = animation.e
                            animation.b = null
                            animation.c = false
                            animation.d = fraction.h()
                            start.e(fraction.h(), 0)
                            val total = state.f
                            animation.g = total
                            animation.a = 0L
                            animation.f = initialVelocity
                            // h gets the remaining share of the total. With a fraction of 0.25 and
                            // a total of 400000000, (1.0 - 0.25) * 400000000 = 300000000.0 is
                            // passed to lb3.I.
                            animation.h = lb3.I((1.0 - fraction.h()) * total)
                            state.o = animation
                        }
                    }
                    first = null
                    second = null
                    label = 4
                    if (state.L(this) === suspended) {
                        return suspended
                    }
                }
                // These final steps run on resume at label 4, or when state.L did not suspend. The
                // state is set to the target, O gets 0, and transition.i() is called before
                // state.Q.
                state.C(targetState)
                state.O(0.0f)
                transition.i()
                label = 5
                if (state.Q(this) === suspended) {
                    return suspended
                }
                return unit
            }
            else -> {
                // Emits manager.p(channel, block) to the collector from third, then repeats:
                // receive from the channel, recompute, and emit only when qp2.p(next, lastValue)
                // is false. The loop has no normal exit, so this body ends only by throwing, and
                // the cleanup after l16 runs on every such exit.
                val block = captured as z62<*>
                lateinit var manager: mb5
                lateinit var channel: pd0<Any?>
                lateinit var failure: Throwable
                run l16@{
                    var lastValue: Any?
                    val collector: bz1<Any?>
                    var awaiting: Int
                    when (label.toInt()) {
                        0 -> {
                            o02.C(result)
                            collector = third as bz1<Any?>
                            // The manager and the channel are created on each fresh run and saved
                            // in first and second before every suspension, since the cleanup at
                            // the end needs both.
                            manager = mb5(8, false)
                            manager.p = ba6()
                            channel = ep7.b(1, 6, null)
                            val emitted: Any?
                            try {
                                lastValue = manager.p(channel, block)
                                third = collector
                                first = manager
                                second = channel
                                fourth = lastValue
                                label = 1
                                emitted = collector.f(lastValue, this)
                            } catch (e: Throwable) {
                                failure = e
                                return@l16
                            }
                            if (emitted === suspended) {
                                return suspended
                            }
                            // awaiting 0 means the next step is to receive from the channel; 1
                            // means a signal arrived and the block's value must be recomputed.
                            awaiting = 0
                        }
                        // Label 2 resumes after a receive, so awaiting becomes 1 and the value is
                        // recomputed. Labels 1 and 3 resume after an emit and go back to waiting.
                        2 -> {
                            lastValue = fourth
                            channel = second as pd0<Any?>
                            manager = first as mb5
                            collector = third as bz1<Any?>
                            try {
                                o02.C(result)
                                awaiting = 1
                            } catch (e: Throwable) {
                                failure = e
                                return@l16
                            }
                        }
                        1, 3 -> {
                            // fourth held the value being emitted, so after a resumed emit it
                            // becomes lastValue. This matches the non-suspended path, which
                            // assigns lastValue right after the emit.
                            lastValue = fourth
                            channel = second as pd0<Any?>
                            manager = first as mb5
                            collector = third as bz1<Any?>
                            try {
                                o02.C(result)
                                awaiting = 0
                            } catch (e: Throwable) {
                                failure = e
                                return@l16
                            }
                        }
                        else -> {
                            h11.k("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    // Wait for a change signal, then emit the block's value if it differs from the last one.
                    while (true) {
                        if (awaiting == 0) {
                            val received: Any?
                            try {
                                third = collector
                                first = manager
                                second = channel
                                fourth = lastValue
                                label = 2
                                received = channel.l(this)
                            } catch (e: Throwable) {
                                failure = e
                                return@l16
                            }
                            if (received === suspended) {
                                return suspended
                            }
                            awaiting = 1
                            continue
                        }
                        val next: Any?
                        val emitted: Any?
                        try {
                            next = manager.p(channel, block)
                            // A recomputed value for which qp2.p returns true against the last
                            // emitted one is not emitted, and the loop goes back to waiting on the
                            // channel.
                            if (qp2.p(next, lastValue)) {
                                awaiting = 0
                                continue
                            }
                            third = collector
                            first = manager
                            second = channel
                            fourth = next
                            label = 3
                            emitted = collector.f(next, this)
                        } catch (e: Throwable) {
                            failure = e
                            return@l16
                        }
                        if (emitted === suspended) {
                            return suspended
                        }
                        lastValue = next
                        awaiting = 0
                    }
                }
                // Cleanup on any throw: if manager.p is set, the channel is passed to observer.x;
                // then e() is called on manager.p and p is cleared before the saved failure is
                // rethrown.
                val observer = manager.p as t00?
                if (observer != null) {
                    observer.x(channel)
                }
                val disposing = manager.p as t00?
                if (disposing == null) {
                    g55.b("Called dispose on a manager that has been disposed of")
                }
                disposing!!.e()
                manager.p = null
                throw failure
            }
        }
    }
}
