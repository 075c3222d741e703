/*
 * MainNavGraph's "muted-threads" entry (the settings' muted threads): the threads the account's mute
 * list names (its public "e" entries, kind 10000, as FollowSync.updateMute writes them for the note
 * menus' thread mutes), each as its root note's text where a relay has it, with "Unmute thread".
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melneno.app.R
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey

@Composable
fun MutedThreadsPage() {
    val context = LocalContext.current
    val account = remember { Bookmarks.account(context) }
    // Counts successful unmutes. It is the producer's key, so each increase refetches the mute
    // list, and the unmuted thread drops out of the next result.
    var changes by remember { mutableStateOf(0) }
    // Starts as null while the first fetch runs. Any exception inside the fetch becomes an empty
    // list rather than an error.
    val threads by produceState<List<BookmarkEntry>?>(null, changes) {
        value = runCatching {
            // Matches the account's own kind 10000 events, limited to one, which is its newest
            // mute list.
            val filter = Filter().kind(Kind(10000u)).author(PublicKey.parse(account.pubkey)).limit(1u)
            // The events this call returns are not used here. The next line separately asks the
            // relay manager for the latest event matching the same filter.
            account.relayManager.fetchEvents(filter, Duration.ofSeconds(8))
            // Takes the second entry of each "e" tag, so ["e", id, …] yields id. It skips other
            // tag names and tags with fewer than two entries. With no event, the list is empty.
            val ids = account.relayManager.fetchLatestEvent(filter).firstOrNull()?.tags()?.toVec()
                ?.map { it.asVec() }?.filter { it.size >= 2 && it[0] == "e" }?.map { it[1] }.orEmpty()
            BookmarkResolver(account.relayManager, MutableStateFlow(BookmarkRefs(emptyList()))).resolveReferences(ids.map(::BookmarkRef), true)
        }.getOrDefault(emptyList())
    }
    Column(Modifier.fillMaxSize().testTag("muted-threads")) {
        Text(stringResource(R.string.settings_muted_threads), Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
        // Null means the fetch has not finished, so the column shows only the title.
        val shown = threads ?: return@Column
        if (shown.isEmpty()) Text(stringResource(R.string.mute_settings_empty), Modifier.padding(16.dp))
        LazyColumn(Modifier.fillMaxSize()) {
            items(shown, key = { it.id }) { thread ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                    // Without a resolved note, the row shows the first 16 characters of the id
                    // followed by an ellipsis.
                    Text(thread.bookmarkItem?.text ?: thread.id.take(16) + "…", Modifier.weight(1f), maxLines = 2)
                    // Removes the thread's "e" entry. The counter only increases when updateMute
                    // returns true, so after a failed unmute the row stays.
                    TextButton(
                        { account.runtime.scope.launch { if (account.connectivity.updateMute("e", thread.id, false)) changes++ } },
                        Modifier.testTag("unmute-thread-" + thread.id.take(8)),
                    ) { Text(stringResource(R.string.unmute_thread)) }
                }
            }
        }
    }
}
