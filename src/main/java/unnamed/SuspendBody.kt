/*
 * Implements one flow collector whose emit picks one of twenty-eight numbered behaviours, plus a
 * fallback, from the state byte. The behaviours cover caching parsed notes, filtering relay events
 * by kind and tags, reordering addresses, tracking Compose interactions for highlights, ripples
 * and offset presses, and driving wallet and thread screen models. Each instance carries two
 * untyped slots, source and target, whose meaning depends on state. Most branches cast one slot to
 * a downstream FlowCollector and forward a filtered or transformed value. Several branches keep
 * state across emissions in Ref holders, caches or buffers passed in at construction, so reusing
 * an instance for another collection carries that state over. Some branches end collection early
 * by throwing the flow abort exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package unnamed

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import com.melneno.app.data.PendingTip
import com.melneno.app.data.PendingTipCodec
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.NoteMedia
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException as FlowAbortedException
/**
 * These aliases name the concrete types that source and target are cast to in the signal, offset
 * and interaction branches.
 */
private typealias SignalChannel = kotlinx.coroutines.channels.Channel<Any?>
private typealias AnimatedOffset = androidx.compose.animation.core.Animatable<androidx.compose.ui.geometry.Offset, androidx.compose.animation.core.AnimationVector2D>
private typealias InteractionBuffer = androidx.collection.MutableObjectList<Any?>
private typealias RippleAlphaSource = () -> androidx.compose.material.ripple.RippleAlpha

/** Flow collector shared by several flows; [state] selects what a collected value does. */
@Suppress("UNCHECKED_CAST")
class SuspendBody(
    @JvmField val source: Any?,
    @JvmField val target: Any?,
    @JvmField val state: Byte,
) : FlowCollector<Any?> {

    /**
     * The parameter order is swapped relative to the primary constructor, so the first argument
     * lands in target and the second in source.
     */
    constructor(target: Serializable, source: FlowCollector<*>, state: Byte) : this(source, target, state)

    /**
     * Each branch casts value, source and target to the types it expects, so an instance built
     * with slots that do not match its state fails with ClassCastException when the first value
     * arrives.
     */
    override suspend fun emit(value: Any?) {
        when (state.toInt()) {
            // Builds Note objects from local notes and reuses the previous Note for any id whose
            // LocalNote is still equal to the one it was built from.
            0 -> {
                val downstream = source as FlowCollector<Any?>
                val locals = value as List<LocalNote>
                val store = target as LocalNoteStore
                val previous = store.cache
                // A fresh map replaces the cache, so ids missing from the current list are evicted
                // rather than kept.
                val updated = HashMap<String, CachedNote>(locals.size)
                val result = locals.map { local ->
                    var cached = previous[local.id]
                    // Comparison uses equals, so any change to a local note's fields triggers a
                    // full media re-parse for that note only.
                    if (cached == null || cached.source != local) {
                        val parsed = NoteMedia.parse(local.content, emptyList(), true)
                        val preview = parsed.preview
                        val note = Note(
                            local.id,
                            if (local.isOwn) store.ownPubkey else local.pubkey,
                            local.content,
                            local.createdAt,
                            1,
                            null,
                            parsed.media,
                            parsed.mentions,
                            preview?.url,
                            preview?.images ?: emptyList(),
                            null,
                            preview?.title,
                        )
                        cached = CachedNote(local, note)
                    }
                    updated[local.id] = cached
                    cached
                }
                // The cache is replaced before emitting, so a downstream exception still leaves
                // the new cache in place.
                store.cache = updated
                downstream.emit(result)
            }
            1 -> {
                val downstream = source as FlowCollector<Any?>
                (value as Number).toLong()
                val connection = target as Connection
                // The connection check runs on the IO dispatcher, and emission resumes in the
                // collector's own context.
                val status = withContext(Dispatchers.IO) { connection.check() }
                downstream.emit(status)
            }
            2 -> {
                val msg = value as ClosedEvent
                // Closed events with reasons the isHandled check rejects are dropped before the
                // lock is taken.
                if (!ClosedReason.isHandled(msg.reason)) return
                val database = source as AppDatabase
                var isWatched = false
                // The lock guards both the watched id and the pending list, so a closed event
                // cannot slip between reading the id and buffering.
                synchronized(database.lock) {
                    val watchedId = database.watchedSubscriptionId
                    if (watchedId == null) {
                        // While no subscription is watched, at most 32 events are buffered, and
                        // later ones are silently dropped.
                        if (database.pendingClosed.size < 32) database.pendingClosed.add(msg)
                    } else {
                        isWatched = msg.subscriptionId == watchedId
                    }
                }
                // The syncer is called outside the lock, so a slow handler does not block other
                // closed events from being buffered.
                if (isWatched) {
                    (target as RelaySyncer).handle(msg.relay, msg.payload)
                }
            }
            // Derives an auto-load flag only when an author set is present, and writes it only if
            // the flag is still null. For example, with canLoadMore false and 3 authors the value
            // is true, but an existing false is kept.
            3 -> {
                val canLoadMore = value as Boolean
                val flag = (source as FeedController).model.autoLoadMore
                val authors = target as Set<*>?
                val shouldLoadMore = if (authors != null) !canLoadMore && authors.size < 10 else null
                if (shouldLoadMore != null) {
                    (flag.flow as MutableStateFlow<Boolean?>).update { it ?: shouldLoadMore }
                }
            }
            // Counts and drops values while element is below 1, then forwards every later value;
            // starting from 0, exactly the first value is skipped.
            4 -> {
                val skipped = target as Ref.IntRef
                val count = skipped.element
                if (count >= 1) {
                    (source as FlowCollector<Any?>).emit(value)
                } else {
                    skipped.element = count + 1
                }
            }
            // Forwards values while the predicate holds and aborts collection at the first value
            // it rejects, without forwarding that value.
            5 -> {
                var emitted = false
                if ((target as suspend (Any?) -> Boolean).invoke(value)) {
                    (source as FlowCollector<Any?>).emit(value)
                    emitted = true
                }
                if (!emitted) throw FlowAbortedException(this)
            }
            // Stores the first value the predicate accepts into the ObjectRef and aborts, so later
            // values are never seen.
            6 -> {
                if ((source as suspend (Any?) -> Boolean).invoke(value)) {
                    (target as Ref.ObjectRef<Any?>).element = value
                    throw FlowAbortedException(this)
                }
            }
            // The side action finishes before the value is forwarded, so downstream always
            // observes its effects.
            7 -> {
                val downstream = source as FlowCollector<Any?>
                (target as suspend (Any?) -> Unit).invoke(value)
                downstream.emit(value)
            }
            // Keeps a buffer of interactions that are still active, then recomputes a bitmask from
            // the whole buffer on every event.
            8 -> {
                val interaction = value as Interaction
                val node = target as InteractionStateNode
                val active = source as InteractionBuffer
                if (interaction !is HoverInteraction.Enter &&
                    interaction !is FocusInteraction.Focus &&
                    interaction !is PressInteraction.Press
                ) {
                    // Interactions outside these four end types match no case and change nothing,
                    // but the flags below are still recomputed and set.
                    when (interaction) {
                        is HoverInteraction.Exit -> active.remove(interaction.enter)
                        is FocusInteraction.Unfocus -> active.remove(interaction.focus)
                        is PressInteraction.Release -> active.remove(interaction.press)
                        is PressInteraction.Cancel -> active.remove(interaction.press)
                    }
                } else {
                    active.add(interaction)
                }
                val items = active.content
                val count = active.size
                // hovered = 2, focused = 1, pressed = 4
                var flags = 0
                // Flags are OR-ed, so several active interactions combine; a hover and a press
                // active together give 2 or 4 = 6.
                for (i in 0 until count) {
                    when (items[i] as Interaction) {
                        is HoverInteraction.Enter -> flags = flags or 2
                        is FocusInteraction.Focus -> flags = flags or 1
                        is PressInteraction.Press -> flags = flags or 4
                    }
                }
                node.state.setFlags(flags)
            }
            // Shifts press positions by the wrapper's offset and remembers each
            // original-to-shifted pair, so the matching release or cancel can point at the shifted
            // press downstream.
            9 -> {
                val mapper = target as FlowCollectorWrapper
                val presses = mapper.presses
                var mapped = value as Interaction
                when (mapped) {
                    is PressInteraction.Press -> {
                        val shifted = PressInteraction.Press(mapped.pressPosition - mapper.offset)
                        presses[mapped] = shifted
                        mapped = shifted
                    }
                    is PressInteraction.Cancel -> {
                        // If the press was never recorded, the cancel is forwarded unchanged with
                        // its original press.
                        val press = presses.remove(mapped.press)
                        if (press != null) mapped = PressInteraction.Cancel(press)
                    }
                    is PressInteraction.Release -> {
                        val press = presses.remove(mapped.press)
                        if (press != null) mapped = PressInteraction.Release(press)
                    }
                }
                (source as FlowCollector<Any?>).emit(mapped)
            }
            10 -> onPageChanged(value as Page?)
            // Forwards only kind 1059 events that carry a "p" tag naming the inbox's own key;
            // ownPubkey() is called again for each tag checked.
            11 -> {
                val event = (value as SearchStateHolder).event
                if (event.kind == 1059) {
                    if (event.tags.any { it.size >= 2 && it[0] == "p" && it[1] == (target as GiftWrapInbox).ownPubkey() }) {
                        (source as FlowCollector<Any?>).emit(value)
                    }
                }
            }
            // Forwards kinds 1, 6 and 5 only when the author is in the target set.
            12 -> {
                val event = (value as SearchStateHolder).event
                val kind = event.kind
                if ((kind == 1 || kind == 6 || kind == 5) && (target as HashSet<*>).contains(event.pubkey)) {
                    (source as FlowCollector<Any?>).emit(value)
                }
            }
            // When a priority list exists, addresses on the preferred domain come first, in
            // priority order, then the unranked ones on that domain, then all others. For example,
            // with addresses a@x, b@y and c@x, priority [c@x] and domain x, the order is c@x, a@x,
            // b@y.
            13 -> {
                val downstream = source as FlowCollector<Any?>
                val order = value as AddressOrder
                var addresses: Iterable<String> = order.addresses
                val priority = order.priority
                val domain = (target as DomainPreferences).settings.preferredDomain()
                if (priority.isNotEmpty()) {
                    // An unparseable address has a null domain, so it counts as local only when
                    // the preferred domain is also null; mapNotNull drops it at the end either
                    // way.
                    val (local, remote) = addresses.partition { ParsedAddress.parse(it)?.domain == domain }
                    val positions = priority.withIndex().associate { (index, address) -> address as String to index }
                    val unranked = local.filter { !positions.containsKey(it) }
                    val ranked = local.filter { positions.containsKey(it) }
                    addresses = ranked.sortedBy { positions[it] } + unranked + remote
                }
                downstream.emit(addresses.mapNotNull { ParsedAddress.parse(it) })
            }
            // Forwards events whose kind is in the notification kind set and that tag the feed's
            // pubkey with "p".
            14 -> {
                val event = (value as SearchStateHolder).event
                val pubkey = (target as NotificationFeed).pubkey
                if (NotificationKinds.kinds.contains(event.kind)) {
                    if (event.tags.any { it.size >= 2 && it[0] == "p" && it[1] == pubkey }) {
                        (source as FlowCollector<Any?>).emit(value)
                    }
                }
            }
            // trySend does not suspend, and its result is ignored, so a full or closed channel
            // just misses this signal.
            15 -> {
                value as Unit
                (source as SignalChannel).trySend(Unit)
                (target as SignalChannel).trySend(Unit)
            }
            // Forwards kind 9739 events when any of their "e" tag values is a key of the watched
            // map.
            16 -> {
                val event = (value as SearchStateHolder).event
                if (event.kind == 9739) {
                    val watched = target as Map<*, *>
                    if (event.tagValues("e").any { watched.containsKey(it) }) {
                        (source as FlowCollector<Any?>).emit(value)
                    }
                }
            }
            17 -> {
                value as Unit
                (source as PendingCache).refresh(target as String)
            }
            // Expired tips are pruned against the tracker's clock first; then only unsettled tips
            // belonging to the tracker's account are emitted, possibly as an empty list.
            18 -> {
                val tracker = target as PendingTipTracker
                val tips = PendingTipCodec.pruneExpired((tracker.clock.now() as Number).toLong(), value as List<PendingTip>)
                val open = tips.filter { it.settledAt == null && it.accountPubkey == tracker.accountPubkey }
                (source as FlowCollector<Any?>).emit(open)
            }
            // A profile equal to the one Profile.fromPubkey builds from its own pubkey is swapped
            // for the session's profile; any other profile passes through.
            19 -> {
                val profile = value as Profile
                val resolved = if (profile == Profile.fromPubkey(profile.pubkey)) {
                    (target as Session2).profile
                } else {
                    profile
                }
                (source as FlowCollector<Any?>).emit(resolved)
            }
            // Press interactions go to the ripple path and other interactions go to a lazily
            // created state layer, whose alpha animates on the given scope.
            20 -> {
                val interaction = value as Interaction
                val node = source as RippleEffectNode
                if (interaction is PressInteraction) {
                    if (node.hasValidSize) {
                        node.addRipple(interaction)
                    } else {
                        // Presses that arrive before the node has a valid size are queued on the
                        // node instead of drawn.
                        node.pendingPresses.add(interaction)
                    }
                } else {
                    val scope = target as CoroutineScope
                    val layer = node.stateLayer ?: StateLayerState().also { created ->
                        created.bounded = node.bounded
                        created.alphaSource = node.rippleAlpha
                        created.alpha = animatableOf(0f)
                        created.interactions = ArrayList<Interaction>()
                        // The node is invalidated before the new layer is stored on it.
                        invalidateNode(node)
                        node.stateLayer = created
                    }
                    val interactions = layer.interactions as ArrayList<Interaction>
                    when (interaction) {
                        is HoverInteraction.Enter -> interactions.add(interaction)
                        is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                        is FocusInteraction.Focus -> interactions.add(interaction)
                        is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                        is DragInteraction.Start -> interactions.add(interaction)
                        is DragInteraction.Stop -> interactions.remove(interaction.start)
                        is DragInteraction.Cancel -> interactions.remove(interaction.start)
                        else -> return
                    }
                    // The most recently added interaction that is still active decides the target
                    // alpha, so removing it falls back to the one added before it.
                    val newest = interactions.lastOrNull()
                    if ((layer.current as Interaction?) != newest) {
                        if (newest != null) {
                            (layer.alphaSource as RippleAlphaSource).invoke()
                            val isHover = newest is HoverInteraction.Enter
                            // Hover targets 0.08, focus 0.1 and drag 0.16 alpha; any other newest
                            // interaction targets 0.
                            val targetAlpha = when {
                                isHover -> 0.08f
                                newest is FocusInteraction.Focus -> 0.1f
                                newest is DragInteraction.Start -> 0.16f
                                else -> 0f
                            }
                            // Hover keeps the default spec, while focus and drag switch to a 45 ms
                            // linear tween.
                            var spec: TweenSpec<Float> = DefaultStateLayerSpec
                            if (!isHover) {
                                if (newest is FocusInteraction.Focus) {
                                    spec = TweenSpec(45, 0, LinearEasing)
                                } else if (newest is DragInteraction.Start) {
                                    spec = TweenSpec(45, 0, LinearEasing)
                                }
                            }
                            scope.launch { layer.alpha.animateTo(targetAlpha, spec) }
                        } else {
                            val previous = layer.current as Interaction?
                            var spec: TweenSpec<Float> = DefaultStateLayerSpec
                            // Taken together, this condition holds exactly when the previous
                            // interaction was a drag start, which fades out over 150 ms; other
                            // fade-outs use the default spec.
                            if (previous !is HoverInteraction.Enter &&
                                previous !is FocusInteraction.Focus &&
                                previous is DragInteraction.Start
                            ) {
                                spec = TweenSpec(150, 0, LinearEasing)
                            }
                            scope.launch { layer.alpha.animateTo(0f, spec) }
                        }
                        // The current interaction is recorded after the animation is launched, so
                        // the next event compares against the newest one.
                        layer.current = newest
                    }
                }
            }
            // The when has no else yet is used as a value, so the compiler accepts only these two
            // TextAction subtypes. Primary text goes to the source handler and secondary text to
            // the target handler.
            21 -> {
                val action = value as TextAction
                val (handler, text) = when (action) {
                    is PrimaryTextAction -> source to action.text
                    is SecondaryTextAction -> target to action.text
                }
                (handler as (String) -> Unit).invoke(text)
            }
            // Animates only when both offsets are specified and the y values differ; otherwise it
            // snaps, which suspends this emit until the snap finishes.
            22 -> {
                val offset = value as Offset
                val animated = source as AnimatedOffset
                if (animated.value.isSpecified && offset.isSpecified && animated.value.y != offset.y) {
                    (target as CoroutineScope).launch { animated.animateTo(offset) }
                } else {
                    animated.snapTo(offset)
                }
            }
            // Forwards a result only when both its epoch and its sequence are at least the
            // threshold's; a newer epoch with a lower sequence is still dropped.
            23 -> {
                val stamp = (value as TestMain2).stamp
                val threshold = target as RequestStamp
                if (stamp.epoch >= threshold.epoch && stamp.sequence >= threshold.sequence) {
                    (source as FlowCollector<Any?>).emit(value)
                }
            }
            24 -> refreshState(value)
            25 -> startOnce((value as Number).toInt())
            26 -> updateIfChanged(value)
            27 -> loadThread(value as ThreadResult)
            else -> {
                // Tracks the number of presses still held; the highlight turns on while the count
                // is above zero and redraws only when that boolean changes.
                val interaction = value as Interaction
                val pressCount = source as Ref.IntRef
                when (interaction) {
                    is PressInteraction.Press -> pressCount.element++
                    is PressInteraction.Release -> pressCount.element--
                    is PressInteraction.Cancel -> pressCount.element--
                }
                val pressed = pressCount.element > 0
                val node = target as PressHighlightNode
                if (node.pressed != pressed) {
                    node.pressed = pressed
                    requestRedraw(node)
                }
            }
        }
    }

    /**
     * Runs the target loader and emits its outcome paired with the request stamp, so downstream
     * can match results to requests.
     */
    private suspend fun refreshState(value: Any?) {
        val downstream = source as FlowCollector<Any?>
        val stamp = value as RequestStamp
        val result = try {
            Result.success((target as suspend () -> Any?).invoke())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        downstream.emit(TestMain2(stamp, result))
    }

    /**
     * Same rule as state 22, but it reads the animatable from the holder; the launched animation
     * rereads holder.offset when it runs.
     */
    private suspend fun updateIfChanged(value: Any?) {
        val offset = value as Offset
        val holder = source as DragOffsetState
        val animated = holder.offset
        if (animated.value.isSpecified && offset.isSpecified && animated.value.y != offset.y) {
            (target as CoroutineScope).launch { holder.offset.animateTo(offset) }
            return
        }
        animated.snapTo(offset)
    }

    /**
     * Emits START the first time a positive count arrives; the BooleanRef keeps later counts,
     * positive or not, from emitting again.
     */
    suspend fun startOnce(count: Int) {
        if (count > 0) {
            val started = target as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (source as FlowCollector<Any?>).emit(Phase.START)
            }
        }
    }

    /**
     * Resets the wallet UI for the new page, then starts the jobs that page needs. Each update
     * runs in order, and a reader can observe the intermediate states.
     */
    suspend fun onPageChanged(page: Page?) {
        val scope = target as CoroutineScope
        val model = source as WalletScreenModel
        val address = model.address
        val uiState = model.uiState
        uiState.update {
            it.copy(page = page, hasViewKey = model.keyStore.read("monero.view_key") != null)
        }
        // An alias is looked up only when there is no page and an address is known.
        val alias = if (page != null || address == null) null else model.lookupAlias(address)
        // The alias is cleared if a page is present in the latest state, so it is not shown
        // alongside a page.
        uiState.update { it.copy(alias = if (it.page == null) alias else null) }
        // Old polling and refresh jobs are cancelled before their status fields are reset, so they
        // do not keep running alongside the new page's jobs.
        model.pollingJob?.cancel()
        uiState.update { it.copy(syncError = null, isSyncing = false, syncStatus = SyncStatus.IDLE) }
        model.refreshJob?.cancel()
        uiState.update { it.copy(lastTransfer = null) }
        if (page != null) {
            model.refreshJob = scope.launch { model.refresh(page) }
        }
        // initialSyncStarted limits syncOnce to the first time a page arrives while an address is
        // known, for the life of the model.
        if (page != null && address != null && !model.initialSyncStarted) {
            model.initialSyncStarted = true
            scope.launch { model.syncOnce(page) }
        }
        if (page != null && page.needsPolling()) {
            model.pollingJob = scope.launch { model.poll(page) }
        }
    }

    /**
     * Builds the thread screen: ancestors, the focus note, and reply branches, each with one
     * preview child and a count of hidden descendants. It then loads profiles and publishes rows
     * and layouts to the UI state.
     */
    suspend fun loadThread(result: ThreadResult) {
        val model = target as ThreadScreenModel
        val reported = model.reportedEvents
        val layout = model.layout
        val uiState = model.uiState
        (source as Ref.BooleanRef).element = true
        var ancestors = result.ancestors
        val focus = result.focus
        val focusId = focus.id
        // A not-found result clears both the items and the UI state, and skips marking the note
        // seen.
        if (result.notFound) {
            model.items = emptyList()
            uiState.update { it.copy(emptyList(), null, null, null, null) }
            return
        }
        if (!model.seenMarked) {
            model.seenMarked = true
            val tracker = model.seenTracker as SeenTracker
            // For a repost, the reposted note's id is marked seen instead of the repost's own id.
            val ids = listOf((focus.repostedNote ?: focus).id)
            tracker.scope.launch { tracker.markSeen(ids, true, true) }
        }
        val replies = result.replies.filter { it.id != focusId }
        val knownIds = replies.map { it.id }.toSet() + focusId
        val byParent = replies.groupBy { it.parentId }
        val isRoot = focus.rootId == null
        // Direct replies to the focus are top level. When the focus has no root, replies whose
        // parent is not among the loaded notes are also treated as top level.
        val topLevel = replies.filter { it.parentId == focusId || isRoot && !knownIds.contains(it.parentId) }
        // Sorting by the boolean puts replies by the focus author first, since false sorts before
        // true, and then orders by creation time.
        val branches = topLevel
            .sortedWith(compareBy({ it.pubkey != focus.pubkey }, { it.createdAt }))
            .map { note ->
                val children = (byParent[note.id] ?: emptyList()).sortedWith(compareBy { it.createdAt })
                val preview = children.firstOrNull { it.pubkey == note.pubkey }
                    ?: children.firstOrNull { it.pubkey == focus.pubkey }
                    ?: children.firstOrNull()
                val seen = HashSet<String>()
                var descendants = 0
                // The shared seen set keeps a child reachable by two paths from being counted
                // twice.
                for (child in byParent[note.id] ?: emptyList()) {
                    descendants += if (seen.add(child.id)) countDescendants(child.id, byParent, seen) + 1 else 0
                }
                // The preview is shown, so it is subtracted from the hidden count. For example, 3
                // descendants with a preview leave 2 hidden and produce a more row.
                ReplyBranch(note, preview, descendants - if (preview != null) 1 else 0)
            }
        val parent = result.parent
        if (parent != null) {
            val parentId = parent.id
            // the direct parent is shown as an ancestor unless it is the focus or already listed
            if (parentId != focusId && ancestors.none { it.id == parentId }) {
                ancestors = ancestors + listOf(LoadedAncestor(parent))
            }
        }
        val ancestorNotes = ancestors.filterIsInstance<LoadedAncestor>().map { it.note }
        val headNotes = ancestorNotes + focus
        val branchNotes = branches.flatMap { listOfNotNull(it.root, it.preview) }
        // Notes are deduplicated by id, so a note that is both an ancestor and a preview gets a
        // single item.
        val visibleNotes = (headNotes + branchNotes).distinctBy { it.id }
        val rows = buildList<Any> {
            ancestors.forEachIndexed { index, ancestor ->
                add(AncestorRow(index > 0, ancestor is MissingAncestor, ancestor.id))
            }
            add(FocusRow(focusId, ancestors.isNotEmpty()))
            for (branch in branches) {
                val note = branch.root
                val preview = branch.preview
                add(ReplyRow(note.id, preview != null, preview != null, note.parentId != focusId))
                if (preview != null) {
                    add(PreviewRow(preview.id))
                }
                if (branch.hiddenCount > 0) {
                    add(MoreRow("more-" + note.id, note.id))
                }
            }
        }
        val profiles = model.profileCache.fetch(visibleNotes.map { it.pubkey })
        // getValue throws NoSuchElementException if the profile fetch returns no entry for a
        // note's pubkey.
        val items = visibleNotes.map { note ->
            ThreadItem(note, profiles.getValue(note.pubkey), profiles.getValue(note.pubkey))
        }
        model.items = items
        val ordered = layout.arrange(focus.id, items.map { model.decorate(it) })
        // The full arrangement and the collapsed form are built from the same decorated items; the
        // collapsed entries are indexed by note id for the UI state.
        val collapsed = layout.collapse(focus.id, model.items.map { model.decorate(it) })
        val byId = collapsed.associateBy { it.note.id }
        uiState.update { it.copy(ordered, focus.id, null, rows, byId) }
        if (!model.repliesReported && ordered.isNotEmpty()) {
            model.repliesReported = true
            DebugLog.level
        }
        // The reported set's add returns false on repeats, so each named case is handled once per
        // model.
        if (result.ancestors.isNotEmpty() && reported.add("thread ancestors shown")) {
            DebugLog.level
        }
        if (result.fromRelays && reported.add("thread relay replies shown")) {
            DebugLog.level
        }
        // Derived state is refreshed only after the UI state update above, and prefetching covers
        // the same notes that were given profiles.
        model.refreshDerived()
        model.prefetcher.prefetch(visibleNotes)
    }
}
