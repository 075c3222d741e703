/*
 * The feed's header as the first commit draws it (PinnedListContent): the account's name, the
 * relays' status dot and sheet, the "Feed" button, the settings gear (the settings graph), the Tor
 * banner and the account's pinned lists, over the feed's list. The header's states are
 * kept here: the relays as the sheet lists them (jn5 entries: each relay of the session with its
 * connection state), the account's profile, the sheet's open flag and the pinned lists, with the
 * pinned tabs' store over the account's synced feed tabs (FeedTabsSync).
 */
package unnamed

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.melneno.app.MelnenoApp
import com.melneno.nostr.model.ListAddress
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/** [content] (the feed's list) below the feed's header, which PinnedListContent draws. */
@Composable
fun FeedWithHeader(
    session: Settings2,
    navController: NavController,
    openProfile: (String) -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        FeedHeader(session.session, navController, openProfile)
        Box(Modifier.weight(1f), content = content)
    }
}

@Composable
private fun FeedHeader(session: LoggedInSession, navController: NavController, openProfile: (String) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val relays = remember(session) {
        session.relayStore.relaysFlow().combine(session.relayState.connected) { all, up ->
            all.map { jn5(it, if (it in up) RelayConnectionState.CONNECTED else RelayConnectionState.CONNECTING) }
        }
    }.collectAsState(emptyList())
    // The tabs are synced with the account's relays as the session has them now.
    val urls = relays.value.map { it.a }
    val lists = remember(session, urls) {
        val graph = (context.applicationContext as MelnenoApp).generatedComponent() as AppComponent
        val engine = session.engine
        val tabs = FeedTabsSync(
            engine.relayManager, engine.relayManager.relayPool!!, graph.feedTabsStoreProvider.get() as FeedTabsStore,
            urls, scope, DebugListWriteLog,
        )
        ListsViewModel(session.pubkey, scope, { _, _ -> }, PinnedListStore(scope, tabs))
    }
    val profile = remember(session) { session.profiles.flowOf(session.pubkey) }.collectAsState(Profile.Companion.empty(session.pubkey))
    val pinned = remember { mutableStateOf(PinnedListsState(emptyList<Any>(), null)) }
    // The account's pinned lists: its feed tabs that name a list, in the tabs' saved
    // order, each by its address and title (the list's event as the list screen reads it: its
    // title or name tag); a tab shows the list's identifier while its title is unknown.
    val titles = remember(session) { HashMap<ListAddress, String>() }
    LaunchedEffect(session) {
        val store = ((context.applicationContext as MelnenoApp).generatedComponent() as AppComponent).feedTabsStoreProvider.get() as FeedTabsStore
        store.preferences.collectLatest {
            val snapshot = store.loadTabs(session.pubkey)
            val tabs = snapshot?.tabs.orEmpty()
            val order = snapshot?.order.orEmpty().filter { it in tabs }
            val lists = (order + (tabs - order.toSet())).mapNotNull { ListAddress.parse(it) }.filter { it.kind in ListAddress.kinds }
            fun show() {
                pinned.value = PinnedListsState(lists.map { RemoteUserList(it, titles[it] ?: it.identifier) }, pinned.value.selected)
            }
            show()
            val account = runCatching { Bookmarks.account(context) }.getOrNull() ?: return@collectLatest
            for (address in lists) {
                val list = runCatching { account.readList(address) }.getOrNull() ?: continue
                titles[address] = list.name.ifBlank { address.identifier }
                show()
            }
        }
    }
    val settingsEnabled = remember { mutableStateOf(true) }
    val relaysShown = remember { mutableStateOf(false) }
    val content = remember(lists, navController) {
        PinnedListContent(
            // The "Feed" button and a pinned list's tab: the open tab's list, if one is open.
            {
                val open = pinned.value.selected
                if (open != null && navController.hasRoute("list/")) navController.navigate("list/" + Uri.encode(open.toString()))
            },
            { navController.navigate("settings-graph") },
            { pubkey: Any? -> if (navController.hasRoute("profile/")) openProfile(pubkey as String) },
            lists,
            { relaysShown.value = false; navController.navigate("settings/" + SettingsPage.RELAYS.o) },
            pinned, { _: Any? -> }, relays, profile, settingsEnabled, relaysShown,
        )
    }
    content.invoke(currentComposer, 0)
}

/** Whether the graph has a destination whose route starts with [prefix]. */
private fun NavController.hasRoute(prefix: String): Boolean = graph.any { it.route?.startsWith(prefix) == true }
