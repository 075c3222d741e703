/*
 * MainNavGraph's "list/{address}" and "list-edit?address=&add=" entries (mm3, FeedHeader and
 * LinkNavigator open the list; LinkNavigator kinds 8 and 19 the editor, ListEditRoute builds its
 * route): the plainest pages over the account's people lists (Account.eventRepository, kind 30000)
 * while the first commit's list screen (ListComposablesKt, ListScreenContent over the ListViewModel
 * they call) stays out. The list page shows the list's name, description and members (each opens
 * its profile) and, for an own list, "Edit"; the editor edits the name and takes a member's key
 * (npub or hex, or the route's add=) and saves the list.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melneno.app.R
import com.melneno.nostr.model.ListAddress
import kotlinx.coroutines.launch
import rust.nostr.sdk.PublicKey

/** The list at [address] ("kind:pubkey:identifier"), loaded from the relays; null once none was found. */
@Composable
private fun loadedList(account: Account, address: ListAddress?): Pair<Boolean, FeedRequest?> {
    val loaded by produceState<Pair<Boolean, FeedRequest?>>(false to null, address) {
        value = true to address?.let { runCatching { account.eventRepository.loadList(it, true) }.getOrNull() }
    }
    return loaded
}

@Composable
fun ListPage(address: String, openProfile: (String) -> Unit, openEdit: (ListAddress) -> Unit) {
    val context = LocalContext.current
    val account = remember { Bookmarks.account(context) }
    val listAddress = remember(address) { ListAddress.parse(address) }
    val (loaded, list) = loadedList(account, listAddress)
    val names by produceState<Map<String, String>>(emptyMap(), list) {
        val members = list?.members.orEmpty()
        value = runCatching { account.profileLoader.load(members).mapValues { it.value.getLabel() } }.getOrDefault(emptyMap())
    }
    Column(Modifier.fillMaxSize().padding(16.dp).testTag("list-screen")) {
        if (list == null) {
            if (loaded) Text(stringResource(R.string.list_unavailable))
            return@Column
        }
        Text(list.name.ifBlank { stringResource(R.string.list_untitled) }, style = MaterialTheme.typography.headlineSmall)
        list.description?.let { Text(it, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyMedium) }
        if (list.author == account.pubkey && !list.readOnly) {
            TextButton({ openEdit(list.address) }, Modifier.testTag("list-edit")) { Text(stringResource(R.string.list_edit)) }
        }
        if (list.members.isEmpty()) Text(stringResource(R.string.list_no_members), Modifier.padding(top = 8.dp))
        LazyColumn(Modifier.fillMaxSize()) {
            items(list.members, key = { it }) { member ->
                Text(
                    names[member] ?: member.take(16) + "…",
                    Modifier.fillMaxWidth().clickable { openProfile(member) }.padding(vertical = 12.dp).testTag("list-member-" + member.take(8)),
                )
            }
        }
    }
}

@Composable
fun ListEditPage(address: String?, add: String?, done: () -> Unit) {
    val context = LocalContext.current
    val account = remember { Bookmarks.account(context) }
    val listAddress = remember(address) { address?.let { ListAddress.parse(it) } }
    val (loaded, list) = loadedList(account, listAddress)
    if (listAddress != null && list == null) {
        if (loaded) Text(stringResource(R.string.list_unavailable), Modifier.padding(16.dp))
        return
    }
    var name by remember(list) { mutableStateOf(list?.name.orEmpty()) }
    var member by remember { mutableStateOf(add.orEmpty()) }
    var failed by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().padding(16.dp).testTag("list-editor")) {
        Text(stringResource(if (list == null) R.string.list_create else R.string.list_edit_title), style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth().padding(top = 8.dp).testTag("list-edit-name"), singleLine = true)
        OutlinedTextField(member, { member = it }, Modifier.fillMaxWidth().padding(top = 8.dp).testTag("list-edit-member"), singleLine = true)
        if (failed) Text(stringResource(R.string.list_save_failed), color = MaterialTheme.colorScheme.error)
        Button({
            val key = member.trim().takeIf { it.isNotEmpty() }?.let { runCatching { PublicKey.parse(it).toHex() }.getOrNull() }
            val members = (list?.members.orEmpty() + listOfNotNull(key)).distinct()
            val now = System.currentTimeMillis() / 1000
            val edited = list?.copy(name = name, members = members)
                ?: FeedRequest(ListAddress(30000, account.pubkey, "list-$now"), name, null, members, false, account.pubkey, now, false, emptyList(), "")
            account.runtime.scope.launch {
                val result = runCatching { account.eventRepository.saveList(edited) }.getOrDefault(ListWriteResult.Failed)
                if (result == ListWriteResult.Success) kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { done() } else failed = true
            }
        }, Modifier.padding(top = 8.dp).testTag("list-save")) { Text(stringResource(R.string.list_save)) }
    }
}
