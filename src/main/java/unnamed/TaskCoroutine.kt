@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
/*
 * Packs many unrelated suspend bodies into one callable. The constructor stores up to two captured
 * values and a kind byte, and invoke dispatches on that byte to one private method, which casts
 * the captured values to the types it needs. A caller must pair each kind with arguments of the
 * matching types, or the casts throw ClassCastException. Several bodies hand work to other suspend
 * lambdas built the same way (a target, a null continuation slot and a selector number) and run
 * them through withContext, coroutineScope, launch or withTimeoutOrNull. Cancellation is rethrown
 * wherever it is caught, so only ordinary exceptions become UI state or log lines.
 */
package unnamed

import android.app.ActivityManager
import android.content.ClipData
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.compose.runtime.withFrameMillis
import com.melneno.app.MainActivity
import com.melneno.app.R
import com.melneno.app.data.FeedSnapshot.Item
import com.melneno.app.data.SnapshotWrite
import com.melneno.app.share.ShareActivity
import com.melneno.nostr.model.Note
import com.melneno.tips.event.EventParser
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import rust.nostr.sdk.Client
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import androidx.compose.material3.SheetState as SheetController
import androidx.compose.material3.SheetValue as SheetPosition
import androidx.datastore.core.UnInitialized as Uninitialized
import androidx.compose.foundation.text.input.internal.CursorAnimationState as CursorBlink
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic as DragTracker
private typealias FinalState = androidx.datastore.core.Final<Any?>
private typealias UpdateRequest = androidx.datastore.core.Message.Update<Any?>
private typealias PersistentStore = androidx.datastore.core.DataStoreImpl<Any?>
private typealias StoreData = androidx.datastore.core.Data<Any?>
private typealias ReadFailure = androidx.datastore.core.ReadException<Any?>

// Coroutine bodies; [kind] selects which one runs.
class TaskCoroutine(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val kind: Byte
) : suspend (Any?) -> Any? {

    /**
     * Used by bodies that need only one captured value; firstArg is then null, so a body that
     * casts firstArg to a non-null type fails with this constructor.
     */
    constructor(secondArg: Any?, kind: Byte) : this(null, secondArg, kind)

    /**
     * Any kind outside 0 to 27 falls through to resumeAfterJob. Kinds 2 and 14 need arg to be a
     * CoroutineScope, and kind 17 needs a List; every other kind ignores arg. The result is
     * whatever the chosen body returns, which is Unit for most of them.
     */
    override suspend fun invoke(arg: Any?): Any? = when (kind.toInt()) {
        0 -> watchFirstFrame()
        1 -> forwardValues()
        2 -> loadMessages(arg as CoroutineScope)
        3 -> blinkCursor()
        4 -> applyUpdate()
        5 -> closeClient()
        6 -> buildFeedEntries()
        7 -> refreshFeed()
        8 -> collectResults()
        9 -> flushOutboxLater()
        10 -> settleSheet()
        11 -> applyEditorSteps()
        12 -> saveList()
        13 -> disablePayouts()
        14 -> trackDrags(arg as CoroutineScope)
        15 -> awaitRelays { (firstArg as RelaySettingsModel).relayManager }
        16 -> disconnectAndShutdown(secondArg as RelayManager)
        17 -> publishNotes(arg as List<*>)
        18 -> loadNotifications()
        19 -> enqueueNotes()
        20 -> awaitRelays { (firstArg as OnboardingModel).relayManager }
        21 -> ensureSubscribed()
        22 -> enableDeviceLock()
        23 -> refreshOnRequest()
        24 -> fetchNotes()
        25 -> syncShareList()
        26 -> shareToExternalApp(firstArg as ShareActivity, secondArg as File)
        27 -> retryLoop(secondArg as ServiceHub)
        else -> resumeAfterJob()
    }

    /**
     * Waits for one frame, then forwards every value of the owner's active flow to the sink; with
     * no active flow it returns Unit right after that frame.
     */
    private suspend fun watchFirstFrame(): Any {
        withFrameMillis(FrameAction(16))
        val flow = (firstArg as FlowOwner).activeFlow() ?: return Unit
        // Collecting a flow that never completes keeps this coroutine suspended until it is
        // cancelled.
        flow.collect(SinkCollector(secondArg as ValueSink, 1))
    }

    /**
     * Declared Nothing because collecting a SharedFlow never completes normally; the coroutine
     * ends only by cancellation or an exception.
     */
    private suspend fun forwardValues(): Nothing {
        withFrameMillis(FrameAction(20))
        (firstArg as SharedFlow<*>).collect(SinkCollector(secondArg as ValueSink, 2))
    }

    /**
     * Loads the initial messages and starts a sibling task on the same filter state. It then
     * combines database results, the model's filter and that state into UI updates until
     * cancelled.
     */
    private suspend fun loadMessages(scope: CoroutineScope) {
        val model = secondArg as MessagesModel
        val initial = model.loadInitial(EmptyCoroutineContext, InitialLoad(model, null, 1))
        // The MutableStateFlow gives combine a current value from the start and gives the launched
        // task a place to publish later values.
        val filterState = MutableStateFlow(initial)
        // Launched in the caller's scope rather than as a child of this coroutine, so its lifetime
        // follows that scope.
        scope.launch(block = ScopedTask(model, filterState, null, 9) as suspend CoroutineScope.() -> Unit)
        try {
            combine(
                BlockFlow(DatabaseQuery(model.database, null, 7), 7),
                model.filter,
                filterState,
                MessagesCombine(4, null, 0) as suspend (Any?, Any?, Any?) -> Any?
            ).collect(MessagesCollector(model))
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the collection never shows a load error.
            throw e
        } catch (e: Exception) {
            // Any other failure clears loading and sets the load error; the other fields of the
            // state stay as they were.
            model.state.update {
                it.copy(loading = false, error = UiText(R.string.messages_error_load, arrayOf<Any>().toList()))
            }
            // errorLogged makes the logging branch run at most once per model, even if loading
            // fails again.
            if (!model.errorLogged) {
                model.errorLogged = true
                Logging.level
            }
        }
    }

    /**
     * Cancels the previous blink job and waits for it to end, so two loops never write alpha at
     * once; it then toggles alpha every 500 ms.
     */
    private suspend fun blinkCursor(): Nothing {
        val blink = secondArg as CursorBlink
        val alpha = blink.alpha
        (firstArg as Job?)?.cancelAndJoin()
        try {
            // The cursor shows at full alpha at once on each restart, before the first delay.
            alpha.set(1.0f)
            // Without animation the cursor stays at full alpha until the coroutine is cancelled.
            if (!blink.animate) {
                awaitCancellation()
            }
            while (true) {
                delay(500L)
                alpha.set(0.0f)
                delay(500L)
                alpha.set(1.0f)
            }
        } finally {
            // Runs on cancellation too, so a stopped cursor is always left at alpha 0.
            alpha.set(0.0f)
        }
    }

    /**
     * Runs one update against the store's cached state. With data present, it takes the
     * coordinator's lock and runs a write transaction. After a read failure or before
     * initialisation, it re-reads first. A final state rethrows its exception.
     */
    private suspend fun applyUpdate(): Any? {
        val update = secondArg as UpdateRequest
        val store = firstArg as PersistentStore
        return when (val state = store.cache.currentState()) {
            is StoreData -> store.coordinator().lock(
                WriteTransaction(store, update.callerContext, update.transform, null)
            )
            is ReadFailure, is Uninitialized -> {
                // Only the state this update was issued against may be re-read here.
                if (state !== update.lastState) {
                    // A state other than the one this update was issued against is thrown as its
                    // read exception, so the caller sees the newer failure.
                    throw (state as ReadFailure).readException
                }
                // Re-reading fills the cache so the transaction below works on current data.
                store.readAndInit()
                store.coordinator().lock(
                    WriteTransaction(store, update.callerContext, update.transform, null)
                )
            }
            is FinalState -> throw state.finalException
            is InvalidState -> error(
                "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )
        }
    }

    /**
     * The inner runCatching swallows a disconnect failure so that shutdown still runs; only a
     * shutdown failure reaches the returned Result.
     */
    private suspend fun closeClient(): Result<Unit> {
        val client = secondArg as Client
        return runCatching {
            runCatching { client.disconnect() }
            client.shutdown()
        }
    }

    private suspend fun buildFeedEntries() {
        // Cancellation during this two-second delay skips the snapshot entirely.
        delay(2000L)
        val feed = firstArg as FeedSource
        // take(30) keeps at most the first 30 entries; a shorter or empty list is used whole, and
        // an empty one is still passed to SnapshotWrite.
        val entries = (secondArg as FeedViewModel).state.value.entries.take(30)
        val list = ArrayList<Item>()
        for (p in entries) {
            list.add(Item(p.id, p.pubkey, p.createdAt))
        }
        withContext(feed.ioContext, SnapshotWrite(feed, list, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Prepares the loader, fetches events for the current source, resolves them into entries, then
     * merges and remembers them.
     */
    private suspend fun refreshFeed() {
        val model = secondArg as FeedViewModel
        val loader = model.loader
        val onFirstLoad = model.onFirstLoad
        // source is read once, so the finally block tests the same source that the fetch used.
        val source = model.source
        try {
            loader.prepare(source)
            val events = loader.fetch(source)
            val list = model.resolve(events)
            model.merge(list)
            if (source == HomeFeed) {
                Logging.level
            }
            model.remember(list)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Only refreshing is cleared on failure; entries already shown stay.
            model.state.update { it.copy(refreshing = false) }
        } finally {
            // For the home feed, onFirstLoad runs after success, failure and cancellation alike,
            // and loaded is set on every exit.
            if (source == HomeFeed) {
                onFirstLoad.run()
            }
            model.loaded = true
        }
    }

    /**
     * Hands every value of the flow to the handler; returns only when the flow completes.
     */
    private suspend fun collectResults() {
        (firstArg as Flow<*>).collect(HandlerCollector(secondArg as ResultHandler, 0))
    }

    /**
     * Waits one minute before flushing the outbox for key; cancelling during that wait drops the
     * flush.
     */
    private suspend fun flushOutboxLater() {
        val queue = firstArg as OutboxQueue
        delay(60000L)
        val key = secondArg as String
        // NonCancellable lets a started flush finish even if this coroutine is cancelled;
        // coroutineContext.job is evaluated before the switch, so OutboxFlush receives this
        // coroutine's own job.
        withContext(
            NonCancellable,
            OutboxFlush(queue, key, coroutineContext.job, null) as suspend CoroutineScope.() -> Unit
        )
    }

    private suspend fun settleSheet() {
        val sheet = secondArg as SheetController
        // A requested PartiallyExpanded position is kept only when the sheet allows it; any other
        // requested position hides the sheet.
        if (firstArg as SheetPosition == SheetPosition.PartiallyExpanded && sheet.canPartiallyExpand()) {
            sheet.partialExpand()
        } else {
            sheet.hide()
        }
    }

    /**
     * Runs two editor steps in order. The first may yield null, in which case only the second
     * draft is applied.
     */
    private suspend fun applyEditorSteps() {
        val editor = secondArg as ListEditor
        val pending = coroutineScope(EditorStep(editor, null, 2) as suspend CoroutineScope.() -> ListDraft?)
        if (pending != null) {
            editor.apply(pending)
        }
        val next = coroutineScope(EditorStep(editor, null, 3) as suspend CoroutineScope.() -> ListDraft)
        editor.apply(next)
    }

    /**
     * Runs the save step first and treats a null result as SaveSkipped. Any result other than
     * SaveSucceeded shows a failure snackbar whose action is model.delete, then returns.
     */
    private suspend fun saveList() {
        val draft = secondArg as ListDraft
        val model = firstArg as ListEditModel
        val result = coroutineScope(DraftSave(model, draft, null, 1) as suspend CoroutineScope.() -> SaveResult?)
        if ((result ?: SaveSkipped) != SaveSucceeded) {
            model.state.update {
                it.copy(
                    saving = false,
                    message = SnackbarMessage(
                        UiText(R.string.list_save_failed, arrayOf<Any>().toList()),
                        action = model::delete
                    )
                )
            }
            return
        }
        // Only after a successful save does the second step run and the draft and dialog get
        // cleared.
        coroutineScope(DraftSave(model, draft, null, 0) as suspend CoroutineScope.() -> Any?)
        model.state.update { it.copy(saving = false, draft = null, dialog = null) }
    }

    /**
     * Marks the model busy and clears any error before any network work starts.
     */
    private suspend fun disablePayouts() {
        val target = secondArg as PayoutTarget
        val model = firstArg as PayoutSettingsModel
        model.state.update { it.copy(busy = true, error = null) }
        try {
            try {
                // Disconnect is attempted only for targets that are not local.
                if (!target.isLocal()) {
                    model.walletLink.disconnect(target.address)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed disconnect does not stop the rest.
            }
            val check = (model.accounts as AccountService).checkSigner()
            // Without an available signer nothing is published; busy is cleared and the signer
            // error is shown.
            if (!check.isAvailable()) {
                model.state.update { it.copy(busy = false, error = PayoutSettingsModel.SIGNER_UNAVAILABLE) }
                return
            }
            model.profiles.publishPayTo(null)
            // The publish state is read back after clearing. Published drops payTo and shows the
            // plain disabled message; any other state keeps the old payTo and shows the message
            // that it was left.
            val payToLeft = model.fetchPublishState() != PublishState.Published
            model.state.update {
                it.copy(
                    busy = false,
                    payTo = if (payToLeft) it.payTo else null,
                    message = UiText(
                        if (payToLeft) R.string.settings_msg_disabled_payto_left else R.string.settings_msg_disabled,
                        arrayOf<Any>().toList()
                    )
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure, including one from publishing, clears busy and shows
            // errorText(e).
            model.state.update { it.copy(busy = false, error = errorText(e)) }
        }
    }

    /**
     * Reads drag events while the given scope is active and passes each one to track, with 6 dp
     * and 1 dp converted to pixels by the tracker's density.
     */
    private suspend fun trackDrags(scope: CoroutineScope) {
        val tracker = secondArg as DragTracker
        try {
            while (scope.coroutineContext.isActive) {
                // receive suspends until the next event arrives.
                val event = tracker.events.receive() as DragEvent
                tracker.track(tracker.target, event, tracker.density.dpToPx(6.0f), tracker.density.dpToPx(1.0f))
            }
        } finally {
            // Runs on every exit, so activeJob no longer refers to this finished loop.
            tracker.activeJob = null
        }
    }

    /**
     * Polls every 50 ms until the manager lists every expected URL. manager is a function, so each
     * poll reads the current relayManager. An empty expected list returns at once; a URL that
     * never appears keeps this polling until it is cancelled.
     */
    private suspend fun awaitRelays(manager: () -> RelayManager) {
        val expected = secondArg as List<String>
        while (!manager().getRelayUrls().containsAll(expected)) {
            delay(50L)
        }
    }

    /**
     * Each failure is swallowed separately, so shutdown runs even if disconnect throws. It then
     * waits up to two seconds for the notification job and returns null when there is no job or
     * the wait times out.
     */
    private suspend fun disconnectAndShutdown(client: RelayManager): Unit? {
        val c = client.client
        runCatching { c.disconnect() }
        runCatching { c.shutdown() }
        val job = client.notificationJob ?: return null
        return withTimeoutOrNull(2000L, JobAwait(job, null, 2) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Uses the outbox when there is one; without it the notes go straight to relayManager.sendAll.
     */
    private suspend fun publishNotes(list: List<*>) {
        val composer = secondArg as ComposerModel
        val outbox = composer.outbox
        if (outbox != null) {
            outbox.enqueue(list)
        } else {
            composer.relayManager.sendAll(list)
        }
    }

    /**
     * Fetches events matching the notification filter and parses each one's JSON into the tips
     * event model. It keeps the pairs that EventVerifier returns, maps each to at most one
     * NotificationItem and sorts the result.
     */
    private suspend fun loadNotifications(): List<NotificationItem> {
        val model = secondArg as NotificationsModel
        val ownKey = model.ownKey
        val account = model.accounts.accountFor(ownKey)
        val filter: Filter = NotificationsModel.notificationFilter(model, null)
        val events = model.relayManager.fetchEvents(filter)
        val parsed = ArrayList<Pair<Event, com.melneno.tips.event.Event>>()
        for (event in events) {
            parsed.add(Pair(event, EventParser.parse(event.asJson())))
        }
        val verified = EventVerifier.verify(model.relayManager, parsed)
        val out = ArrayList<NotificationItem>()
        for (pair in verified) {
            val tipsEvent = pair.second as com.melneno.tips.event.Event
            val eventId = NotificationsModel.EVENT_ID
            val tags = tipsEvent.tags
            val author = tipsEvent.pubkey
            // Events authored by the own key never become notifications.
            val item: NotificationItem? = if (author == ownKey) {
                null
            } else {
                val id = tipsEvent.id
                val createdAt = tipsEvent.createdAt
                when (tipsEvent.kind) {
                    // A thread parent makes a REPLY; failing that, a valid q tag makes a QUOTE;
                    // otherwise it is a MENTION. A note with both a parent and a q tag is
                    // therefore a REPLY.
                    1, 1068, 1111 -> {
                        val thread = parseThread(tags)
                        // Tags with fewer than two entries, or whose id fails EVENT_ID, are
                        // skipped; the first q tag that passes is used.
                        val quoted = tags.firstOrNull {
                            it.size >= 2 && it[0] == "q" && eventId.matches(it[1])
                        }?.get(1)
                        val parent = thread.parent
                        if (parent != null) {
                            NotificationItem(
                                id, NotificationType.REPLY, author, createdAt, id, parent, tipsEvent.content,
                                null, countMentions(id, tags), thread.root
                            )
                        } else if (quoted != null) {
                            NotificationItem(
                                id, NotificationType.QUOTE, author, createdAt, id, quoted, tipsEvent.content,
                                null, countMentions(id, tags)
                            )
                        } else {
                            NotificationItem(
                                id, NotificationType.MENTION, author, createdAt, id, null, tipsEvent.content,
                                null, countMentions(id, tags)
                            )
                        }
                    }
                    6 -> {
                        // lastOrNull means that with several valid e tags, the last one becomes
                        // the repost target; an event with none is dropped.
                        val target = tags.lastOrNull {
                            it.size >= 2 && it[0] == "e" && eventId.matches(it[1])
                        }?.get(1)
                        if (target == null) {
                            null
                        } else {
                            NotificationItem(id, NotificationType.REPOST, author, createdAt, target, target, "", null)
                        }
                    }
                    7 -> {
                        // A reaction whose trimmed content is "-" is dropped.
                        if (tipsEvent.content.trim() == "-") {
                            null
                        } else {
                            val target = tags.lastOrNull {
                                it.size >= 2 && it[0] == "e" && eventId.matches(it[1])
                            }?.get(1)
                            if (target == null) {
                                null
                            } else {
                                NotificationItem(
                                    id, NotificationType.REACTION, author, createdAt, target, target,
                                    tipsEvent.content, null
                                )
                            }
                        }
                    }
                    9739 -> {
                        val tip = TipReceipt.parse(tipsEvent)
                        // A tip needs a parsed receipt whose recipient key is the own key and
                        // whose address is this account's wallet address; an account that is not a
                        // WalletAccount never gets tip items.
                        if (tip != null && tip.recipientKey == ownKey && account is WalletAccount &&
                            tip.recipientAddress == account.wallet.address()
                        ) {
                            // The tip's sender key, not the event author, is stored as the actor.
                            NotificationItem(
                                id, NotificationType.TIP, tip.senderKey, createdAt, tip.eventId, tip.eventId, "",
                                tip.amount
                            )
                        } else {
                            null
                        }
                    }
                    else -> null
                }
            }
            if (item != null) {
                out.add(item)
            }
        }
        return out.sortedWith(NotificationOrder(5))
    }

    private suspend fun enqueueNotes() {
        (firstArg as NoteEventStore).outbox.enqueue(secondArg as List<*>)
    }

    /**
     * Runs the receipt update for r, then reads the receipts once; when none has readEventId equal
     * to r, a tombstone update for r follows.
     */
    private suspend fun ensureSubscribed() {
        val r = this.secondArg as String
        val owner = this.firstArg as TipOwner
        owner.runUpdate(ReceiptUpdate(owner, r, null, 1))
        // first() takes the current snapshot only, so a receipt written later is not seen here.
        val items = owner.store.receipts.first()
        val hasReceipt = items.any { it.readEventId == r }
        if (!hasReceipt) {
            owner.runUpdate(TombstoneUpdate(owner, r, null, 6))
        }
    }

    /**
     * Stores DEVICE as the auth method, then waits up to five seconds for AwaitUnlock. On timeout
     * it returns without running the callback.
     */
    private suspend fun enableDeviceLock() {
        val model = firstArg as LockSetupModel
        updateStore(model.settings.dataStore, SetAuthMethod(AuthMethod.DEVICE, null, 28))
        withTimeoutOrNull(5000L, AwaitUnlock(model, null, 9) as suspend CoroutineScope.() -> Unit) ?: return
        (secondArg as Callback).run()
    }

    /**
     * Runs one refresh per element of refreshRequests, in order.
     */
    private suspend fun refreshOnRequest() {
        val model = secondArg as RefreshingModel
        for (request in model.refreshRequests) {
            model.refresh()
        }
    }

    private suspend fun fetchNotes() {
        val tipsSource = this.firstArg as TipSource
        val state = this.secondArg as PollState
        val list = try {
            val note: Note = state.note
            (tipsSource.relays as NoteEventStore).fetchEvents(note) as List<*>
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // On failure isLoading is cleared under the state's lock. PollLoadFailed is posted only
        // when there is no earlier result, so a failed reload keeps showing the old one.
        if (list == null) {
            synchronized(state) {
                state.isLoading = false
            }
            if (state.lastResult == null) {
                state.events.post(null, PollLoadFailed)
            }
            return
        }
        // On success the fetched list becomes the options, and collectList continues from there.
        state.options = list
        tipsSource.collectList(state)
    }

    /**
     * For the viewer's own lists, combines composer drafts, stored drafts and pending ones. For
     * someone else's lists, shows cached lists first, then applies a first fetch and a refreshed
     * one.
     */
    private suspend fun syncShareList() {
        val model = secondArg as ListModel
        if (model.ownerKey == model.viewerKey) {
            val lists = (model.composer as ComposerModel).draftFlow()
            val drafts = model.drafts as DraftRepository
            combine(
                lists,
                BlockFlow(DraftLoad(drafts, null, 0), 7),
                drafts.pendingFlow(),
                ListCombine(4, null, 1) as suspend (Any?, Any?, Any?) -> Any?
            ).collect(ListCollector(model, 1))
            // Reached only if the combined flow completes.
            return
        }
        val cache = model.cache
        if (cache != null) {
            // The cache is read under its own lock.
            val cached = synchronized(cache) {
                cache.byKey[model.ownerKey] as List<*>?
            }
            if (cached != null) {
                model.state.update { it.copy(lists = cached) }
            }
        }
        // A null first fetch counts as empty and is not applied.
        val current = coroutineScope(ListFetch(model, null, 1) as suspend CoroutineScope.() -> List<*>?)
            ?: emptyList<Any?>()
        if (current.isNotEmpty()) {
            model.apply(current)
        }
        val refreshed = coroutineScope(ListFetch(model, null, 0) as suspend CoroutineScope.() -> List<*>?)
        // Falls back to the lists already in state and then to the first fetch. For example, a
        // null refresh with null state lists applies current.
        model.apply(refreshed ?: model.state.value.lists ?: current)
    }

    /**
     * Stores the incoming share, then either brings another app task forward or starts
     * MainActivity in a new task. The share screen finishes in every case.
     */
    private suspend fun shareToExternalApp(activity: ShareActivity, file: File) {
        val shareData = awaitShareData(activity, file)
        if (shareData != null) {
            val pending = PendingShare(file, 2)
            // getAndUpdate swaps the new share in atomically, and any share it replaces is
            // discarded.
            val previous = SharedStore.current.getAndUpdate { shareData }
            if (previous != null) {
                SharedStore.discard(previous, pending)
            }
        }

        // Bring an existing Melneno task to the front when one is in the task switcher.
        val existing = findOtherTask(activity)
        var broughtForward = false
        if (existing != null) {
            try {
                existing.moveToFront()
                broughtForward = true
            } catch (e: Exception) {
                Log.w("ShareActivity", "Melneno not brought forward (${e.javaClass.simpleName})")
            }
        }

        if (!broughtForward) {
            // Otherwise launch a fresh Melneno task.
            val intent = Intent.makeMainActivity(
                ComponentName(activity, MainActivity::class.java)
            ).addCategory(Intent.CATEGORY_LAUNCHER)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // The flagged items' URIs go along with read permission; the plain intent is the fallback.
            val launchIntent = Intent(intent)
            // Only video items' URIs are attached, as ClipData with read permission, so the
            // started activity can read them.
            val mediaUris = shareData?.items.orEmpty().filter { it.isVideo }.map { Uri.parse(it.uri) }
            if (mediaUris.isNotEmpty()) {
                // newRawUri holds the first URI; the rest are added as further items.
                val clip = ClipData.newRawUri(null, mediaUris.first())
                mediaUris.drop(1).forEach { clip.addItem(ClipData.Item(it)) }
                launchIntent.clipData = clip
                launchIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            var opened = false
            // The intent with the clip is tried first, then the plain one; the first that starts
            // ends the loop.
            for (candidate in listOf(launchIntent, intent)) {
                try {
                    activity.startActivity(candidate)
                    opened = true
                    break
                } catch (e: Exception) {
                    Log.w("ShareActivity", "Melneno not opened (${e.javaClass.simpleName})")
                }
            }
            // Nothing could be opened: take the stored share back out.
            if (!opened) {
                // If nothing started, the stored share is taken out and discarded.
                val previous = SharedStore.current.getAndUpdate { null }
                if (previous != null) {
                    SharedStore.discard(previous, PendingShare(file, 1))
                }
            }
        }
        finishShare(activity)
    }

    /**
     * The active count must be positive on entry. Each pass checks that the service scope is
     * active, waits for a queue item, hands it to pending and returns when the decremented count
     * reaches zero. A count of 3 with no other changes handles three items.
     */
    private suspend fun retryLoop(service: ServiceHub) {
        check((service.counter as ActiveCount).value.get() > 0)
        while (true) {
            (service.scope as CoroutineScope).coroutineContext.ensureActive()
            // pending is read on every pass, so a replaced handler takes effect from the next
            // item.
            val p1 = service.pending as suspend (Any?) -> Any?
            val q = service.queue
            val result = q.receive()
            p1.invoke(result)
            if ((service.counter as ActiveCount).value.decrementAndGet() == 0) return
        }
    }

    /**
     * join returns once firstArg's job ends, whether it completed or was cancelled; only then is
     * the pending work resumed.
     */
    private suspend fun resumeAfterJob() {
        (firstArg as Job).join()
        (secondArg as PendingWork).resume()
    }

    // Finishes the share screen without an activity transition.
    private fun finishShare(activity: ShareActivity) {
        // Finishes first, then suppresses the transition: through TransitionCompat from API 34,
        // and with overridePendingTransition(0, 0) before that.
        activity.finish()
        if (Build.VERSION.SDK_INT >= 34) {
            TransitionCompat.disableTransition(activity)
        } else {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(0, 0)
        }
    }

    // Another task of this app whose base is MainActivity and whose top activity is something
    // else (never the task this activity runs in), or null when there is none.
    private fun findOtherTask(activity: ShareActivity): ActivityManager.AppTask? {
        // Any failure while reading tasks counts as no tasks.
        val tasks: List<ActivityManager.AppTask> = try {
            activity.getSystemService(ActivityManager::class.java)?.appTasks ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
        val melneno = MainActivity::class.java.name
        return tasks.firstOrNull { task ->
            val info = try {
                task.taskInfo
            } catch (e: Exception) {
                null
            } ?: return@firstOrNull false
            @Suppress("DEPRECATION")
            val taskId = if (Build.VERSION.SDK_INT >= 29) info.taskId else info.persistentId
            val topActivity = info.topActivity
            // Skips the task this share activity runs in.
            if (taskId == activity.taskId) return@firstOrNull false
            val baseActivity = info.baseActivity
            baseActivity?.className == melneno && topActivity != null && topActivity.className != melneno
        }
    }

    // Reads the incoming share and copies it into [file]; null when that fails.
    private suspend fun awaitShareData(activity: ShareActivity, file: File): ShareData? {
        return try {
            // The share intent is read on Dispatchers.IO, and the result is then copied into file
            // by ShareCopier.
            val request = withContext(
                Dispatchers.IO,
                ShareIntentRead(activity, null, 18) as suspend CoroutineScope.() -> ShareRequest
            )
            ShareCopier.copy(request, activity.contentResolver, activity.packageName, file, 8000L) as ShareData?
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.w("ShareActivity", "share not read (${e.javaClass.simpleName})")
            null
        }
    }
}
