/*
 * Runs thirty unrelated suspending tasks through one two-argument suspend lambda class, and a
 * numeric kind fixed at construction picks the body. A caller invokes an instance with a receiver
 * and a continuation. invoke calls create to build a fresh copy carrying the same captured first
 * and second values, then starts that copy's invokeSuspend with Unit. Most bodies follow one
 * shape: on the first pass they set invoked, make a single suspending call with themselves as
 * continuation, and return COROUTINE_SUSPENDED if that call does. The later resumption skips the
 * setup and continues from the delivered result. Several bodies then publish a new UI state
 * through a loop that retries until the state holder's k accepts.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import com.melneno.app.R
import com.melneno.nostr.model.Profile
import com.melneno.tips.event.TipEventParser

import java.util.concurrent.CancellationException

import rust.nostr.sdk.Event
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.UnsignedEvent
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.throwOnFailure
import kotlin.coroutines.jvm.internal.SuspendLambda as rk5
import kotlinx.coroutines.CoroutineScope as uk0
import kotlin.jvm.functions.Function1 as vr1
import kotlin.jvm.functions.Function2 as js1
import kotlinx.coroutines.flow.Flow as nl1
import kotlin.Result.Failure as ns4
import kotlinx.coroutines.flow.MutableStateFlow as ig5
import androidx.compose.foundation.lazy.LazyListState as cg2
import androidx.compose.material3.FloatingActionButtonElevationAnimatable as hl1
import androidx.compose.foundation.interaction.Interaction as i72
import androidx.compose.material3.FloatingActionButtonElevation as el1
import androidx.compose.foundation.gestures.ScrollScope as ux4
import androidx.compose.foundation.lazy.LazyListMeasureResult as wf2
import androidx.compose.foundation.text.input.internal.LegacyAdaptingPlatformTextInputModifierNode as ng2
import androidx.compose.ui.input.pointer.PointerInputScope as i94
/**
 * Short names for the datastore data, channel flow, producer scope and continuation types that
 * create, invoke and the bodies cast to.
 */
private typealias sn0 = androidx.datastore.core.Data<Any?>
private typealias fp0 = kotlinx.coroutines.flow.internal.ChannelFlow<Any?>
private typealias ex2 = kotlinx.coroutines.channels.ProducerScope<Any?>
private typealias ni0 = kotlin.coroutines.Continuation<Any?>

// Bodies of several coroutine blocks in one class; [kind] picks the body,
// [first] and [second] hold the values each block captured.
class SuspendBlock : rk5, js1 {
    // True once the body has started, so the next call is a resumption.
    @JvmField
    var invoked: Boolean = false

    // Chooses which body create and invokeSuspend run, and it never changes after construction.
    // create keeps values 0 through 28 and turns any other value into 29. invokeSuspend runs the
    // last body for every value above 28.
    @JvmField
    val kind: Byte

    // Holds a captured value, or for kinds 1, 12 and 25 the receiver passed to create. It is
    // mutable because those kinds assign it after construction, and kind 25 clears it again.
    @JvmField
    var first: Any? = null

    // Second captured value; create copies it unchanged into every instance it builds.
    @JvmField
    val second: Any?

    constructor(first: Any?, second: Any?, completion: ni0?, kind: Byte) : super(2, completion) {
        // Arity 2 matches the receiver and continuation that invoke accepts. invoked starts false,
        // so every new instance begins at its setup pass.
        this.kind = kind
        this.first = first
        this.second = second
    }

    // Leaves first null. Only kinds 1, 12 and 25 build through this constructor, and create sets
    // first right after.
    constructor(second: Any?, completion: ni0?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.second = second
    }

    // Builds a fresh instance of the same kind with invoked false, so each invocation starts from
    // setup instead of reusing this instance's progress. value is used only by kinds 1, 12 and 25;
    // the other kinds copy first and second. The casts check each captured value against the type
    // its body reads, so a mismatch fails here with a ClassCastException rather than later inside
    // the body.
    override fun create(value: Any?, completion: ni0): ni0 {
        val second = this.second
        when (kind.toInt()) {
            0 -> return SuspendBlock(first as js1, second as sn0, completion, 0)
            1 -> {
                // The receiver given to create becomes first of the new block, and its body reads
                // it as the producer scope.
                val block = SuspendBlock(second as fp0, completion, 1)
                block.first = value
                return block
            }
            2 -> return SuspendBlock(first as ProfilesViewModel, second as String, completion, 2)
            3 -> return SuspendBlock(first as ProfilesViewModel, second as ArrayList<*>, completion, 3)
            4 -> return SuspendBlock(first as hl1, second as el1, completion, 4)
            5 -> return SuspendBlock(first as hl1, second as i72, completion, 5)
            6 -> return SuspendBlock(first as StatefulViewModel, second as TargetState, completion, 6)
            7 -> return SuspendBlock(first as ListSubscriptions, second as List<*>, completion, 7)
            8 -> return SuspendBlock(first as ListsViewModel, second as SelectionFlow, completion, 8)
            9 -> return SuspendBlock(first as ListsViewModel, second as UserList, completion, 9)
            10 -> return SuspendBlock(first as ListsViewModel, second as vr1, completion, 10)
            11 -> return SuspendBlock(first as i94, second as kt0, completion, 11)
            12 -> {
                // Here the receiver is the scroll scope that kind 12's body reads from first.
                val block = SuspendBlock(second as cg2, completion, 12)
                block.first = value
                return block
            }
            13 -> return SuspendBlock(first as ng2, second as hc, completion, 13)
            14 -> return SuspendBlock(first as ListDetailViewModel, second as String, completion, 14)
            15 -> return SuspendBlock(first as gg5, second as ListDetailViewModel, completion, 15)
            16 -> return SuspendBlock(first as ListEditorViewModel, second as vr1, completion, 16)
            17 -> return SuspendBlock(first as ListEditorViewModel, second as UserList, completion, 17)
            18 -> return SuspendBlock(first as BatchLoader, second as List<*>, completion, 18)
            19 -> return SuspendBlock(first as SignerAccount, second as EventTemplate, completion, 19)
            20 -> return SuspendBlock(first as LoginViewModel, second as String, completion, 20)
            21 -> return SuspendBlock(first as nl1, second as BatchProcessor, completion, 21)
            22 -> return SuspendBlock(first as BatchProcessor, second as Collection<*>, completion, 22)
            23 -> return SuspendBlock(first as SettingsViewModel, second as List<*>, completion, 23)
            24 -> return SuspendBlock(first as SettingsViewModel, second as SettingsEntry, completion, 24)
            25 -> {
                // Kind 25 keeps the coroutine scope from create in first until its body reads it
                // and clears it.
                val block = SuspendBlock(second as SettingsViewModel, completion, 25)
                block.first = value
                return block
            }
            26 -> return SuspendBlock(first as FeedViewModel, second as QueryRequest, completion, 26)
            27 -> return SuspendBlock(first as FeedViewModel, second as vr1, completion, 27)
            28 -> return SuspendBlock(first as FeedViewModel, second as String, completion, 28)
            else -> return SuspendBlock(first as FeedViewModel, second as FeedEvent, completion, 29)
        }
    }

    // Casts the receiver to what the bodies expect: a producer scope for kind 1, a scroll scope
    // for kind 12 and a coroutine scope for every other kind, although only kinds 1, 12 and 25
    // keep it. The continuation becomes the new block's completion.
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        when (kind.toInt()) {
            1 -> return (create(scope as ex2, completion as ni0) as SuspendBlock).invokeSuspend(unit)
            12 -> return (create(scope as ux4, completion as ni0) as SuspendBlock).invokeSuspend(unit)
            // For kinds 13 and 15 the caller is always told COROUTINE_SUSPENDED, whatever the
            // first pass returned, so a value those bodies return directly is not handed back from
            // invoke.
            13, 15 -> {
                (create(scope as uk0, completion as ni0) as SuspendBlock).invokeSuspend(unit)
                return suspended
            }
            else -> return (create(scope as uk0, completion as ni0) as SuspendBlock).invokeSuspend(unit)
        }
    }

    // Called first with Unit by invoke and later with the result of the awaited call. Kinds 0, 6,
    // 18 and 26 hand back their inner call's return unchanged and, on resumption, return the
    // delivered result as their own. Every body sets invoked before its suspending call, so a
    // resumption never repeats the setup or its side effects.
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                if (invoked) {
                    // A failed result is rethrown here, so an exception from the awaited call
                    // leaves this block on resumption.
                    result.throwOnFailure()
                    return result
                }
                result.throwOnFailure()
                val block = first as js1
                // Passes the b value of the captured data to the captured function, with this
                // block as continuation. Whatever that returns, COROUTINE_SUSPENDED included,
                // becomes this block's result.
                val value = (second as sn0).b
                invoked = true
                return block.invoke(value, this)
            }
            1 -> {
                if (invoked) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val scope = first as ex2
                    val flow = second as fp0
                    invoked = true
                    // The producer scope from first and the channel flow from second go to e. Once
                    // that returns without suspending, or on resumption, the block completes with
                    // Unit.
                    if (flow.e(scope, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            2 -> {
                val viewModel = first as ProfilesViewModel
                // A failure delivered on resumption and an exception thrown while starting execute
                // both end up as failure. Cancellation is rethrown first, so it never reaches the
                // UI state as an error.
                val failure: Exception = if (invoked) {
                    try {
                        result.throwOnFailure()
                        return Unit
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e
                    }
                } else {
                    // This runs outside the try, so a failed start value propagates instead of
                    // being written into uiState.
                    result.throwOnFailure()
                    try {
                        val repository = viewModel.repository
                        val key = second as String
                        invoked = true
                        // Success on either pass returns Unit and leaves uiState untouched.
                        if ((repository as ActionRepositoryImpl).execute(key, this) === suspended) {
                            return suspended
                        }
                        return Unit
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e
                    }
                }
                val state = viewModel.uiState
                // Repeats until k accepts. Each attempt rereads value and builds the error state
                // from it, with the failure converted by i81.L.
                while (true) {
                    val value = state.value
                    if (state.k(value, ProfilesUiState.withError(value as ProfilesUiState, i81.L(failure)))) {
                        break
                    }
                }
                return Unit
            }
            3 -> {
                val keys = second as ArrayList<*>
                val viewModel = first as ProfilesViewModel
                val loader = viewModel.profileLoader
                val fetched: Any?
                if (invoked) {
                    result.throwOnFailure()
                    fetched = result
                } else {
                    result.throwOnFailure()
                    invoked = true
                    // The fetch result, whether returned directly or delivered on resumption, must
                    // be an iterable of Profile.
                    fetched = (loader as ProfileLoaderImpl).fetch(keys, this)
                    if (fetched === suspended) {
                        return suspended
                    }
                }
                val profiles = fetched as Iterable<*>
                // The starting capacity never goes below 16: if fr2.P yields 5 the map starts at
                // 16, while 40 stays 40.
                val capacity = fr2.P(h80.f0(profiles, 10))
                val map: MutableMap<Any?, Any?> = LinkedHashMap(if (capacity < 16) 16 else capacity)
                // Profiles are keyed by pubkey, so two profiles with the same key leave only the
                // later one.
                for (profile in profiles) {
                    map.put((profile as Profile).pubkey, profile)
                }
                // An empty fetch leaves profiles untouched. Otherwise fr2.T combines the current
                // map with the new entries, retried until k accepts. finish(keys) runs whether or
                // not anything was found, but it is skipped when fetch throws.
                if (!map.isEmpty()) {
                    val state = viewModel.profiles
                    while (true) {
                        val value = state.value
                        if (state.k(value, fr2.T(value as Map<*, *>, map))) {
                            break
                        }
                    }
                }
                (loader as ProfileLoaderImpl).finish(keys)
                return Unit
            }
            4 -> {
                if (invoked) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val animatable = first as hl1
                    val target = second as el1
                    invoked = true
                    // Copies four values from the target onto the animatable before b runs. c
                    // receives the target's d and d receives the target's c.
                    animatable.a = target.a
                    animatable.b = target.b
                    animatable.c = target.d
                    animatable.d = target.c
                    if (animatable.b(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            5 -> {
                if (invoked) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val animatable = first as hl1
                    val interaction = second as i72
                    invoked = true
                    // Hands the interaction to a, with this block as continuation; completion
                    // gives Unit.
                    if (animatable.a(interaction, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            6 -> {
                if (invoked) {
                    result.throwOnFailure()
                    return result
                }
                result.throwOnFailure()
                val state = (first as StatefulViewModel).state
                val target = second as TargetState
                // Pairs the target with null and lets y81.B work on the view model's state with
                // it. Its return, suspended or not, becomes the block's result.
                val match = StateMatch(target, null)
                invoked = true
                return y81.B(state, match, this)
            }
            7 -> {
                if (invoked) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val manager = first as ListSubscriptions
                    val lists = second as List<*>
                    invoked = true
                    // Keys are built in list order, one per list, through keyOf.
                    val keys = ArrayList<String>(h80.f0(lists, 10))
                    for (list in lists) {
                        keys.add(ListSubscriptions.keyOf(list as UserList))
                    }
                    val wanted = g80.Y0(keys)
                    // Only the scan and removal run while the subscriptions map's lock is held;
                    // the sync call below starts after the lock is released.
                    val removed = synchronized(manager.subscriptions) {
                        val stale = ArrayList<String>()
                        // Stale keys are gathered first and removed in a second loop, so the map
                        // is not changed while its key set is being iterated.
                        for (key in manager.subscriptions.keys) {
                            if (!wanted.contains(key)) {
                                stale.add(key)
                            }
                        }
                        val dropped = ArrayList<ListSubscription>()
                        // For example, subscriptions a, b and c with lists giving keys b, c and d
                        // drop a. d is absent from the map but stays in wanted for the sync block.
                        // Only non-null removals are kept.
                        for (key in stale) {
                            val subscription = manager.subscriptions.remove(key)
                            if (subscription != null) {
                                dropped.add(subscription)
                            }
                        }
                        dropped
                    }
                    // The dropped subscriptions, the manager and the wanted keys go to
                    // SubscriptionSyncBlock, which mp0.P runs with manager.context.
                    if (mp0.P(manager.context, SubscriptionSyncBlock(removed, manager, wanted, null, 8), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            8 -> {
                val viewModel = first as ListsViewModel
                if (invoked) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val repository = viewModel.repository as DefaultListRepository
                    // lists comes from ro0 over a load block bound to the repository.
                    val loadBlock = ListLoadBlock(repository, null, 1)
                    val lists = ro0(loadBlock, 5)
                    val selection = second as SelectionFlow
                    val filterState = viewModel.filterState
                    val transform = CombineTransform(4, null, 1)
                    // The three flows are passed in the order lists, selection, filter state and
                    // combined through transform. collector receives the combined values, and this
                    // block is passed as mp0.n's first argument.
                    val flows = arrayOf<nl1>(lists, selection, filterState)
                    val collector = StateCollector(viewModel, 9)
                    invoked = true
                    if (mp0.n(this, collector, mo.q, im1(null, transform, 1), flows) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            9 -> {
                if (invoked) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val viewModel = first as ListsViewModel
                    val list = second as UserList
                    val block = ListActionBlock(viewModel, list, null, 2)
                    invoked = true
                    // A ListActionBlock for the captured list runs through kg0.j; the block
                    // completes with Unit whatever that returns.
                    if (kg0.j(block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            10 -> {
                val action = second as vr1
                val outcome: Any?
                if (invoked) {
                    result.throwOnFailure()
                    outcome = result
                } else {
                    result.throwOnFailure()
                    // The save runs through kg0.j, and its result on either pass decides whether a
                    // message is shown.
                    val block = SaveBlock(0, null, action)
                    invoked = true
                    outcome = kg0.j(block, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val saveResult = outcome as SaveResult?
                if ((saveResult ?: SaveFailed) == SaveFailed) {
                    val viewModel = first as ListsViewModel
                    val state = viewModel.uiState
                    while (true) {
                        val value = state.value
                        val current = value as ListsUiState
                        val args = ak.o0(arrayOf<Any?>())
                        val text = UiText(R.string.list_save_failed, args)
                        // The retry action is built from this view model and the same action value
                        // that was saved.
                        val retry = RetryAction(viewModel, action, 4)
                        if (state.k(value, ListsUiState.copyWith(current, null, 0, null, SnackbarMessage(text, null, retry, 2), 7))) {
                            break
                        }
                    }
                }
                return Unit
            }
            11 -> {
                if (invoked) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val scope = first as i94
                    val target = second as kt0
                    // A block built from the target runs in the pointer input scope through j81.t.
                    val block = ue2(target, null, 0)
                    invoked = true
                    if (j81.t(scope, block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            12 -> {
                if (invoked) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val scope = first as ux4
                    val owner = second as cg2
                    val block = yf2(scope, owner, 0)
                    // i is read once, at setup, from the measure result currently held in owner's
                    // f; later changes do not reach this call.
                    val interval = (owner.f.value as wf2).i
                    invoked = true
                    // Passes the block, 100 and that value to i81.g, with this block as
                    // continuation.
                    if (i81.g(block, 100, interval, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            13 -> {
                if (invoked) {
                    // On resumption this kind never returns normally: it throws whatever ay3.d
                    // builds from the result.
                    throw ay3.d(result)
                }
                result.throwOnFailure()
                val node = first as ng2
                val target = second as hc
                invoked = true
                // t64.a's return is ignored, and the first pass always reports
                // COROUTINE_SUSPENDED.
                t64.a(node, target, this)
                return suspended
            }
            14 -> {
                val listId = second as String
                val viewModel = first as ListDetailViewModel
                val outcome: Any?
                if (invoked) {
                    result.throwOnFailure()
                    outcome = result
                } else {
                    result.throwOnFailure()
                    // An ActionBlock for listId runs through kg0.j, and its result decides whether
                    // a message is shown.
                    val block = ActionBlock(viewModel, listId, null, 6)
                    invoked = true
                    outcome = kg0.j(block, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val saveResult = outcome as SaveResult?
                if ((saveResult ?: SaveFailed) != SaveSucceeded) {
                    val state = viewModel.uiState
                    while (true) {
                        val value = state.value
                        val current = value as ListDetailUiState
                        val args = ak.o0(arrayOf<Any?>())
                        val text = UiText(R.string.list_save_failed, args)
                        val retry = RetryAction(viewModel, listId, 10)
                        if (state.k(
                                value,
                                ListDetailUiState.copyWith(current, null, false, false, null, null, null, null,
                                    SnackbarMessage(text, null, retry, 2), null, null, 7679))) {
                            break
                        }
                    }
                }
                return Unit
            }
            15 -> {
                if (invoked) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val flow: nl1 = first as gg5
                    val viewModel = second as ListDetailViewModel
                    // The observer wraps the view model and receives the values of the flow held
                    // in first.
                    val observer = StateObserver(viewModel, 3)
                    invoked = true
                    if (flow.a(observer, this) === suspended) {
                        return suspended
                    }
                }
                // Reached after a returns without suspending, or on resumption. The block then
                // returns null rather than Unit, and invoke has already reported
                // COROUTINE_SUSPENDED for this kind.
                nq0.c()
                return null
            }
            16 -> {
                val outcome: Any?
                if (invoked) {
                    result.throwOnFailure()
                    outcome = result
                } else {
                    result.throwOnFailure()
                    val action = second as vr1
                    val block = SaveBlock(1, null, action)
                    invoked = true
                    outcome = kg0.j(block, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val saveResult = outcome as SaveResult?
                val saved = (saveResult ?: SaveFailed) == SaveSucceeded
                val viewModel = first as ListEditorViewModel
                val state = viewModel.uiState
                // Both branches retry until k accepts, and each attempt rereads the state.
                if (saved) {
                    while (true) {
                        val value = state.value
                        if (state.k(
                                value,
                                ListEditorUiState.copyWith(value as ListEditorUiState, null, null, false, false, false,
                                    false, null, 1759))) {
                            break
                        }
                    }
                } else {
                    while (true) {
                        val value = state.value
                        val current = value as ListEditorUiState
                        val args = ak.o0(arrayOf<Any?>())
                        val text = UiText(R.string.list_save_failed, args)
                        // A bound reference, so the retry calls save on this same view model.
                        val retry = viewModel::save
                        if (state.k(
                                value,
                                ListEditorUiState.copyWith(current, null, null, false, false, false, false,
                                    SnackbarMessage(text, null, retry, 2), 991))) {
                            break
                        }
                    }
                }
                return Unit
            }
            17 -> {
                val viewModel = first as ListEditorViewModel
                val outcome: Any?
                if (invoked) {
                    result.throwOnFailure()
                    outcome = result
                } else {
                    result.throwOnFailure()
                    val list = second as UserList
                    val block = ActionBlock(viewModel, list, null, 8)
                    invoked = true
                    outcome = kg0.j(block, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Null details are stored too, replacing any earlier value before the state
                // update.
                val details = outcome as ListDetails?
                viewModel.details = details
                val state = viewModel.uiState
                // Without details the editor state gets null text and false flags, and no message.
                if (details == null) {
                    while (true) {
                        val value = state.value
                        if (state.k(
                                value,
                                ListEditorUiState.copyWith(value as ListEditorUiState, null, null, false, false, false,
                                    false, null, 1775))) {
                            break
                        }
                    }
                } else {
                    while (true) {
                        val value = state.value
                        val current = value as ListEditorUiState
                        // Titles keep at most 50 characters and descriptions at most 200. An
                        // 80-character title keeps its first 50, and a missing description becomes
                        // empty before clipping.
                        val title = details.title.take(50)
                        var description = details.description
                        if (description == null) {
                            description = ""
                        }
                        if (state.k(
                                value,
                                ListEditorUiState.copyWith(current, title, description.take(200), details.isPrivate,
                                    false, false, false, null, 2024))) {
                            break
                        }
                    }
                }
                return Unit
            }
            18 -> {
                if (invoked) {
                    result.throwOnFailure()
                    return result
                }
                result.throwOnFailure()
                val loader = first as BatchLoader
                val items = second as List<*>
                invoked = true
                // Returns load's value directly, which is COROUTINE_SUSPENDED when it suspends; on
                // resumption the delivered result is returned as is.
                return loader.load(items, this)
            }
            19 -> {
                val signed: Any?
                if (invoked) {
                    result.throwOnFailure()
                    signed = result
                } else {
                    result.throwOnFailure()
                    val account = first as SignerAccount
                    val signer = account.signer
                    val template = second as EventTemplate
                    val publicKeyHex = account.publicKeyHex
                    // publicKeyHex!! throws a NullPointerException when the account has no key,
                    // before invoked is set. The unsigned event is built from the template for
                    // that key.
                    val unsigned = EventTemplateMapper.toBuilder(template).build(PublicKey.parse(publicKeyHex!!))
                    invoked = true
                    // Calls the suspending signEvent with this block as its continuation.
                    @Suppress("UNCHECKED_CAST")
                    val sign = signer::signEvent as (UnsignedEvent, Any?) -> Any?
                    signed = sign.invoke(unsigned, this)
                    if (signed === suspended) {
                        return suspended
                    }
                }
                // The signed event is turned into JSON and parsed by TipEventParser.parse. The
                // parsed value is the block's result on either pass.
                val event = signed as Event
                return TipEventParser.parse(event.asJson())
            }
            20 -> {
                if (invoked) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val controller = (first as LoginViewModel).controller
                    val key = second as String
                    invoked = true
                    var account: SignerAccount? = null
                    try {
                        // Any Exception from the constructor leaves account null. That shows the
                        // invalid-key message instead of failing the block.
                        account = SignerAccount(key)
                    } catch (e: Exception) {
                        // An unreadable key leaves the account unset.
                    }
                    val state = controller.state as ig5<Any?>
                    val outcome: Any?
                    if (account == null) {
                        while (true) {
                            val value = state.value
                            val current = value as LoginUiState
                            val args = ak.o0(arrayOf<Any?>())
                            // Each attempt rereads the state and adds the invalid-key text until k
                            // accepts.
                            if (state.k(value, LoginUiState.copyWith(current, false, UiText(R.string.login_error_invalid_key, args), 11))) {
                                break
                            }
                        }
                        outcome = Unit
                    } else {
                        // perform receives the state holder and an ActionBlock for the new
                        // account. A return other than COROUTINE_SUSPENDED is replaced by Unit.
                        val performed = controller.perform(state, ActionBlock(controller, account, null, 9), this)
                        outcome = if (performed !== suspended) Unit else performed
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            21 -> {
                if (invoked) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val flow = first as nl1
                    val processor = second as BatchProcessor
                    // The collector wraps the processor and receives the flow's values through a.
                    val collector = BatchCollector(processor, 0)
                    invoked = true
                    if (flow.a(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            22 -> {
                if (invoked) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val processor = first as BatchProcessor
                    val items = second as Collection<*>
                    invoked = true
                    // process receives the whole collection, with this block as continuation.
                    if (processor.process(items, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            23 -> {
                val viewModel = first as SettingsViewModel
                if (invoked) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val store = viewModel.store
                    val presets = second as List<*>
                    invoked = true
                    // The presets are written through j81.y with a PresetsWriteBlock built from
                    // them.
                    if (j81.y(store.dataStore, PresetsWriteBlock(presets, null, 3), this) === suspended) {
                        return suspended
                    }
                }
                // Reached on either pass only after the write returns. The saved message never
                // appears before the write finishes, and it does not appear when the write throws.
                val state = viewModel.uiState
                while (true) {
                    val value = state.value
                    val current = value as SettingsUiState
                    val args = ak.o0(arrayOf<Any?>())
                    if (state.k(
                            value,
                            SettingsUiState.copyWith(current, null, false, null, null, false, null, null,
                                UiText(R.string.settings_msg_presets_saved, args), null, false, null, null, 3903))) {
                        break
                    }
                }
                return Unit
            }
            24 -> {
                if (invoked) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val store = (first as SettingsViewModel).store
                    val entry = second as SettingsEntry
                    invoked = true
                    // Writes the single entry through a SettingsWriteBlock; this kind changes no
                    // UI state itself.
                    if (j81.y(store.dataStore, SettingsWriteBlock(entry, null, 15), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            25 -> {
                if (invoked) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val scope = first as uk0
                    val viewModel = second as SettingsViewModel
                    val updates = viewModel.store.updates
                    val collector = SettingsCollector(viewModel, scope, 10)
                    // first is cleared once the scope is handed to the collector, so this block no
                    // longer holds it while the updates are collected.
                    first = null
                    invoked = true
                    if (updates.a(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            26 -> {
                if (invoked) {
                    result.throwOnFailure()
                    return result
                }
                result.throwOnFailure()
                val client = (first as FeedViewModel).client
                val request = second as QueryRequest
                val id = request.id
                val filters = request.filters
                invoked = true
                // The continuation is passed first here, before id and filters. query's return is
                // the block's result, and the resumed result is returned as is.
                return (client as DefaultRequestClient).query(this, id, filters)
            }
            27 -> {
                if (invoked) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    invoked = true
                    // vh6.w receives 3000L and this block; the state change below runs only after
                    // it returns or resumes.
                    if (vh6.w(3000L, this) === suspended) {
                        return suspended
                    }
                }
                val state = (first as FeedViewModel).uiState
                val transform = second as vr1
                while (true) {
                    val value = state.value
                    var next = value as FeedUiState
                    // transform maps the current status. A null status leaves next equal to the
                    // read value, which is still offered to k.
                    val status = transform.invoke(next.status) as FeedStatus?
                    if (status != null) {
                        next = FeedUiState.copyWith(next, status, null, null, 30)
                    }
                    if (state.k(value, next)) {
                        break
                    }
                }
                return Unit
            }
            28 -> {
                // Exceptions other than cancellation, whether delivered on resumption or thrown at
                // start, become Result.Failure values instead of propagating. A successful value
                // passes unwrapped.
                val outcome: Any? = if (invoked) {
                    try {
                        result.throwOnFailure()
                        result
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        ns4(e)
                    }
                } else {
                    // This runs outside the try, so a failed start value propagates instead of
                    // being wrapped.
                    result.throwOnFailure()
                    try {
                        val viewModel = first as FeedViewModel
                        val key = second as String
                        invoked = true
                        // load receives the key, "prefetch" and this block as continuation.
                        val loaded = viewModel.load(key, "prefetch", this)
                        if (loaded === suspended) {
                            return suspended
                        }
                        loaded
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        ns4(e)
                    }
                }
                // Both kinds of outcome go to os4, and its return is the block's result.
                return os4(outcome)
            }
            else -> {
                if (invoked) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val viewModel = first as FeedViewModel
                    val event = second as FeedEvent
                    invoked = true
                    // onEvent receives the event, with this block as continuation; completion ends
                    // with Unit.
                    if (viewModel.onEvent(event, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
