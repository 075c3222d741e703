package unnamed

import com.melneno.app.data.PendingTip
import com.melneno.app.data.TipQueue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.compose.ui.geometry.Offset as PackedFloatPair
import androidx.compose.foundation.interaction.Interaction as UserInteraction
import androidx.compose.foundation.interaction.DragInteraction.Start as InteractionStart
import androidx.compose.foundation.interaction.DragInteraction.Stop as InteractionStop
import androidx.compose.foundation.interaction.DragInteraction.Cancel as InteractionCancel

/** Collector shared by several flows; [kind] selects which one this instance serves. */
class ThreadFeedCollector(val owner: Any?, val target: Any?, val kind: Byte) : FlowCollector<Any?> {

    /**
     * Builds the kind-4 collector, which holds the repository as owner and the downstream
     * collector as target.
     */
    constructor(upstream: FlowCollector<Any?>, owner: TipSyncRepository) : this(owner, upstream, 4)

    /**
     * Emits SharingCommand.START the first time a positive count arrives. The shared BooleanRef
     * owner makes later positive counts do nothing, and a count of zero or less never stops
     * sharing.
     */
    suspend fun startIfNeeded(i: Int) {
        if (i > 0) {
            val started = owner as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (target as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    /**
     * Turns a ThreadView into view-model state: it marks the owner flag, handles a gone thread,
     * builds layout rows and deduplicated note holders, then pushes everything into uiState in a
     * single update.
     */
    suspend fun buildThreadState(view: ThreadView) {
        val vm = target as ThreadViewModel2
        val shownEvents = vm.shownEvents
        val arranger = vm.arranger
        val uiState = vm.uiState
        (owner as Ref.BooleanRef).element = true
        var ancestors: List<ThreadAncestor> = view.ancestors
        val focused = view.focused
        val focusedId = focused.id
        // A gone thread clears both the items and the shown notes, then returns before any
        // subscription, row building or logging happens.
        if (view.gone) {
            val empty = emptyList<NoteHolder>()
            vm.items = empty
            uiState.update { it.copy(notes = empty, error = null) }
            return
        }
        // The subscription runs once per view model, and it targets the reposted note's id when
        // the focused note is a repost.
        if (!vm.loaded) {
            vm.loaded = true
            val repost = focused.repostOf
            val list = listOf((repost ?: focused).id)
            (vm.noteSubscriber as NoteSubscriptionManager).subscribe(list, true, true)
        }
        val replyPairs = pairReplies(focused, view.replies)
        var root = view.root
        if (root != null) {
            val rootId = root.id
            // The root is only prepended when it is neither the focused note nor already an ancestor.
            if (rootId == focusedId || ancestors.any { it.id == rootId }) {
                root = null
            }
            if (root != null) {
                // Because the root is placed first, it becomes index 0, so its AncestorRow is the
                // one that gets false as its first flag.
                ancestors = listOf(LoadedAncestor(root)) + ancestors
            }
        }
        val ancestorNotes = ancestors.filterIsInstance<LoadedAncestor>().map { it.note }
        val threadNotes = ancestorNotes + focused
        val replyNotes = replyPairs.flatMap { listOfNotNull(it.reply, it.nestedReply) }
        // distinctBy keeps the first occurrence of each id. A reply that is also an ancestor
        // therefore keeps its ancestor position, and the order stays ancestors, focused, then
        // replies.
        val uniqueNotes = (threadNotes + replyNotes).distinctBy { it.id }
        val rows = buildList {
            // Every ancestor after the first gets true as its first flag. The second flag is true
            // only for MissingAncestor entries.
            ancestors.forEachIndexed { index, ancestor ->
                add(AncestorRow(index > 0, ancestor is MissingAncestor, ancestor.id))
            }
            add(FocusedRow(focusedId, ancestors.isNotEmpty()))
            for (pair in replyPairs) {
                val reply = pair.reply
                val replyId = reply.id
                val nested = pair.nestedReply
                // The second and third flags both record whether a nested reply follows. The last
                // flag is true when the reply answers some note other than the focused one.
                add(ReplyRow(reply.id, nested != null, nested != null, reply.replyToId != focusedId))
                if (nested != null) {
                    add(NestedReplyRow(nested.id))
                }
                if (pair.hiddenCount > 0) {
                    // The row id is built from the reply id, for example "more-abc" for reply
                    // "abc".
                    add(MoreRepliesRow("more-$replyId", replyId))
                }
            }
        }
        val profiles = vm.profileRepository.loadProfiles(uniqueNotes.map { it.pubkey })
        // getValue throws NoSuchElementException if the loaded profile map has no entry for a
        // note's pubkey.
        val items = uniqueNotes.map { note ->
            NoteHolder(note, profiles.getValue(note.pubkey), profiles.getValue(note.pubkey))
        }
        vm.items = items
        vm.ancestorIds = ancestorNotes.mapTo(HashSet()) { it.id }
        // The arranger needs ancestorIds from the line above, so that line must run first.
        val arranged = arranger.arrange(vm.items.map { vm.toThreadItem(it) }, focused.id, vm.ancestorIds)
        val holdersById = arranger.groupForFocus(focused.id, vm.items.map { vm.toThreadItem(it) })
            .associateBy { it.note.id }
        val pointers = ancestors.filterIsInstance<PointerAncestor>()
            .associateBy({ it.pointer.key() }, { it.pointer })
        uiState.update {
            it.copy(
                notes = arranged,
                focusedId = focused.id,
                error = null,
                rows = rows,
                notesById = holdersById,
                pointers = pointers
            )
        }
        if (!vm.threadShown && arranged.isNotEmpty()) {
            vm.threadShown = true
            // reads the log level; nothing is logged here
            DebugLog.level
        }
        // shownEvents.add returns true only the first time a label is added, so each label's
        // branch runs at most once per set.
        if (view.ancestors.isNotEmpty() && shownEvents.add("thread ancestors shown")) {
            DebugLog.level
        }
        if (view.hasRelayReplies && shownEvents.add("thread relay replies shown")) {
            DebugLog.level
        }
        // refresh and record run after the uiState update, and record receives the same
        // deduplicated notes that were shown.
        vm.refresh()
        vm.noteSink.record(uniqueNotes)
    }

    /**
     * Chooses the behaviour from kind and casts owner, target and value to the types that branch
     * expects. Any kind above 6 falls through to message dispatch.
     */
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> startIfNeeded((value as Number).toInt())
            1 -> {
                val offset = value as PackedFloatPair
                val packed = offset.packedValue
                val holder = owner as OffsetAnimationHolder
                val animation = holder.offsetAnimation
                // Animate only when both values are specified and their second component differs.
                if (((animation.currentValue() as PackedFloatPair).packedValue and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (packed and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animation.currentValue() as PackedFloatPair).packedValue and 0xffffffffL).toInt()) !=
                    Float.fromBits((0xffffffffL and packed).toInt())
                ) {
                    (target as CoroutineScope).launch { holder.animateOffsetTo(packed) }
                } else {
                    // The animation snaps when either value fails the masked comparison or when
                    // the low 32 bits of both values, read as Floats, are equal.
                    animation.snapTo(offset)
                }
            }
            2 -> buildThreadState(value as ThreadView)
            3 -> {
                val interaction = value as UserInteraction
                // The owner counts the interactions currently in progress. For example, two starts
                // and one stop leave 1, so the node stays active. A cancel decrements the count
                // just as a stop does.
                val activeCount = owner as Ref.IntRef
                if (interaction is InteractionStart) {
                    activeCount.element++
                } else if (interaction is InteractionStop) {
                    activeCount.element--
                } else if (interaction is InteractionCancel) {
                    activeCount.element--
                }
                val active = activeCount.element > 0
                val node = target as ActiveStateNode
                // The node is invalidated only when its active flag actually changes.
                if (node.active != active) {
                    node.active = active
                    invalidateNode(node)
                }
            }
            4 -> {
                val repository = owner as TipSyncRepository
                val upstream = target as FlowCollector<Any?>
                // The repository clock gives the current time in milliseconds as a Long, and
                // TipQueue.pending uses it to select the tips that are due.
                val due = TipQueue.pending(value as List<PendingTip>, (repository.clock.now() as Number).toLong())
                // A tip is kept only if it has a recipient, an invoice, and at least one relay
                // across its combined relay lists.
                val ready = due.filter { tip ->
                    tip.recipient != null && tip.invoice != null &&
                        (tip.relays + tip.fallbackRelays).toSet().toList().distinct().isNotEmpty()
                }
                upstream.emit(ready)
            }
            5 -> {
                val incoming = value as Map<String, Any?>
                val statuses = (owner as TipSyncRepository).statuses
                val batch = target as TipBatch
                // Every key owned by this batch is dropped before the incoming map is added.
                // Incoming entries win, so a batch's stale keys never survive.
                statuses.update { current ->
                    current.filterKeys { key -> !batch.items.containsKey(key) } + incoming
                }
            }
            6 -> {
                val incoming = value as Map<String, Any?>
                val repository = owner as TipSyncRepository
                val walletKey = target as WalletKey
                val merged = LinkedHashMap<String, Any?>()
                // The batches map is read under its own lock. When batches share a key, the later
                // batch in iteration order overwrites the earlier one.
                synchronized(repository.batches) {
                    for (batch in repository.batches.values) {
                        merged.putAll(batch.items)
                    }
                }
                // On the right of the plus, merged batch items override incoming entries that have
                // the same key.
                repository.persist(walletKey, incoming + merged)
            }
            else -> (owner as MessageDispatcher).dispatch(target as DispatchTarget, value as DispatchMessage)
        }
    }
}
