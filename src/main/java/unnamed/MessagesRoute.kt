/*
 * The messages routes of the graph (MainNavGraph): "messages", the conversation list with the
 * message requests folded under the requests row (ScreenLambda tag 2, a lazy list's item drawn
 * in a scrolling column), and "dm/{peer}", the chat
 * with one peer. Both read the account's SessionController (one per account in the activity's
 * view-model store, so its inbox sync runs while the account's shell is up and the Messages tab
 * counts what is unread). The tree holds no screen that arranges the list's parts, and the chat's
 * own layout (ComposeChatLambda case 0) is not in the build yet: these are the plainest screens
 * over the same state, with the chat layout's test tags (chat-list, chat-input, chat-send).
 */
package unnamed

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
    val requestsRow = remember { mutableStateOf(fv0(0, emptyList<nu0>())) }
    requestsRow.value = fv0(0, state.requests.map { nu0(nu0.Counts(if (it.conversation.last.outgoing) 0 else 1)) })
    val header = remember { ScreenLambda(expanded, requestsRow, 2.toByte()) }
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
 * The chat with [peer] (hex or npub): the messages exchanged, oldest first, and the input row;
 * send is enabled only for a text that isn't blank while no send runs, and a send that fails
 * shows the chat's send error (ChatSender); a failed message has a retry that sends it again.
 */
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
    var messages by remember(peerHex) { mutableStateOf(emptyList<MessageRecord>()) }
    val context = LocalContext.current.applicationContext
    LaunchedEffect(peerHex, changes) {
        messages = chats.messagesWith(peerHex)
        // The chat is read: the DM notifications go (DmNotificationCleanup kind 3).
        @Suppress("UNCHECKED_CAST")
        (DmNotificationCleanup(SettingsController(context, KeyValueStore(context)), null, 3) as suspend () -> Unit)()
    }
    var text by remember(peerHex) { mutableStateOf("") }
    var sending by remember(peerHex) { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val profile = list.profiles[peerHex] ?: Profile.Companion.fromPubkey(peerHex)
    Column(Modifier.fillMaxSize()) {
        Text(profile.label, Modifier.padding(16.dp).testTag("chat-title"), style = MaterialTheme.typography.titleLarge)
        Column(
            Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).testTag("chat-list"),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            for (message in messages) {
                Text(
                    message.content,
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag(if (message.outgoing) "chat-sent" else "chat-received"),
                    textAlign = if (message.outgoing) TextAlign.End else TextAlign.Start,
                )
                // A message whose send failed is sent again by its retry (ChatSender.retrySend).
                if (message.outgoing && message.status == MessageState.FAILED) {
                    TextButton(
                        onClick = {
                            scope.launch {
                                sender.onSendResult(sender.retrySend(MessageState.FAILED) { chats.retry(message) ?: MessageState.FAILED })
                            }
                        },
                        modifier = Modifier.align(Alignment.End).padding(horizontal = 8.dp).testTag("chat-retry"),
                    ) { Text(stringResource(R.string.chat_retry)) }
                }
            }
        }
        chatState.error?.let { Text(stringResource(it.id), Modifier.padding(horizontal = 16.dp).testTag("chat-error")) }
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextField(
                text, { text = it }, Modifier.weight(1f).testTag("chat-input"),
                placeholder = { Text(stringResource(R.string.chat_input_hint)) },
            )
            Button(
                onClick = {
                    val content = text
                    if (content.isNotBlank() && !sending) {
                        text = ""
                        sending = true
                        scope.launch {
                            val result = sender.retrySend(MessageState.FAILED) { chats.send(peerHex, content) ?: MessageState.FAILED }
                            sender.onSendResult(result)
                            sending = false
                        }
                    }
                },
                modifier = Modifier.testTag("chat-send"),
                enabled = text.isNotBlank() && !sending,
            ) { Text(stringResource(R.string.chat_send)) }
        }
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
