/*
 * A note's state as the first commit's action row (NoteSheetsKt.renderNoteSheet, NoteActionsRow)
 * shows it, read from the logged-in account: whether the account liked it (and with which
 * reaction), reposted or bookmarked it, and its reply, repost and reaction counts (the account's
 * count store, SubscriptionManager, which the feed asks to count the notes it shows). The row's
 * reactions picked in its emoji sheet go out through the account's note actions, its quote opens
 * the composer (LinkNavigator kind 2) where the screen's navigator has that route. The row's tips:
 * its tips chip (sum and count) from the receipts (kind 9739) the screen's tip watcher read
 * ([LocalTips]: the feed's [feedTips], the profile's own), opening the screen's tippers sheet; its
 * tip button shows the account's own tip on the note pending while the tip waits in the pending
 * tips (TipsPendingStore), and tipped once its receipt came (TipArrivals marks it delivered, or
 * the watcher read the account's own receipt, TipSyncRepository's zappedByMe).
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.melneno.app.MelnenoApp
import com.melneno.app.data.PendingTip
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.flow.MutableStateFlow

/** The tips a screen's tip watcher read for its notes ([received]: ZapSummary by note id), and how its cards open a note's tippers ([open]). */
class CardTips(@JvmField val received: State<*>, @JvmField val open: (Note) -> Unit)

/** An account's feed tips: one tip sync in the session's scope, its watcher and its tippers (TipService). */
class FeedTips(account: Account, graph: AppComponent) {
    private val sync = TipSheet.factoryOf(account, graph).createTipSyncRepository(account.runtime.scope)
    @JvmField val watcher = TipWatcher(sync, account, account.runtime.scope)
    @JvmField val tippers = TipService(sync, account.relayManager)
}

object NoteCardState {
    /** The screen's tips for its cards; none where the screen reads no tips. */
    @JvmField val LocalTips = compositionLocalOf<CardTips?> { null }

    private val feedTips = java.util.WeakHashMap<Account, FeedTips>()

    /** [account]'s feed tips, made once per account. */
    fun feedTips(account: Account, graph: AppComponent): FeedTips = synchronized(feedTips) { feedTips.getOrPut(account) { FeedTips(account, graph) } }

    /** The logged-in account, or null while none is (a card drawn outside a session). */
    @Composable
    fun account(): Account? {
        val context = LocalContext.current
        return remember { runCatching { Bookmarks.account(context) }.getOrNull() }
    }

    /** [note]'s state for its row: [item] gives the authors' profiles (a bare profile while unknown). */
    @Composable
    fun ui(item: NoteItem?, note: Note, account: Account?): NoteUi {
        val context = LocalContext.current
        val none = remember { MutableStateFlow<Any?>(null) }
        val liked = (account?.noteStates?.likedIds?.state ?: none).collectAsState().value as Set<*>?
        val reactions = (account?.noteStates?.reactionContents?.state ?: none).collectAsState().value as Map<*, *>?
        val reposted = (account?.noteStates?.bookmarkedIds?.state ?: none).collectAsState().value as Set<*>?
        val counts = (account?.noteCounts?.state ?: none).collectAsState().value as Map<*, *>?
        val bookmarks = remember(account) { account?.lists?.bookmarks(context.applicationContext)?.state ?: none }.collectAsState().value as Snapshot?
        val author = item?.profile ?: Profile(note.pubkey, null, null, null, null, null, null, null)
        val count = counts?.get(note.id) as EventCounts?
        val receipts = LocalTips.current?.received?.value as Map<*, *>?
        val zaps = (receipts?.get(note.id) as ZapSummary?)?.zaps.orEmpty()
        val pending = remember(account) {
            val graph = (context.applicationContext as? MelnenoApp)?.generatedComponent() as AppComponent?
            if (account == null || graph == null) none else (graph.tipsPendingStoreProvider.get() as TipsPendingStore).tipsPending
        }.collectAsState(null).value as List<*>?
        val ownTips = pending.orEmpty().filterIsInstance<PendingTip>().filter { it.noteId == note.id && it.ownerPubkey == account?.pubkey }
        val tips = zaps.takeIf { it.isNotEmpty() }?.let { NoteTips(it.size, it.sumOf { zap -> zap.amount ?: 0L }, it.all { zap -> zap.amount != null }) }
        val tipped = ownTips.any { it.deliveredAt != null } || zaps.any { it.senderPubkey != null && it.senderPubkey == account?.pubkey }
        return NoteUi(
            note, author, item?.repostedProfile ?: author, liked?.contains(note.id) == true, reactions?.get(note.id) as String?,
            reposted?.contains(note.id) == true, tips, ownTips.any { it.deliveredAt == null }, tipped, true, bookmarks?.synced?.contains(note.id) == true, true,
            count?.let { NoteCounts(it.replies, it.reposts, it.reactions) }, note.pubkey == account?.pubkey, false,
        )
    }

    /** A reaction picked in the row's emoji sheet: a kind 7 with [emoji] for [note]; a refusal shows as a toast. */
    fun react(context: Context, account: Account?, note: Note, emoji: String) {
        account?.eventStore?.reactWith(note, emoji) { message ->
            Toast.makeText(context, resolveText(message as NotificationText, context), Toast.LENGTH_SHORT).show()
        }
    }
}
