/*
 * MainNavGraph's note routes, over the session's Account (SessionManager.currentSession(), as
 * NotesViewModel takes it): "thread/{id}" shows one note's thread as the built ThreadLoader finds
 * it (the root, the note and its replies, oldest first; "thread not found" when the relays hold no
 * such note), and "compose?..." writes a note or a reply through the built ComposeViewModel, which
 * publishes it to the account's relays or refuses it with its message. The tree's own bodies for
 * both (ComposeChatLambda's thread and compose-bar kinds over NotesViewModel and ThreadViewModel2)
 * reach about 40 classes held nowhere; these plain pages arrange the built parts until they join.
 */
package unnamed

import android.text.format.DateUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.melneno.app.MelnenoApp
import com.melneno.app.R
import com.melneno.app.data.DraftStore
import com.melneno.nostr.model.Note
import java.util.function.Supplier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The app graph the running MelnenoApp holds. */
@Composable
private fun appGraph(): AppComponent {
    val app = LocalContext.current.applicationContext as MelnenoApp
    return remember(app) { app.generatedComponent() as AppComponent }
}

/** The logged-in session's Account, as the app graph's SessionManager hands it out. */
@Composable
private fun currentAccount(): Account = appGraph().stateHolder().currentAccount()

/**
 * One note's thread: the note found by id (locally or on the relays), then its root and the
 * replies to either through ThreadLoader.buildThread, over the account's relay client.
 */
class ThreadPage(account: Account, private val id: String) : ViewModel() {
    private val loader: ThreadLoader = run {
        val relays = account.relayManager
        val fetcher = RelayMetadataCache(relays, account.eventRepository, RelaySubscriptionCache(relays)) { true }
        ThreadLoader(relays, NoteChainResolver(LocalNoteStore(relays), fetcher, Dispatchers.IO), fetcher)
    }

    /** The thread once loaded; null while loading and when the note was not found. */
    val thread = MutableStateFlow<ThreadView?>(null)
    val loaded = MutableStateFlow(false)

    /** Finds the note and builds its thread again (the route asks each time it is shown, so a reply just sent is there). */
    suspend fun load() {
        try {
            val note = loader.findEvent(id)
            if (note != null) {
                val rootId = note.rootId ?: note.replyToId ?: note.id
                thread.value = loader.buildThread(FilterState(note, rootId, listOf(rootId, note.id).distinct()))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            thread.value = null
        } finally {
            loaded.value = true
        }
    }
}

/** "thread/{id}": the root (when the note is a reply), the note, then its replies; a tap opens a note's thread. */
@Composable
fun ThreadRoute(id: String, navController: NavController, openNote: (String, String?) -> Unit, openProfile: (String) -> Unit) {
    val account = currentAccount()
    val page = viewModel { ThreadPage(account, id) }
    LaunchedEffect(page) { page.load() }
    val thread by page.thread.collectAsState()
    val loaded by page.loaded.collectAsState()
    val current = thread
    when {
        !loaded -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        current == null -> Text(stringResource(R.string.thread_not_found), Modifier.padding(16.dp).testTag("thread-not-found"))
        else -> {
            val notes = listOfNotNull(current.root?.takeIf { it.id != current.focus.id }, current.focus) + current.replies
            val reply = { note: Note -> navController.navigate("compose?replyTo=" + note.id) }
            LazyColumn(Modifier.fillMaxSize().testTag("thread-list")) {
                items(notes, key = { it.id }) { note ->
                    ThreadNote(note, note.id == current.focus.id, { openNote(note.id, null) }, { openProfile(note.pubkey) }, { reply(note) })
                    HorizontalDivider()
                }
            }
        }
    }
}

@Composable
private fun ThreadNote(note: Note, focused: Boolean, onOpen: () -> Unit, onAuthor: () -> Unit, onReply: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(enabled = !focused, onClick = onOpen).padding(start = 16.dp, top = 8.dp, end = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                KeyEncoder.encode(note.pubkey).take(16) + "…", Modifier.weight(1f, fill = false).clickable(onClick = onAuthor),
                style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis,
            )
            Text(
                " · " + DateUtils.getRelativeTimeSpanString(note.createdAt * 1000L), style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1,
            )
        }
        Text(note.text, style = if (focused) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.bodyMedium)
        TextButton(onReply, Modifier.testTag("thread-reply")) { Text(stringResource(R.string.note_reply)) }
    }
}

/**
 * The composer's model for one compose route: the built ComposeViewModel over the account's
 * relays and publisher, in this page's scope, its stored draft restored and its reply target
 * loaded at once; the draft is saved on the session's scope when the page goes.
 */
class ComposePage(account: Account, drafts: DraftStore?, replyTo: String?, quote: String?, text: String?) : ViewModel() {
    val composer = ComposeViewModel(
        replyTo, NostrRepository(account.relayManager, Supplier { account.mutes.muted.value }, account.syncMarks),
        account.eventPublisher, viewModelScope, quote, account.signer, null, {}, drafts, account.pubkey, account.lifecycle.scope, null,
        { emptyMap() }, text, null, null, null, account.relayPool,
        PollService(account.relayManager, { 0 }, { false }, account.relayManager, { false }), object : ComposeSettings {},
    )

    init {
        if (!text.isNullOrEmpty()) composer.text = text
        viewModelScope.launch {
            if (drafts != null) composer.restoreDraft(drafts)
            composer.loadTargets()
        }
    }

    override fun onCleared() = composer.flushDraft()
}

/** "compose?replyTo=&quote=&text=": the text, the note replied to above it, the send button and the model's message; a sent note goes back. */
@Composable
fun ComposeRoute(replyTo: String?, quote: String?, text: String?, navController: NavController) {
    val graph = appGraph()
    val account = currentAccount()
    val model = viewModel { ComposePage(account, DraftStore(graph.binding(AccountSettingsStore::class.java) as AccountSettingsStore), replyTo, quote, text) }.composer
    val state by model.uiState.collectAsState()
    var body by remember { mutableStateOf(model.text) }
    val context = LocalContext.current
    // The stored draft comes back after the page is first drawn.
    LaunchedEffect(state.restoredText) { if (state.restoredText != null) body = model.text }
    LaunchedEffect(state.published) { if (state.published) navController.popBackStack() }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(
            stringResource(if (replyTo != null) R.string.compose_title_reply else R.string.compose_title_new),
            style = MaterialTheme.typography.titleLarge,
        )
        state.replyTarget?.let { Text(it.text, Modifier.padding(vertical = 8.dp), maxLines = 3, style = MaterialTheme.typography.bodySmall) }
        OutlinedTextField(
            body, { body = it; model.text = it; model.scheduleAutosave() }, Modifier.fillMaxWidth().height(200.dp).testTag("compose-text"),
            placeholder = { Text(stringResource(R.string.compose_placeholder)) }, enabled = !state.publishing,
        )
        state.poll?.let { poll ->
            poll.options.forEachIndexed { index, choice ->
                OutlinedTextField(
                    choice, { value -> model.updatePoll { it.copy(options = it.options.toMutableList().also { options -> options[index] = value }) } },
                    Modifier.fillMaxWidth().padding(top = 8.dp).testTag("compose-poll-choice-$index"), singleLine = true,
                )
            }
        }
        if (state.pollAvailable) {
            IconButton(model::addPoll, Modifier.testTag("compose-poll-tool"), enabled = state.poll == null && state.attachments.isEmpty()) {
                Icon(Icons.Filled.List, null)
            }
        }
        state.message?.let { Text(resolveText(it, context), Modifier.padding(vertical = 8.dp).testTag("compose-message"), color = MaterialTheme.colorScheme.error) }
        Button(model::send, Modifier.fillMaxWidth().testTag("compose-send"), enabled = !state.publishing) {
            Text(stringResource(if (state.publishing) R.string.state_sending else R.string.chat_send))
        }
    }
}
