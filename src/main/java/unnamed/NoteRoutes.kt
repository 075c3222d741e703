/*
 * MainNavGraph's note routes, over the session's Account (SessionManager.currentSession()):
 * "thread/{id}" is the first commit's thread screen (ComposeChatLambda kind 2 over NotesViewModel),
 * "compose?..." the first commit's composer (NoteComposeContent under ComposeLambdaBlock's send
 * button) over the built ComposeViewModel (pictures uploaded by the built MediaUploader), which
 * publishes a note, a reply, a quote or an article's comment to the account's relays or refuses it
 * with its message, and "article/{naddr}" is the first commit's article screen (ArticleStateContent)
 * over the built ThreadViewModel.
 */
package unnamed

import android.content.Context
import android.text.format.DateUtils
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.KeyboardCapitalization
import com.melneno.nostr.model.Profile
import android.content.Intent
import androidx.compose.runtime.derivedStateOf
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.melneno.app.MelnenoApp
import com.melneno.app.R
import com.melneno.app.data.DraftStore
import com.melneno.app.media.MediaUploadClient
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.NoteMedia
import coil3.compose.AsyncImage
import java.util.function.Supplier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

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
 * The thread screen's view model as the graph would inject it (NotesViewModel, the first commit's):
 * the session manager, the back stack entry's saved state (its "id") and the account's tip factory.
 */
fun threadViewModel(graph: AppComponent, args: SavedStateHandle): NotesViewModel {
    val sessions = graph.sessionManagerProvider.get() as SessionManager
    return NotesViewModel(sessions, args, TipBindings.forAccount(sessions.currentAccount(), graph))
}

/**
 * "thread/{id}": the first commit's thread screen (ComposeChatLambda kind 2) over NotesViewModel:
 * the note's ancestors, the note as the detailed card, its replies each with the first reply to
 * it, "Thread not found" when no relay holds the note. A row's tap opens its note's thread, its
 * reply button the composer; like, repost and reactions go out through the account; a row's more
 * button opens the first commit's note menu at the row (ListScreenContent id 1, as the feed's
 * card opens it: copy the note's id or text, mute the author, delete an own note after the
 * confirmation) over NotesViewModel's note menu actions.
 */
@Composable
fun ThreadRoute(id: String, navController: NavController, openNote: (String, String?) -> Unit, openProfile: (String) -> Unit) {
    val graph = appGraph()
    val context = LocalContext.current
    val model = viewModel { threadViewModel(graph, createSavedStateHandle()) }
    val thread = model.state
    val uiState = remember { mutableStateOf<Any?>(thread.uiState.value) }
    // The rows' names (the card's mentions) follow the thread's state.
    val names = remember { mutableStateOf<Any?>(thread.uiState.value.names) }
    LaunchedEffect(thread) { thread.uiState.collect { uiState.value = it; names.value = it.names } }
    LaunchedEffect(thread) { thread.reloadShown() }
    val menu = remember { mutableStateOf<Any?>(null) }
    val tip = remember { mutableStateOf<Note?>(null) }
    val content = remember(thread) {
        val handlers = ThreadListCallbacks(
            ThreadRows.UiStateFlow(thread.uiState), thread.visibility, {}, { note: Note -> Bookmarks.toggle(context, note) {} },
            { note: Note ->
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, note.text)
                context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            },
            { note: Note -> navController.navigate("compose?quote=" + note.id) }, { note: Note -> tip.value = note },
            { tag: String -> LinkNavigator(navController, 1).invoke(tag) },
        )
        ComposeChatLambda(
            uiState, { noteId: Any? -> openNote(noteId as String, null) }, names, handlers,
            { note: Any? -> navController.navigate("compose?replyTo=" + (note as Note).id) }, { note: Any? -> thread.like(note as Note) },
            { note: Any? -> thread.repost(note as Note) }, { note: Any? -> navController.navigate("compose?quote=" + (note as Note).id) },
            { note: Any?, symbol: Any? -> thread.react(note as Note, symbol as String) }, { pubkey: Any? -> openProfile(pubkey as String) }, menu,
        )
    }
    Scaffold { padding ->
        CompositionLocalProvider(FeedList.LocalNavController provides navController, ThreadCards.LocalNoteMenu provides model.itemFactory.actions) {
            @Suppress("UNCHECKED_CAST")
            (content as (Any?, Composer, Int) -> Unit)(padding, currentComposer, 0)
        }
        tip.value?.let { note -> TipSheet.Sheet(note) { tip.value = null } }
    }
}

/**
 * The composer's model for one compose route: the built ComposeViewModel over the account's
 * relays and publisher, in this page's scope, its stored draft restored and its reply target
 * loaded at once; the draft is saved on the session's scope when the page goes.
 */
class ComposePage(
    account: Account, drafts: DraftStore?, replyTo: String?, quote: String?, text: String?, uploader: ComposeUploader? = null,
    article: String? = null, parent: String? = null,
) : ViewModel() {
    /** The article a comment goes under (its naddr parsed), with the comment it answers ([parent]). */
    private val address = article?.let(AddressEncoding::parse)

    val composer = ComposeViewModel(
        replyTo, NostrRepository(account.relayManager, Supplier { account.mutes.muted.value }, account.syncMarks),
        account.eventPublisher, viewModelScope, quote, account.signer, uploader, {}, drafts, account.pubkey, account.lifecycle.scope, null,
        { emptyMap() }, text, address, parent, account.noteStore, account.relayPool,
        PollService(account.relayManager, { 0 }, { false }, account.relayManager, { false }), object : ComposeSettings {},
    )

    init {
        if (!text.isNullOrEmpty()) composer.text = text
        // A share into the app (SharedStore.current) goes into an empty composer: its text and its files.
        if (replyTo == null && quote == null && text == null && article == null) {
            SharedStore.current.getAndUpdate { null }?.let { share ->
                share.text?.let { composer.text = it }
                if (share.items.isNotEmpty()) composer.addAttachments(ArrayList(share.items.map { it.source }))
            }
        }
        viewModelScope.launch {
            if (drafts != null) composer.restoreDraft(drafts)
            composer.loadTargets()
            if (address != null) composer.loadCommentTarget(address)
        }
    }

    override fun onCleared() = composer.flushDraft()
}

/**
 * The composer's uploader: the built MediaUploader over the app's HTTP client and the account's
 * signer, to the account's media server setting; pictures are scaled and re-encoded before the
 * upload. Video re-encoding (VideoProcessor, on Media3's transformer) is not in the build, so a
 * picked video's upload fails with its message.
 */
fun composeUploader(graph: AppComponent, account: Account, context: Context): MediaUploader = MediaUploader(
    BlurHashHelper(context.contentResolver),
    MediaUploadClient(graph.binding(OkHttpClient::class.java) as OkHttpClient, account.signer),
    graph.binding(AccountCache::class.java) as AccountCache, account.lifecycle.scope,
    // A cancelled upload's blob, new on the server, is not kept for anything else: it is deleted.
    { false },
    object : VideoCompressor {
        override suspend fun processVideo(input: String, onProgress: (Float) -> Unit): CompressedVideo =
            throw UploadException("video re-encoding is not in the build", null)
    },
)

/**
 * "compose?replyTo=&quote=&text=&article=&parent=": the first commit's composer. The top bar holds
 * the close button, the title and the send button (ComposeLambdaBlock kind 1); under it the
 * composer's body (NoteComposeContent) over the route's ComposeViewModel: the editor (its @names
 * looked up in the account's profile index), the note answered, the model's message (the
 * offline notice among them), the link preview, the quote, the poll, the pictures and the tools.
 * A sent note goes back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeRoute(replyTo: String?, quote: String?, text: String?, navController: NavController, article: String? = null, parent: String? = null) {
    val graph = appGraph()
    val account = currentAccount()
    val context = LocalContext.current
    val model = viewModel {
        ComposePage(
            account, DraftStore(graph.binding(AccountSettingsStore::class.java) as AccountSettingsStore), replyTo, quote, text,
            composeUploader(graph, account, context), article, parent,
        )
    }.composer
    // The @mention suggestions: the profiles the account's profile index holds for the name typed.
    model.profileSearch = remember(account) {
        val search: suspend (String) -> List<Profile> = { query -> account.hashtagSearch.searchProfiles(20, query, emptyList()).notes.filterIsInstance<Profile>() }
        search
    }
    val state by model.uiState.collectAsState()
    val draftState = remember { mutableStateOf<Any?>(model.uiState.value) }
    LaunchedEffect(model) { model.uiState.collect { draftState.value = it } }
    val editor = remember { TextFieldState(model.text) }
    LaunchedEffect(editor) { snapshotFlow { editor.text.toString() to editor.selection.max }.collect { (value, cursor) -> model.onTextChanged(value, cursor) } }
    // The stored draft comes back after the page is first drawn.
    LaunchedEffect(state.restoredText) { if (state.restoredText != null) editor.setTextAndPlaceCursorAtEnd(model.text) }
    LaunchedEffect(state.published) { if (state.published) navController.popBackStack() }
    val profile = remember(account) { mutableStateOf<Any?>(Profile.Companion.fromPubkey(account.pubkey)) }
    LaunchedEffect(account) { runCatching { account.profileStore.getProfile(account.pubkey) }.onSuccess { profile.value = it } }
    val attach: (List<android.net.Uri>) -> Unit = { uris -> if (uris.isNotEmpty()) model.addAttachments(ArrayList(uris.map { it.toString() })) }
    val picker = AttachState(rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(), attach))
    val files = AttachCallback(rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents(), attach))
    val lastUrl = remember { mutableStateOf<Any?>(null) }
    val body = remember(model) {
        NoteComposeContent(
            draftState, profile, ComposeTarget { uris -> model.addAttachments(ArrayList(uris)) }, editor, null,
            TextFieldStyle(KeyboardOptions(capitalization = KeyboardCapitalization.Sentences)), ComposeModel(quote, model), lastUrl,
            files, picker, files, files, picker,
        )
    }
    val label = remember { mutableStateOf("") }
    label.value = stringResource(if (state.publishing) R.string.state_sending else R.string.chat_send)
    val sendButton = remember(model) { ComposeLambdaBlock(ComposeSendBlock.SendSession(model), ComposeSendBlock.SendParams(editor), draftState, true, label) }
    // The link preview of the first link typed, where the shell's previews show (its loader and preview mode).
    val previews = PreviewHolders.LocalLinkPreviews.current as LinkPreviews?
    val previewsOn = PreviewHolders.LocalPreviewMode.current == true
    val typography = MaterialTheme.typography
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(if (replyTo != null || article != null) R.string.compose_title_reply else R.string.compose_title_new)) },
                navigationIcon = { IconButton({ navController.popBackStack() }) { Icon(Icons.Filled.Close, null) } },
                actions = {
                    val scope = this
                    val actions = remember(scope) { object : ComposeSendBlock.ActionScope, androidx.compose.foundation.layout.RowScope by scope {} }
                    @Suppress("UNCHECKED_CAST")
                    (sendButton as (Any?, Composer, Int) -> Unit)(actions, currentComposer, 0)
                },
            )
        },
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            CompositionLocalProvider(
                ProfileKey.local provides LabelInfo(typography.labelSmall, typography.labelMedium),
                SpringDefaults.local provides DeviceState(previewsOn),
                LinkPreviews.local provides previews?.let { LinkPreviewLoader(LinkPreviewLoader.Previews(it)) },
            ) {
                @Suppress("UNCHECKED_CAST")
                (body as (Any?, Composer, Int) -> Unit)(this, currentComposer, 0)
            }
        }
    }
}

/**
 * The article screen's view model as the graph would inject it: the session manager, the entry's
 * saved state (naddr, foreign), the account's tip factory, the translation settings, the language
 * detector and the outbox. Its view settings (the ViewState argument) are read by nothing built,
 * so none is given.
 */
fun articleViewModel(graph: AppComponent, args: SavedStateHandle): ThreadViewModel {
    val sessions = graph.sessionManagerProvider.get() as SessionManager
    return ThreadViewModel(
        sessions, args, TipBindings.forAccount(sessions.currentAccount(), graph),
        graph.binding(TranslateConfig::class.java) as TranslateConfig, null,
        graph.binding(LanguageDetector::class.java) as LanguageDetector, graph.binding(Outbox::class.java) as Outbox,
    )
}

/**
 * "article/{naddr}?foreign=": the first commit's article screen (ArticleStateContent) over
 * ThreadViewModel: the article found at the address (its title, author and body), its comments
 * (kind 1111) each through the feed's card, "Article not found" with "Open in browser" (an
 * address of an article), "This article was deleted", a muted author's placeholder. The comment
 * button opens `compose?article=`, a comment's reply `compose?article=&parent=`; a comment's tap
 * and an author's open their routes through the account's screen requests.
 */
@Composable
fun ArticleRoute(naddr: String, navController: NavController, openNote: (String, String?) -> Unit, openProfile: (String) -> Unit) {
    val graph = appGraph()
    val account = currentAccount()
    val model = viewModel { articleViewModel(graph, createSavedStateHandle()) }
    val thread = model.thread
    val state = remember { mutableStateOf<Any?>(thread.readOnlyThreadState.value) }
    val comments = remember { mutableStateOf<Any?>(ArticleLoadState(true, emptyList())) }
    val names = remember { mutableStateOf<Any?>(emptyMap<String, String>()) }
    val header = remember { mutableStateOf<Any?>(ArticleHeaderState(null, null, 0L)) }
    val footer = remember { mutableStateOf<Any?>(null) }
    LaunchedEffect(thread) {
        thread.readOnlyThreadState.collect { current ->
            state.value = current
            if (current is ThreadState.Ready) {
                val article = current.resolved.event
                // The author as the account's profiles know them (the thread's holder may carry a bare profile).
                val author = current.selected.profile?.takeIf { it.name != null || it.displayName != null }
                    ?: runCatching { account.profileStore.getProfile(article.pubkey) }.getOrNull()
                header.value = ArticleHeaderState(article.tagValue("title"), author, article.createdAt)
            }
        }
    }
    // Shown again (back from the composer with a comment sent), the article reads its comments again.
    LaunchedEffect(thread) { thread.reloadComments() }
    LaunchedEffect(thread) {
        thread.readOnlyThreadData.collect { data ->
            comments.value = ArticleLoadState(false, data.notes)
            names.value = data.notes.mapNotNull { holder -> holder.profile?.let { holder.note.pubkey to it.getLabel() } }.toMap()
        }
    }
    // The article's actions open their routes through the account's screen requests.
    LaunchedEffect(account) {
        SearchScreenTypes.ChannelUtils.requestsOf(account).events.collect { event ->
            when (event) {
                is FeedScreenTypes.FeedEvent.OpenNote -> openNote(event.id, null)
                is FeedScreenTypes.FeedEvent.OpenProfile -> openProfile(event.pubkey)
                else -> Unit
            }
        }
    }
    // The comment button leaves the article here, a comment's reply button the comment: the composer opens for it.
    LaunchedEffect(footer.value) {
        val note = footer.value as Note? ?: return@LaunchedEffect
        footer.value = null
        val article = (state.value as? ThreadState.Ready)?.resolved?.event
        navController.navigate(if (article == null || note.id == article.id) "compose?article=$naddr" else "compose?article=$naddr&parent=" + note.id)
    }
    val uriHandler = LocalUriHandler.current
    val back = remember(navController) { { _: Any? -> navController.popBackStack(); Unit } }
    val none = remember { { _: Any?, _: Any? -> } }
    val body = remember(model) {
        ArticleStateContent(
            model, { address: Any? -> navController.navigate("article/$address") }, { _: Any? -> thread.rebuildThreadState(true) },
            none, { url: Any? -> runCatching { uriHandler.openUri(url as String) } }, none, none, { _: Any? -> },
            { note: Any?, _: Any? -> model.menuActions.mute(note as Note) }, { note: Any? -> model.menuActions.delete(note as Note) }, back,
            state, uriHandler, comments, names, header, footer,
        )
    }
    Scaffold { padding ->
        @Suppress("UNCHECKED_CAST")
        (body as (Any?, Composer, Int) -> Unit)(padding, currentComposer, 0)
    }
}

/**
 * A share into the app waiting in SharedStore.current opens an empty composer (CoroutineTask2 kind
 * 17: back to an empty one on the back stack, else a new one), which takes the share.
 */
@Composable
fun OpenSharedCompose(navController: NavController) {
    val share by SharedStore.current.collectAsState()
    val waiting = share != null
    LaunchedEffect(waiting) {
        if (!waiting) return@LaunchedEffect
        val request = mutableStateOf<ComposeRequest?>(ComposeRequest())
        @Suppress("UNCHECKED_CAST")
        val open = CoroutineTask2<MutableState<*>, MutablePreferences>(RouteController(navController), request, null, 17.toByte())
            as suspend CoroutineScope.() -> Unit
        open()
    }
}
