/*
 * Runs one of thirty short suspend bodies behind a single SuspendLambda, each pairing one
 * collaborator with one argument. create rebuilds a fresh instance, casting firstArg and secondArg
 * to the types the chosen body expects. invoke starts that copy with a successful Unit result, and
 * invokeSuspend dispatches on stateId. Most bodies take an object out of firstArg, make one
 * suspending call with data from secondArg, and then either return COROUTINE_SUSPENDED or, on
 * resume, rethrow any failure the result carries. The only per-run state is the started flag; any
 * other state they change lives on the argument objects, such as toolbar fields, activeState or
 * lastValue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.os.Looper
import android.view.ActionMode
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

// One class serves many coroutine bodies: stateId selects the body, and started
// records that the body has already suspended once and is now being resumed.
class RelayCoroutine2(
    val firstArg: Any?,
    val secondArg: Any?,
    continuation: Continuation<Any?>?,
    val stateId: Byte,
) : SuspendLambda(1, continuation), (Any?) -> Any? {

    /**
     * Set just before each body's suspending call, so a resume takes the other branch and does not
     * repeat the setup or the call; a new instance from create always starts with it false.
     */
    var started: Boolean = false

    /**
     * Builds the continuation-bound copy that actually runs: the same two arguments and stateId,
     * with completion as the continuation the result is delivered to.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // A wrong argument type throws ClassCastException here, before any body runs; Long? casts
        // accept null, and case 1 keeps secondArg uncast, so its type is only checked inside the
        // body. Any stateId outside 0..28 falls to the else branch and becomes 29.
        return when (this.stateId.toInt()) {
            0 -> RelayCoroutine2(this.firstArg as MainViewModel, this.secondArg as Ref.ObjectRef<*>, continuation, 0)
            1 -> RelayCoroutine2(this.firstArg as MainViewModel, this.secondArg, continuation, 1)
            2 -> RelayCoroutine2(this.firstArg as MainViewModel, this.secondArg as IdentifiedItem, continuation, 2)
            3 -> RelayCoroutine2(this.firstArg as MainViewModel, this.secondArg as List<*>, continuation, 3)
            4 -> RelayCoroutine2(this.firstArg as StateHolder, this.secondArg as ValueConsumer, continuation, 4)
            5 -> RelayCoroutine2(this.firstArg as FloatingToolbar, this.secondArg as ToolbarRequest, continuation, 5)
            6 -> RelayCoroutine2(this.firstArg as ScopedSource, this.secondArg as ScopedSource, continuation, 6)
            7 -> RelayCoroutine2(this.firstArg as ActiveJobTracker, this.secondArg as TrackedJob, continuation, 7)
            8 -> RelayCoroutine2(this.firstArg as NoteActions, this.secondArg as Note, continuation, 8)
            9 -> RelayCoroutine2(this.firstArg as NoteActions, this.secondArg as String, continuation, 9)
            10 -> RelayCoroutine2(this.firstArg as ContactSync, this.secondArg as List<*>, continuation, 10)
            11 -> RelayCoroutine2(this.firstArg as EventProcessor, this.secondArg as Event, continuation, 11)
            12 -> RelayCoroutine2(this.firstArg as EventProcessor, this.secondArg as EventBatch, continuation, 12)
            13 -> RelayCoroutine2(this.firstArg as bz1, this.secondArg as Ref.ObjectRef<*>, continuation, 13)
            14 -> RelayCoroutine2(this.firstArg as FollowLoader, this.secondArg as List<*>, continuation, 14)
            15 -> RelayCoroutine2(this.firstArg as FollowLoader, this.secondArg as Long?, continuation, 15)
            16 -> RelayCoroutine2(this.firstArg as Function2<*, *, *>, this.secondArg as UiEvent, continuation, 16)
            17 -> RelayCoroutine2(this.firstArg as ProfileViewModel, this.secondArg as ProfileRequest, continuation, 17)
            18 -> RelayCoroutine2(this.firstArg as ThreadViewModel, this.secondArg as ThreadRef, continuation, 18)
            19 -> RelayCoroutine2(this.firstArg as ScreenHost, this.secondArg as Destination, continuation, 19)
            20 -> RelayCoroutine2(this.firstArg as NoteRepository, this.secondArg as List<*>, continuation, 20)
            21 -> RelayCoroutine2(this.firstArg as RelaySubscriber, this.secondArg as List<*>, continuation, 21)
            22 -> RelayCoroutine2(this.firstArg as RelayListOwner, this.secondArg as NostrClient, continuation, 22)
            23 -> RelayCoroutine2(this.firstArg as NostrClient, this.secondArg as String, continuation, 23)
            24 -> RelayCoroutine2(this.firstArg as DeletionLoader, this.secondArg as List<*>, continuation, 24)
            25 -> RelayCoroutine2(this.firstArg as EventLookup, this.secondArg as ThreadRef, continuation, 25)
            26 -> RelayCoroutine2(this.firstArg as EventLookup, this.secondArg as String, continuation, 26)
            27 -> RelayCoroutine2(this.firstArg as FeedLoader, this.secondArg as String, continuation, 27)
            28 -> RelayCoroutine2(this.firstArg as FeedLoader, this.secondArg as ArrayList<*>, continuation, 28)
            else -> RelayCoroutine2(this.firstArg as FeedLoader, this.secondArg as Long?, continuation, 29)
        }
    }

    /**
     * Entry point for the one-argument function type: p1 must be the caller's Continuation.
     */
    override fun invoke(p1: Any?): Any? {
        // Runs a new copy rather than this instance, so repeated invokes never share a started
        // flag. Passing Result.success(Unit) means the first getOrThrow in every body returns
        // normally.
        return (this.create(p1 as Continuation<*>) as RelayCoroutine2).invokeSuspend(Result.success(Unit))
    }

    /**
     * Called once by invoke, then again by the coroutine machinery whenever an awaited call
     * resumes. The value of the matching when branch is the coroutine's result, and
     * COROUTINE_SUSPENDED tells the caller to wait.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (this.stateId.toInt()) {
            0 -> {
                if (started) {
                    // On resume only the outcome counts: a failure from the awaited call is
                    // rethrown here, while a success value is discarded and the branch yields
                    // Unit.
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val store = (this.firstArg as MainViewModel).store as SettingsStore
                    val settings = (this.secondArg as Ref.ObjectRef<*>).element as Map<*, *>
                    // Set before the call so that, if the call suspends, the resume enters the
                    // first branch and does not run a02.E again.
                    started = true
                    // An empty settings map skips the call entirely and the branch finishes at
                    // once with Unit.
                    if (!settings.isEmpty() &&
                        a02.E(store.dispatcher, SettingsStoreTask(settings, null, 1), this) === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            1 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val serviceHolder = (this.firstArg as MainViewModel).serviceHolder as ServiceHolder
                    val request = this.secondArg as ServiceRequest
                    started = true
                    // The ServiceTask carries the holder's client, cast to ServiceClient, together
                    // with the request. Both a02.q0 and the task receive literal values that this
                    // code leaves unexplained.
                    if (a02.q0(5000L, ServiceTask(serviceHolder.client as ServiceClient, request, null, 13), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            2 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val idHandler = (this.firstArg as MainViewModel).idHandler as IdHandler
                    // Only the id of the item is passed on; the IdentifiedItem itself is not kept.
                    val id = (this.secondArg as IdentifiedItem).id
                    started = true
                    if (idHandler.handle(id, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            3 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val idHandler = (this.firstArg as MainViewModel).idHandler as IdHandler
                    // The element that ui0.M0 returns from the list must be an IdentifiedItem, or
                    // the cast throws before started is set.
                    val id = (ui0.M0(this.secondArg as List<*>) as IdentifiedItem).id
                    started = true
                    if (idHandler.handle(id, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            4 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val holder = this.firstArg as StateHolder
                    // The provider and the collector both wrap the same StateHolder; the collector
                    // also gets the ValueConsumer from secondArg.
                    val provider = ValueProvider(holder, 2)
                    val collector = ValueCollector(this.secondArg as ValueConsumer, holder, null, 4)
                    started = true
                    if (pp2.I(provider, collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            5 -> {
                // Read before branching because the cleanup below needs status and view on both
                // the first run and the resume.
                val toolbar = this.firstArg as FloatingToolbar
                val status = toolbar.status
                val view = toolbar.view
                // Stays null on resume; the session is only dereferenced on the first run, inside
                // the non-started branch.
                var session: ToolbarSession? = null
                if (!started) {
                    result.getOrThrow()
                    session = ToolbarSession()
                    val request = this.secondArg as ToolbarRequest
                    // The two ToolbarAction objects differ only in their trailing id (0 and 1),
                    // and each holds the toolbar and the request.
                    var callbacks = ToolbarCallbacks(session, ToolbarAction(toolbar, request, 0), ToolbarAction(toolbar, request, 1), view)
                    val transform = toolbar.callbackTransform
                    // A transform that returns null leaves the original callbacks in use. A
                    // non-null result replaces them for both the posted and the direct path.
                    if (transform != null) {
                        val transformed = transform.invoke(callbacks) as ToolbarCallbacks?
                        if (transformed != null) {
                            callbacks = transformed
                        }
                    }
                    // Off the view's looper thread the action mode is started by posting, and on
                    // it directly. With no handler on the view, the comparison is against null, so
                    // any thread that has a Looper posts.
                    if (Looper.myLooper() !== view.handler?.looper) {
                        // A show runnable is built for each request and stored on the toolbar,
                        // so cleanup can remove it by reference.
                        val show = ToolbarRunnable(toolbar, callbacks, session, 0)
                        toolbar.showRunnable = show
                        view.post(show)
                    } else {
                        val mode = view.startActionMode(FloatingActionModeCallback(callbacks), ActionMode.TYPE_FLOATING)
                        // If startActionMode returns null, the body ends at once with Unit. It
                        // does not wait on the session and runs none of the cleanup below.
                        if (mode == null) {
                            return Unit
                        }
                        toolbar.actionMode = mode
                    }
                }
                // The try covers both the first call and the resume, so cancellation or a failure
                // delivered through result still reaches the cleanup.
                try {
                    if (started) {
                        result.getOrThrow()
                    } else {
                        started = true
                        // If the call on the session's completion suspends, the body returns here
                        // and later resumes into the started branch above.
                        if (session!!.completion.l(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    // The failure path runs the same teardown as the normal path below: reset
                    // status, hide the mode, drop any pending show, and clear actionMode. It then
                    // rethrows the original error.
                    status.reset()
                    if (Looper.myLooper() !== view.handler?.looper) {
                        var hide = toolbar.hideRunnable
                        if (hide == null) {
                            hide = TaskRunnable(toolbar, 3)
                            toolbar.hideRunnable = hide
                        }
                        view.post(hide)
                    } else {
                        toolbar.actionMode?.finish()
                    }
                    // Removing a show that has not run yet prevents a posted show from firing
                    // after the teardown.
                    val show = toolbar.showRunnable
                    if (show != null) {
                        view.removeCallbacks(show)
                    }
                    toolbar.actionMode = null
                    throw e
                }
                // The normal path runs the same teardown as the failure path: off the looper the
                // hide is posted through a cached TaskRunnable, and on the looper the mode is
                // finished directly.
                status.reset()
                if (Looper.myLooper() !== view.handler?.looper) {
                    var hide = toolbar.hideRunnable
                    if (hide == null) {
                        hide = TaskRunnable(toolbar, 3)
                        toolbar.hideRunnable = hide
                    }
                    view.post(hide)
                } else {
                    toolbar.actionMode?.finish()
                }
                val show = toolbar.showRunnable
                if (show != null) {
                    view.removeCallbacks(show)
                }
                toolbar.actionMode = null
                Unit
            }
            6 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val task = ScopedTask(this.firstArg as ScopedSource, this.secondArg as ScopedSource, null, 2)
                    started = true
                    // The branch value is whatever sr0.n returns, so COROUTINE_SUSPENDED passes
                    // straight through and, on resume, the resumed value becomes the result.
                    sr0.n(task, this)
                }
            }
            7 -> {
                // The tracker's activeState points at job only while this body waits on it.
                val job = this.secondArg as TrackedJob
                val activeState = (this.firstArg as ActiveJobTracker).activeState
                if (!started) {
                    // A failure here, before the try, does not touch activeState, because the job
                    // was never published.
                    result.getOrThrow()
                }
                try {
                    if (started) {
                        result.getOrThrow()
                    } else {
                        // Published before the call so that observers see the job while the body
                        // is suspended.
                        activeState.value = job
                        started = true
                        if (job.completion.l(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    // Cleared on failure and on cancellation as well as on success, so activeState
                    // never keeps a finished job.
                    activeState.value = null
                    throw e
                }
                activeState.value = null
                Unit
            }
            8 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val noteSource = (this.firstArg as NoteActions).noteSource
                    val noteId = (this.secondArg as Note).id
                    // loadNote is the branch's last expression, so its return value,
                    // COROUTINE_SUSPENDED included, is the coroutine's result; on resume, the
                    // resumed value is returned unchanged.
                    started = true
                    (noteSource as NoteRepository).loadNote(noteId, this)
                }
            }
            9 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val noteSource = (this.firstArg as NoteActions).noteSource
                    val key = this.secondArg as String
                    // As in case 8, the value of loadThread, or its resumed value, is returned
                    // directly with no check.
                    started = true
                    (noteSource as NoteRepository).loadThread(key, this)
                }
            }
            10 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val profileRepository = (this.firstArg as ContactSync).profileRepository
                    val contacts = this.secondArg as List<*>
                    // Builds a list of pubkeys in the same order as the contacts; an empty contact
                    // list still leads to a call with an empty key list.
                    val keys = ArrayList<Any?>(vi0.L(contacts, 10))
                    for (contact in contacts) {
                        keys.add((contact as Contact).pubkey)
                    }
                    started = true
                    // The result of loadProfiles is returned as is, including COROUTINE_SUSPENDED.
                    ProfileRepository.loadProfiles(profileRepository, keys, this)
                }
            }
            11 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val processor = this.firstArg as EventProcessor
                    val event = this.secondArg as Event
                    started = true
                    if (processor.handleEvent(event, false, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            12 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val onBatch = (this.firstArg as EventProcessor).onBatch
                    val items = (this.secondArg as EventBatch).items
                    started = true
                    if (onBatch.invoke(items, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            13 -> {
                // The shared ObjectRef is read here and cleared after the call, so its holder can
                // tell whether the value has been delivered.
                val lastValue = this.secondArg as Ref.ObjectRef<Any?>
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val collector = this.firstArg as bz1
                    // A value identical to om4.a is passed to the collector as null; any other
                    // value is passed unchanged.
                    val nullSymbol = om4.a
                    val value = lastValue.element
                    started = true
                    if (collector.f(if (value === nullSymbol) null else value, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Runs only after the call returns normally or resumes with success; a failure
                // rethrown above leaves lastValue.element as it was.
                lastValue.element = null
                Unit
            }
            14 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val profileRepository = (this.firstArg as FollowLoader).profileRepository
                    val keys = this.secondArg as List<*>
                    started = true
                    // The keys list is passed as is, and its return value, or the resumed value,
                    // becomes the result.
                    ProfileRepository.loadProfiles(profileRepository, keys, this)
                }
            }
            15 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val loader = this.firstArg as FollowLoader
                    val followSource = loader.followSource
                    val pubkey = loader.pubkey
                    val since = this.secondArg as Long?
                    val seenIds = loader.seenIds
                    // pubkey and seenIds are read from the loader at call time, and seenIds is
                    // passed as the same object. A null since is passed through as null.
                    started = true
                    (followSource as FollowRepository).load(pubkey, since, seenIds, this)
                }
            }
            16 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The handler takes the event and this continuation as its two arguments, so
                    // it is called as a suspend function of one parameter.
                    val handler = this.firstArg as (Any?, Any?) -> Any?
                    val event = this.secondArg as UiEvent
                    started = true
                    if (handler.invoke(event, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            17 -> {
                val request = this.secondArg as ProfileRequest
                val viewModel = this.firstArg as ProfileViewModel
                val profiles: Any?
                if (started) {
                    // On resume, the awaited profile list arrives as the success value; a failure
                    // is rethrown here.
                    profiles = result.getOrThrow()
                } else {
                    // The pubkeys are marked as requested before the fetch starts, so the mark is
                    // set even if getProfiles suspends or fails.
                    result.getOrThrow()
                    (viewModel.profileRepository as ProfileRepositoryImpl).markRequested(request.pubkeys)
                    started = true
                    val loaded = (viewModel.profileRepository as ProfileRepositoryImpl).getProfiles(request.pubkeys, this)
                    if (loaded === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    profiles = loaded
                }
                // Turns the profiles into a map keyed by pubkey; the result is the map, not Unit.
                val iterable = profiles as Iterable<*>
                val capacity = bb3.s0(vi0.L(iterable, 10))
                // The initial capacity is never below 16, whatever bb3.s0 returns for a small
                // list.
                val map = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
                for (item in iterable) {
                    // For a duplicate pubkey the later profile replaces the earlier value, while
                    // LinkedHashMap keeps the key at its first position.
                    map[(item as Profile).pubkey] = item
                }
                map
            }
            18 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val threadLoader = (this.firstArg as ThreadViewModel).threadLoader
                    val ref = this.secondArg as ThreadRef
                    started = true
                    // The result of ThreadLoader.load, or its resumed value, is returned
                    // unchanged.
                    ThreadLoader.load(threadLoader, ref, this)
                }
            }
            19 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val navigator = (this.firstArg as ScreenHost).navigator as Navigator
                    val destination = this.secondArg as Destination
                    started = true
                    if (navigator.navigate(destination, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            20 -> {
                // Each element is a Pair whose first is a relay String and whose second is an
                // EventId.
                val pointers = this.secondArg as List<*>
                val repository = this.firstArg as NoteRepository
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val nostrClient = repository.nostrClient
                    val filter = Filter()
                    // Example: (A, id1) and (A, id2) give ids [id1, id2] here and relays [A, A]
                    // below, which ui0.s1 then turns into the relay set.
                    val ids = ArrayList<EventId>(vi0.L(pointers, 10))
                    for (pointer in pointers) {
                        ids.add((pointer as Pair<*, *>).second as EventId)
                    }
                    // The id filter comes from the Filter instance created above, and it is the
                    // one that fetchEvents receives.
                    val idFilter = filter.ids(ids)
                    val timeout = repository.timeout
                    val relays = ArrayList<String>(vi0.L(pointers, 10))
                    for (pointer in pointers) {
                        relays.add((pointer as Pair<*, *>).first as String)
                    }
                    val relaySet = ui0.s1(relays)
                    val relaySelection = RelaySelection(relaySet)
                    started = true
                    // The fetched events are not used; the branch yields Unit once the fetch
                    // returns or resumes with success.
                    if (nostrClient.fetchEvents(idFilter, timeout, relaySelection, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            21 -> {
                val keys = this.secondArg as List<*>
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val nostrClient = (this.firstArg as RelaySubscriber).nostrClient as NostrClient
                    // The same keys list feeds both the filter and, through ui0.s1, the relay
                    // selection; the default fetch gets null for its third parameter and 2 as its
                    // last argument.
                    val filter = FilterBuilder.fromList(keys)
                    val relaySelection = RelaySelection(ui0.s1(keys))
                    started = true
                    if (NostrClient.fetchEventsDefault(nostrClient, filter, null, relaySelection, this, 2) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            22 -> {
                // Both paths go through runCatching, so a failed relays call, a failure delivered
                // on resume, or a non-Map value all become null and yield an empty collection.
                val relays = if (started) {
                    runCatching {
                        result.getOrThrow() as Map<*, *>?
                    }.getOrNull()
                } else {
                    result.getOrThrow()
                    val nostrClient = this.secondArg as NostrClient
                    runCatching {
                        val client = nostrClient.client
                        started = true
                        // The early return works from inside runCatching because runCatching is
                        // inline; started is set first so the resume reads result in the branch
                        // above.
                        val value = client.relays(this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        value as Map<*, *>?
                    }.getOrNull()
                }
                (relays ?: emptyMap<Any?, Any?>()).values
            }
            23 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val client = (this.firstArg as NostrClient).client
                    val subscriptionId = this.secondArg as String
                    started = true
                    if (client.unsubscribe(subscriptionId, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            24 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val nostrClient = (this.firstArg as DeletionLoader).nostrClient
                    // The filter combines kind 5 with the event ids in secondArg, which must be a
                    // list of EventId; the queried events are dropped and the branch yields Unit.
                    val filter = FilterKinds.withKind(5, null, Filter()).events(this.secondArg as List<EventId>)
                    started = true
                    if (NostrClient.queryEvents(nostrClient, filter, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            25 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val lookup = this.firstArg as EventLookup
                    val eventId = (this.secondArg as ThreadRef).eventId
                    started = true
                    // The lookup's return value, or its resumed value, is the result; this lookup
                    // takes the ThreadRef's eventId.
                    lookup.lookup(eventId, this)
                }
            }
            26 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val lookup = this.firstArg as EventLookup
                    val key = this.secondArg as String
                    started = true
                    // Same as case 25, but the key string from secondArg is passed to the lookup.
                    lookup.lookup(key, this)
                }
            }
            27 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val nostrClient = (this.firstArg as FeedLoader).nostrClient
                    val key = this.secondArg as String
                    started = true
                    // The request's outcome is not kept; only a failure carried by the result
                    // escapes, on resume.
                    if (nostrClient.requestByKey(key, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            28 -> {
                val keys = this.secondArg as ArrayList<*>
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val nostrClient = (this.firstArg as FeedLoader).nostrClient
                    // Built the same way as case 21, but from an ArrayList held by a FeedLoader.
                    val filter = FilterBuilder.fromList(keys)
                    val relaySelection = RelaySelection(ui0.s1(keys))
                    started = true
                    if (NostrClient.fetchEventsDefault(nostrClient, filter, null, relaySelection, this, 2) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            else -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val loader = this.firstArg as FeedLoader
                    val nostrClient = loader.nostrClient
                    // The filter comes from FeedLoader.sinceFilter, given the loader and a since
                    // value that may be null.
                    val filter = FeedLoader.sinceFilter(loader, this.secondArg as Long?)
                    started = true
                    // Unlike cases 21 and 28, no relay selection is passed (null), and the last
                    // argument is 6 instead of 2.
                    if (NostrClient.fetchEventsDefault(nostrClient, filter, null, null, this, 6) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
        }
    }
}
