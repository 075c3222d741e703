/*
 * A note's state as the first commit's action row (NoteSheetsKt.renderNoteSheet, NoteActionsRow)
 * shows it, read from the logged-in account: whether the account liked it (and with which
 * reaction), reposted or bookmarked it, and its reply, repost and reaction counts (the account's
 * count store, SubscriptionManager, which the feed asks to count the notes it shows). The row's
 * reactions picked in its emoji sheet go out through the account's note actions, its quote opens
 * the composer (LinkNavigator kind 2) where the screen's navigator has that route.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.flow.MutableStateFlow

object NoteCardState {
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
        return NoteUi(
            note, author, item?.repostedProfile ?: author, liked?.contains(note.id) == true, reactions?.get(note.id) as String?,
            reposted?.contains(note.id) == true, null, false, false, true, bookmarks?.synced?.contains(note.id) == true, true,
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
