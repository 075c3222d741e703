/*
 * The messages routes of the graph (MainNavGraph): "messages", the conversation list with the
 * message requests folded under the requests row (ScreenLambda tag 2, a lazy list's item drawn
 * in a scrolling column), and "dm/{peer}", the chat
 * with one peer. Both read the account's SessionController (one per account in the activity's
 * view-model store, so its inbox sync runs while the account's shell is up and the Messages tab
 * counts what is unread). The tree holds no screen that arranges the list's parts: the list is the
 * plainest screen over that state. The chat is the first commit's layout (ComposeChatLambda case 0)
 * under a top bar.
 */
package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.produceState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import unnamed.shell.ProfileHandler
import com.melneno.app.R
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import rust.nostr.sdk.PublicKey

/**
 * The session's SessionController, one per session in the enclosing view-model store: an account
 * switched back to has a new session, whose Account (its stores and notification sync) it holds.
 */
@Composable
fun rememberMessages(session: Settings2): SessionController {
    val owner = checkNotNull(LocalViewModelStoreOwner.current)
    return viewModel(owner, "messages:" + session.accountId + "@" + System.identityHashCode(session), k22.s(owner, currentComposer))
}

/** The conversation list: conversations first, then the requests row, which shows the requests when opened. */
@Composable
fun MessagesScreen(controller: SessionController, openChat: (String) -> Unit) {
    val state by controller.sessionManager.state.collectAsState()
    val expanded = remember { mutableStateOf(false) }
    val requestsRow = remember { mutableStateOf(MessagesListState(0, emptyList<nu0>())) }
    requestsRow.value = MessagesListState(0, state.requests.map { nu0(nu0.Counts(if (it.conversation.last.outgoing) 0 else 1)) })
    val header = remember { ScreenLambda(expanded, requestsRow, 2.toByte()) }
    // The new-message button (ComposeLambda2 kind 18) opens the new-message sheet.
    val newMessage = remember { mutableStateOf<Any?>(false) }
    val fab = remember { ComposeLambda2(ComposeLambda2Kinds.Message(mutableStateOf(0f)), newMessage, 18.toByte()) }
    Box(Modifier.fillMaxSize()) {
    Column(Modifier.fillMaxSize()) {
        Text(
            stringResource(R.string.messages_title), Modifier.padding(16.dp).testTag("messages-title"),
            style = MaterialTheme.typography.titleLarge,
        )
        if (state.error != null) {
            Text(stringResource(R.string.messages_error_load), Modifier.padding(horizontal = 16.dp).testTag("messages-error"))
        }
        if (!state.isLoading && state.conversations.isEmpty() && state.requests.isEmpty()) {
            Text(stringResource(R.string.messages_empty), Modifier.padding(16.dp).testTag("messages-empty"))
        }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).testTag("messages-list")) {
            for (item in state.conversations) ConversationRow(item, openChat)
            if (state.requests.isNotEmpty()) {
                header.invoke(RowScope, currentComposer, 0)
                if (expanded.value) {
                    for (item in state.requests) ConversationRow(item, openChat)
                }
            }
        }
    }
        Box(Modifier.align(Alignment.BottomEnd).padding(16.dp)) {
            @Suppress("UNCHECKED_CAST")
            (fab as (Composer, Int) -> Any?).invoke(currentComposer, 0)
        }
    }
    if (newMessage.value == true) NewMessageSheet({ newMessage.value = false }, openChat)
}

/**
 * The new-message sheet (ComposeBlockLambda kind 4): the name or key typed is looked up in the
 * account's profile index (an npub or hex key stands for itself, named once its profile is known);
 * a pick opens its chat. No match shows "messages_new_none".
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NewMessageSheet(close: () -> Unit, openChat: (String) -> Unit) {
    val context = LocalContext.current
    val account = remember { Bookmarks.account(context) }
    val focus = remember { FocusRequester() }
    val query = remember { mutableStateOf<Any?>("") }
    val typed = (query.value as String).trim()
    val results = produceState<List<Profile>?>(null, typed) {
        val key = runCatching { PublicKey.parse(typed.removePrefix("nostr:")).toHex() }.getOrNull()
        value = if (typed.isEmpty()) null else runCatching {
            val found = account.hashtagSearch.searchProfiles(20, typed, emptyList()).notes.filterIsInstance<Profile>()
            listOfNotNull(key?.let { Profile.Companion.fromPubkey(it) }) + found.filter { it.pubkey != key }
        }.getOrElse { if (it is CancellationException) throw it else null }
        // A typed key's row names its account once its profile is known, as the chat's title does.
        val named = key?.let { runCatching { account.profileLoader.load(listOf(it))[it] }.getOrNull() } ?: return@produceState
        value = value?.map { if (it.pubkey == key) named else it }
    }
    val body = remember { ComposeBlockLambda(focus, query, { profile: Any? -> close(); openChat((profile as Profile).pubkey) }, results, 4.toByte()) }
    ModalBottomSheet(close) {
        @Suppress("UNCHECKED_CAST")
        (body as (Any?, Composer, Int) -> Any?).invoke(this, currentComposer, 0)
    }
    LaunchedEffect(Unit) { runCatching { focus.requestFocus() } }
}

/** The list's rows stand in a scrolling column; a row's parent is the list, which fills the screen. */
private object RowScope : LazyItemScope {
    override fun Modifier.fillParentMaxSize(fraction: Float): Modifier = fillMaxSize(fraction)
    override fun Modifier.fillParentMaxWidth(fraction: Float): Modifier = fillMaxWidth(fraction)
    override fun Modifier.fillParentMaxHeight(fraction: Float): Modifier = fillMaxHeight(fraction)
}

/** One conversation: the peer's name and the latest message; a tap opens the chat. */
@Composable
private fun ConversationRow(item: ConversationUi, openChat: (String) -> Unit) {
    Column(
        Modifier.fillMaxWidth().clickable { openChat(item.conversation.pubkey) }.padding(16.dp, 12.dp)
            .testTag("conversation-" + item.conversation.pubkey),
    ) {
        Text(item.profile.label, style = MaterialTheme.typography.titleSmall)
        Text(item.conversation.last.content, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/**
 * The chat with [peer] (hex or npub): the first commit's chat layout (ComposeChatLambda kind 0)
 * under a top bar with the peer's name: the messages exchanged (newest at the bottom), the input
 * and the send button, which is enabled only for a text that isn't blank while no send runs. A
 * send that fails shows the chat's send error (ChatSender) on the screen's snackbar, and the
 * failed message's Retry sends it again through ChatSender.retrySend.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatScreen(controller: SessionController, peer: String) {
    val chats = controller.sessionManager
    val account = controller.config
    val peerHex = remember(peer) { runCatching { PublicKey.parse(peer).toHex() }.getOrDefault(peer) }
    val sender = remember(peerHex) {
        ChatSender(
            peerHex, "", Any(), Clock { System.currentTimeMillis() / 1000 }, Any(), Any(), account.syncScheduler,
            ActivityCounter(), Any(), account.relayPool, Any(),
        )
    }
    val chatState by sender.messages.collectAsState()
    val list by chats.state.collectAsState()
    val changes by chats.changes.collectAsState()
    var messages by remember(peerHex) { mutableStateOf<List<MessageRecord>?>(null) }
    val context = LocalContext.current.applicationContext
    LaunchedEffect(peerHex, changes) {
        messages = chats.messagesWith(peerHex)
        // The chat is read: the DM notifications go (DmNotificationCleanup kind 3).
        @Suppress("UNCHECKED_CAST")
        (DmNotificationCleanup(SettingsController(context, KeyValueStore(context)), null, 3) as suspend () -> Unit)()
    }
    val sending = remember(peerHex) { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // A peer no conversation holds yet (a new message) is named from the account's profiles.
    val known by produceState<Profile?>(null, peerHex) {
        value = runCatching { Bookmarks.account(context).profileLoader.load(listOf(peerHex))[peerHex] }.getOrNull()
    }
    val profile = list.profiles[peerHex] ?: known ?: Profile.Companion.fromPubkey(peerHex)
    val uiState = remember(peerHex) { mutableStateOf<Any?>(null) }
    uiState.value = ChatUiState(profile, messages.orEmpty(), messages == null, sending.value, chatState.error)
    val loadingOlder = remember { mutableStateOf(false) }
    val input = remember(peerHex) { mutableStateOf<Any?>("") }
    val listState = rememberLazyListState()
    val callbacks = remember(peerHex) {
        ChatCallbacks(
            { text ->
                sending.value = true
                scope.launch {
                    sender.onSendResult(sender.retrySend(MessageState.FAILED) { chats.send(peerHex, text) ?: MessageState.FAILED })
                    sending.value = false
                }
            },
            { message -> scope.launch { sender.onSendResult(sender.retrySend(MessageState.FAILED) { chats.retry(message) ?: MessageState.FAILED }) } },
        )
    }
    val none = remember { { _: Any? -> } }
    val content = remember(peerHex, messages) {
        ComposeChatLambda(
            listState, messages.orEmpty(), loadingOlder, { message: Any? -> callbacks.retry(message as MessageRecord) }, none, none,
            { _: Any?, _: Any? -> }, none, callbacks, uiState, input,
        )
    }
    val snackbar = remember { SnackbarHostState() }
    val error = chatState.error?.let { stringResource(it.id) }
    LaunchedEffect(error) { if (error != null) snackbar.showSnackbar(error) }
    Scaffold(
        topBar = { TopAppBar(title = { Text(profile.label, Modifier.testTag("chat-title"), maxLines = 1, overflow = TextOverflow.Ellipsis) }) },
        snackbarHost = { SnackbarHost(snackbar) { data -> Snackbar(data, Modifier.testTag("chat-error")) } },
    ) { padding ->
        @Suppress("UNCHECKED_CAST")
        (content as (Any?, Composer, Int) -> Unit)(padding, currentComposer, 0)
    }
}

/**
 * Opens the route a notification's tap left in the shell's pending-route store (the handler's
 * navStore, which ProfileScreen fills from the session's pendingRoute and HandlerEffects from a
 * later tap): a conversation's chat, once the graph is up.
 */
@Composable
fun OpenPendingRoute(navController: NavController) {
    val handler = TranslationTools.LocalProfileHandler.current as? ProfileHandler ?: return
    val pending by handler.navStore.k.collectAsState()
    LaunchedEffect(pending) {
        val route = pending?.route ?: return@LaunchedEffect
        handler.navStore.k.value = null
        navController.navigate(route)
    }
}
