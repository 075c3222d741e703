/*
 * Runs many small suspending tasks in one resumable object, choosing the body by taskId every time
 * invokeSuspend runs. invoke builds a fresh copy through create and starts it with a Unit result.
 * Each body uses started as a two-step state machine. On the first pass it casts subject and
 * payload, sets started and makes one suspending call. If that call suspends, invokeSuspend runs
 * again later with the call's outcome, and the started branch finishes the work. Some bodies
 * return the call's value as is; others reshape it, and the toolbar and presenter bodies undo
 * their UI state on every exit path.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import android.os.Looper
import android.view.ActionMode
import com.melneno.app.data.Draft
import com.melneno.app.data.DraftRepository
import com.melneno.app.media.UploadedMedia
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventId
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Relay
import rust.nostr.sdk.RelayUrl
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider as FloatingToolbar
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider as ToolbarRequest

// Suspend lambda bodies selected by taskId; subject and payload are the captured values.
class RelayTaskCoroutine2(
    @JvmField val subject: Any?,
    @JvmField val payload: Any?,
    completion: Continuation<Any?>?,
    @JvmField val taskId: Byte
) : SuspendLambda(1, completion),
    Function1<Continuation<Any?>, Any?> {
    /**
     * False until a body has made its one suspending call. It is set just before that call, so a
     * resumed invokeSuspend reads result as the call's outcome and skips setup. Each copy from
     * create starts at false.
     */
    @JvmField var started = false

    /**
     * Copies the captured values and taskId into a new instance whose started flag is false, so
     * one instance can serve as a template for many runs.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        RelayTaskCoroutine2(subject, payload, completion as Continuation<Any?>, taskId)

    /**
     * Runs a fresh copy rather than this instance, so invoke never changes this object's started
     * flag. Returns the body's value or COROUTINE_SUSPENDED.
     */
    override fun invoke(completion: Continuation<Any?>): Any? =
        (create(completion) as RelayTaskCoroutine2).invokeSuspend(Result.success(Unit))

    // Runs a suspending call with this continuation; returns its value or COROUTINE_SUSPENDED.
    private fun callSuspend(call: suspend () -> Any?): Any? =
        call.startCoroutineUninterceptedOrReturn(this)

    /**
     * Entered first with Result.success(Unit), then once more after a suspension with the awaited
     * call's outcome. The getOrThrow in each branch rethrows a failed outcome, such as
     * cancellation, before any other work is done.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (taskId.toInt()) {
            0 -> {
                // Task 0 hands a reader and an action to collectStateChanges and completes only
                // when that collection returns.
                result.getOrThrow()
                if (!started) {
                    val host = subject as StateObserverHost
                    val reader = HostStateLambda(host, 2)
                    val action = CallbackCollectLambda(payload as StateChangeCallback, host, null, 3)
                    started = true
                    // started is already true here, so a later resume skips building the lambdas
                    // and falls through to Unit.
                    if (callSuspend { collectStateChanges(reader, action) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Task 1 shows a floating text toolbar for the request and suspends until
            // signal.dismissed completes. hideToolbar runs on every exit: normal finish, a null
            // ActionMode, or a throw before or after the wait.
            1 -> {
                val toolbar = subject as FloatingToolbar
                val session = toolbar.session
                val view = toolbar.view

                // Closes the session and hides the toolbar on the view's thread.
                fun hideToolbar() {
                    session.close()
                    // Code not running on the view's looper cannot finish the ActionMode directly,
                    // so the hide is posted. The hide runnable is created once and cached in
                    // pendingHide, and later hides reuse it.
                    if (Looper.myLooper() != view.handler?.looper) {
                        var hide = toolbar.pendingHide
                        if (hide == null) {
                            hide = TaggedRunnable(toolbar, 3)
                            toolbar.pendingHide = hide
                        }
                        view.post(hide)
                    } else {
                        toolbar.actionMode?.finish()
                    }
                    // Cancels a show that was posted but has not run yet, so it cannot pop the
                    // toolbar up after the hide. Clearing actionMode stops a later hide from
                    // finishing the same mode twice.
                    toolbar.pendingShow?.let { view.removeCallbacks(it) }
                    toolbar.actionMode = null
                }

                // On resume, a failed wait, such as cancellation, still hides the toolbar before
                // the failure is rethrown.
                if (started) {
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        hideToolbar()
                        throw e
                    }
                } else {
                    result.getOrThrow()
                    val signal = ToolbarSignal()
                    val request = payload as ToolbarRequest
                    var callbacks = ToolbarCallbacks(
                        signal,
                        ToolbarItemLambda(toolbar, request, 0),
                        ToolbarItemLambda(toolbar, request, 1),
                        view
                    )
                    // The decorator may wrap or replace the callbacks; a null return keeps the
                    // originals.
                    val decorated = toolbar.callbackDecorator?.invoke(callbacks)
                    if (decorated != null) {
                        callbacks = decorated
                    }
                    // Off the view's thread the show is posted and kept in pendingShow so
                    // hideToolbar can cancel it. On the view's thread a floating ActionMode is
                    // started at once.
                    if (Looper.myLooper() != view.handler?.looper) {
                        val show = ShowToolbarRunnable(toolbar, callbacks, signal, 0)
                        toolbar.pendingShow = show
                        view.post(show)
                    } else {
                        val action = view.startActionMode(
                            FloatingActionModeCallback(callbacks),
                            ActionMode.TYPE_FLOATING
                        )
                        // startActionMode can return null. The task then cleans up and ends
                        // without waiting for dismissal.
                        if (action == null) {
                            hideToolbar()
                            return Unit
                        }
                        toolbar.actionMode = action
                    }
                    try {
                        started = true
                        // started is set inside the try so that a throw from the wait still
                        // reaches the cleanup in the catch.
                        if (callSuspend { signal.dismissed.await() } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        hideToolbar()
                        throw e
                    }
                }
                hideToolbar()
                Unit
            }
            // Task 2 publishes the request as presenter.activeRequest while request.completion is
            // awaited, and sets it back to null on success, on a failed resume and on a throw
            // during setup.
            2 -> {
                val request = payload as PresentedRequest
                val presenter = subject as RequestPresenter
                if (started) {
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        presenter.activeRequest.value = null
                        throw e
                    }
                } else {
                    result.getOrThrow()
                    try {
                        presenter.activeRequest.value = request
                        started = true
                        if (callSuspend { request.completion.await() } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        presenter.activeRequest.value = null
                        throw e
                    }
                }
                presenter.activeRequest.value = null
                Unit
            }

            // Task 3 turns the follow entries into pubkeys and refreshes their profiles.
            // callSuspend's return value goes straight out, so COROUTINE_SUSPENDED propagates
            // without a check, and on resume the stored value is returned unchanged.
            3 -> {
                val value = result.getOrThrow()
                if (started) {
                    value
                } else {
                    val store = (subject as ProfileSyncTask).profileStore
                    val keys = (payload as List<*>).map { entry -> (entry as FollowEntry).pubkey }
                    started = true
                    callSuspend { store.refreshProfiles(keys) }
                }
            }
            // Task 4 publishes the event with false as the second argument and discards the call's
            // result, always returning Unit.
            4 -> {
                result.getOrThrow()
                if (!started) {
                    val publisher = subject as EventPublisher
                    val event = payload as Event
                    started = true
                    if (callSuspend { publisher.publish(event, false) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Task 5 passes the batch's events to the publisher's postsHandler and completes with
            // Unit once the handler returns.
            5 -> {
                result.getOrThrow()
                if (!started) {
                    val handler = (subject as EventPublisher).postsHandler
                    val events = (payload as PostBatch).events
                    started = true
                    if (callSuspend { handler.invoke(events) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Task 6 adds the relay URL to the account's relay list and uses the same pass-through
            // return as task 3.
            6 -> {
                val value = result.getOrThrow()
                if (started) {
                    value
                } else {
                    val task = subject as AccountSession
                    val relayLists = task.relayLists
                    val account = task.account
                    val url = payload as String
                    started = true
                    callSuspend { (relayLists as RelayListStore).addRelay(account, url, false) }
                }
            }
            // Task 7 calls prefetch as a plain call, then loads the same pubkeys through the
            // suspending loadProfiles.
            7 -> {
                val state = payload as ProfileRequest
                val task = subject as AccountSession
                val value = result.getOrThrow()
                // The loaded profiles are keyed by pubkey with associateBy. If two profiles share
                // a pubkey, the later one in iteration order wins; for example [A(pk1), B(pk1)]
                // gives {pk1: B}.
                val profiles = if (started) {
                    value
                } else {
                    (task.profileStore as CachedProfileStore).prefetch(state.pubkeys)
                    val store = task.profileStore
                    val keys = state.pubkeys
                    started = true
                    val call = callSuspend { (store as CachedProfileStore).loadProfiles(keys) }
                    if (call === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    call
                }
                (profiles as Iterable<*>).associateBy { (it as Profile).pubkey }
            }
            // Task 8 loads the account's relays and returns the result as is, whether now or on
            // resume.
            8 -> {
                val value = result.getOrThrow()
                if (started) {
                    value
                } else {
                    val relayLists = (subject as RelayListLoader).relayLists
                    val account = payload as Account
                    started = true
                    callSuspend { relayLists.loadRelays(account) }
                }
            }
            // Task 9 emits the note into the feed model's events; the task completes only after
            // emit returns.
            9 -> {
                result.getOrThrow()
                if (!started) {
                    val itm = (subject as NoteActionLambda).parent as NoteFeedLambda
                    val note = payload as NoteItem
                    started = true
                    if (callSuspend { (itm.model as NoteFeedModel).events.emit(note) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Task 10 fetches events by id. The filter takes every ref's id, and the scope takes
            // the distinct relay strings; three refs spread over two relays give three ids and a
            // two-relay scope. The fetched events are discarded and the task returns Unit.
            10 -> {
                val refs = payload as List<*>
                val task = subject as EventFetchTask
                result.getOrThrow()
                if (!started) {
                    val pool = task.relayPool
                    val filter = Filter()
                    val idFilter = filter.ids(refs.map { (it as EventRef).id as EventId })
                    val timeout = task.timeout
                    val relays = refs.map { (it as EventRef).relay as String }.toSet()
                    val scope = EventScope(relays)
                    started = true
                    if (callSuspend { pool.fetchEvents(idFilter, timeout, scope) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Task 11 queries the pool for the given ids, scoped by the distinct ids, and returns
            // Unit.
            11 -> {
                val ids = payload as List<*>
                result.getOrThrow()
                if (!started) {
                    val pool = (subject as RelayPoolLambda).pool as RelayPool
                    val filter = eventsFilter(ids)
                    val scope = EventScope(ids.toSet())
                    started = true
                    if (callSuspend { pool.query(filter, scope = scope) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Task 12 returns the addWriteRelay outcome as a Result instead of throwing. A throw
            // from the call, a failed resume, or a value that is not a Boolean becomes
            // Result.failure. A failure passed in on the first entry still throws, because that
            // getOrThrow sits outside the try.
            12 -> {
                if (!started) {
                    result.getOrThrow()
                }
                // On resume these captured values are not needed, so they are left null. The !!
                // below only runs on the first pass, where both are set.
                val pool = if (started) null else subject as RelayPool
                val url = if (started) null else payload as RelayUrl
                try {
                    val added = if (started) {
                        result.getOrThrow()
                    } else {
                        val client = pool!!.client
                        started = true
                        val call = callSuspend { client.addWriteRelay(url!!) }
                        if (call === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        call
                    }
                    // For example, a call that returns true gives Result.success(true).
                    Result.success(added as Boolean)
                } catch (e: Throwable) {
                    Result.failure<Boolean>(e)
                }
            }
            // Task 13 reads the pool's relay snapshot and returns the status name of each relay
            // whose URL is in the payload set. With urls {a, b} and a snapshot holding a and c,
            // the result is {a: name of a's status}; requested URLs missing from the snapshot do
            // not appear.
            13 -> {
                val value = result.getOrThrow()
                val snapshot = if (started) {
                    value
                } else {
                    val pool = subject as RelayPool
                    started = true
                    val call = callSuspend { pool.relaySnapshot() }
                    if (call === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    call
                }
                val relays = (snapshot as RelaySnapshot).relays
                val urls = payload as Set<String>
                relays.filterKeys { urls.contains(it as String) }
                    .mapValues { (it.value as Relay).status().name }
            }
            // Task 14 unsubscribes the client from the subscription id in payload and returns
            // Unit.
            14 -> {
                result.getOrThrow()
                if (!started) {
                    val client = (subject as RelayPool).client
                    val subId = payload as String
                    started = true
                    if (callSuspend { client.unsubscribe(subId) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Task 15 subscribes with the holder's filter and a fixed 8-second duration.
            15 -> {
                result.getOrThrow()
                if (!started) {
                    val pool = (subject as FeedRepository).relayPool
                    val filter = (payload as FilterHolder).filter as Filter
                    started = true
                    val duration = Duration.ofSeconds(8L)
                    if (callSuspend { pool.subscribe(filter, duration) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Task 16 closes the named subscription on the feed repository's pool.
            16 -> {
                result.getOrThrow()
                if (!started) {
                    val pool = (subject as FeedRepository).relayPool
                    val subId = payload as String
                    started = true
                    if (callSuspend { pool.closeSubscription(subId) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Task 17 loads the relays stored for the account's pubkey and adds the store's
            // defaultRelays after them. The stored relays stay first.
            17 -> {
                val store = subject as RelayListStore
                val value = result.getOrThrow()
                val setInfo = if (started) {
                    value
                } else {
                    val dao = store.relayDao
                    val pubkey = (payload as Account).pubkey
                    started = true
                    val call = callSuspend { dao.relaysFor(pubkey) }
                    if (call === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    call
                }
                (setInfo as Collection<*>) + store.defaultRelays
            }
            // Task 18 does the same as task 17 but takes the pubkey string directly from payload.
            18 -> {
                val store = subject as RelayListStore
                val value = result.getOrThrow()
                val setInfo2 = if (started) {
                    value
                } else {
                    val dao = store.relayDao
                    val pubkey = payload as String
                    started = true
                    val call = callSuspend { dao.relaysFor(pubkey) }
                    if (call === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    call
                }
                (setInfo2 as Collection<*>) + store.defaultRelays
            }
            // Task 19 closes the named subscription on the thread repository's pool.
            19 -> {
                result.getOrThrow()
                if (!started) {
                    val pool = (subject as ThreadRepository).relayPool
                    val subId = payload as String
                    started = true
                    if (callSuspend { pool.closeSubscription(subId) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Task 20 matches task 11 but uses the thread repository's pool and expects an
            // ArrayList payload.
            20 -> {
                val ids = payload as ArrayList<*>
                result.getOrThrow()
                if (!started) {
                    val pool = (subject as ThreadRepository).relayPool
                    val filter = eventsFilter(ids)
                    val scope = EventScope(ids.toSet())
                    started = true
                    if (callSuspend { pool.query(filter, scope = scope) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Task 21 queries with the repository's feed filter. The payload may be null, because
            // the cast is to Long?.
            21 -> {
                result.getOrThrow()
                if (!started) {
                    val box = subject as ThreadRepository
                    val pool = box.relayPool
                    val filter = box.feedFilter(payload as Long?)
                    started = true
                    if (callSuspend { pool.query(filter) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Task 22 queries for deletion events that reference the given ids, with the
            // repository's deletion timeout.
            22 -> {
                result.getOrThrow()
                if (!started) {
                    val pool = (subject as ThreadRepository).relayPool
                    val eventIds = payload as List<String>
                    // Kind 5 events that tag the given event ids.
                    val json = LinkedHashMap<String, JsonElement>()
                    // LinkedHashMap keeps key order, so ids ["x", "y"] give the JSON
                    // {"kinds":[5],"#e":["x","y"]}, which is then parsed into a Filter.
                    json["kinds"] = JsonArray(listOf(JsonPrimitive(5)))
                    json["#e"] = JsonArray(eventIds.map { JsonPrimitive(it) })
                    val filter = Filter.fromJson(JsonObject(json).toString())
                    val timeout = ThreadRepository.deletionTimeout
                    started = true
                    if (callSuspend { pool.query(filter, timeout) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Task 23 runs the caller's filter unchanged against the search repository's pool.
            23 -> {
                result.getOrThrow()
                if (!started) {
                    val pool = (subject as SearchRepository).relayPool
                    val filter = payload as Filter
                    started = true
                    if (callSuspend { pool.query(filter) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Task 24 queries profiles for the given keys, with a scope of the distinct keys, and
            // returns Unit.
            24 -> {
                val qryPayload = payload as List<*>
                result.getOrThrow()
                if (!started) {
                    val pool = (subject as CachedProfileStore).relayPool
                    val filter = CachedProfileStore.profileFilter(qryPayload)
                    val scope = ProfileScope(qryPayload.toSet())
                    started = true
                    if (callSuspend { pool.query(filter, scope = scope) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Task 25 deletes the locally stored copy of a saved note by its id.
            25 -> {
                result.getOrThrow()
                if (!started) {
                    val noteStore = (subject as NoteStorageModel).noteStore
                    val id = (payload as SavedNote).id
                    started = true
                    if (callSuspend { (noteStore as LocalNoteStore).deleteNote(id) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Task 26 is the same delete as task 25, keyed by a feed item's id.
            26 -> {
                result.getOrThrow()
                if (!started) {
                    val noteStore = (subject as NoteStorageModel).noteStore
                    val id = (payload as NoteItem).id
                    started = true
                    if (callSuspend { (noteStore as LocalNoteStore).deleteNote(id) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            // Task 27 loads the account's notes and replaces each repost with the note it reposts.
            // It then keeps only notes whose author is the account. A repost of someone else's
            // note turns into that note and is dropped; the account's own notes stay.
            27 -> {
                // payload is a val, so this cast also lets later lines use it as AccountKey
                // without another cast.
                payload as AccountKey
                val value = result.getOrThrow()
                val vals = if (started) {
                    value
                } else {
                    val adapter = subject as FeedRepository
                    val pubkey = payload.publicKeyHex()
                    started = true
                    val call = callSuspend { adapter.loadNotes(pubkey, 2000) }
                    if (call === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    call
                } as Iterable<*>
                val vals1 = vals.map { it as Note; it.repostedNote ?: it }
                val acc = ArrayList<Any?>()
                for (item in vals1) {
                    // The hex key is computed again for every item and compared with the note's
                    // pubkey.
                    if ((item as Note).pubkey == payload.publicKeyHex()) acc.add(item)
                }
                acc
            }
            // Task 28 flattens the media URLs of all the account's drafts into one list, in draft
            // order. Duplicate URLs are kept.
            28 -> {
                val value = result.getOrThrow()
                val stubVals = if (started) {
                    value
                } else {
                    val itm2 = (subject as NoteStorageModel).draftStore
                    val input = (payload as AccountKey).publicKeyHex()
                    started = true
                    val call = callSuspend { (itm2 as DraftRepository).draftsFor(input) }
                    if (call === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    call
                } as Iterable<*>
                val lst = ArrayList<Any?>()
                for (raw in stubVals) {
                    val medInfo = (raw as Draft).media
                    val mappedTargets = medInfo.map { (it as UploadedMedia).url }
                    lst.addAll(mappedTargets)
                }
                lst
            }
            else -> {
                // Any other taskId loads the account's own profile and collects its picture and
                // banner, skipping nulls. A profile with only a picture gives [picture].
                val value = result.getOrThrow()
                val profiles = if (started) {
                    value
                } else {
                    val store = subject as CachedProfileStore
                    val joined = listOf((payload as AccountKey).publicKeyHex())
                    started = true
                    val call = callSuspend { store.loadProfiles(joined) }
                    if (call === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    call
                } as Iterable<*>
                val arr = ArrayList<Any?>()
                for (profRaw in profiles) {
                    val prof = profRaw as Profile
                    arr.addAll(listOfNotNull(prof.picture, prof.banner))
                }
                arr
            }
        }
    }
}
