/*
 * The names the article screen's first-commit body (ArticleStateContent) reads that the first
 * commit holds nowhere, written from it: its states (ArticleState: the built ThreadState's five
 * cases, Ready being its Loaded), what the route hands it beside the state (the comments' load
 * state, the header, the address), the actions it binds to the article, and the loaded article's
 * UI (ThreadScreen.LoadedArticle): the title, the author, the body (in the text zoom and colours
 * Settings › Appearance sets), the comment button and the comments, each through the feed's card.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melneno.app.MelnenoApp
import com.melneno.app.R
import com.melneno.app.ui.article.ReaderSwatch
import com.melneno.nostr.model.AddressRef
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile

/** What the article screen shows (the built ThreadState's cases are its values). */
interface ArticleState

/** The cases ArticleStateContent names Missing and Muted: the built ThreadState's Empty and Blocked. */
object ArticleStates {
    class Missing private constructor() {
        companion object {
            @JvmField val INSTANCE: Any = ThreadState.Empty
        }
    }

    class Muted private constructor() {
        companion object {
            @JvmField val INSTANCE: Any = ThreadState.Blocked
        }
    }
}

/** The article found, with what its thread holds (ThreadState.Ready); its article (a) is what the more-menu, back and comment actions take. */
abstract class Loaded(article: SuspendActionKinds.Article) : SuspendActionKinds.xs(article)

/** The article's comments: loading, and those loaded (kind 1111 under it). */
class ArticleLoadState(@JvmField val loading: Boolean, @JvmField val comments: List<NoteHolder>)

/** How the article screen was opened: [foreign] when the article is another account's. */
class ArticleOptions(@JvmField val foreign: Boolean)

/** The article's title, its author's profile and when it was published. */
class ArticleHeaderState(@JvmField val title: String?, @JvmField val author: Profile?, @JvmField val publishedAt: Long)

/** The article's address as the route gave it (an naddr). */
class ArticleNaddr(@JvmField val value: String)

/** The article's address parsed. */
class ArticleAddress(@JvmField val ref: AddressRef)

/** The loaded article's actions on its view model: 0 opens its author, 1 loads it again, 2 deletes it. */
class ArticleActionLambda(private val model: ThreadViewModel, private val loaded: Loaded, @JvmField val kind: Byte) : () -> Unit {
    override fun invoke() {
        val article = loaded.a.a()
        when (kind.toInt()) {
            0 -> model.menuActions.onAuthor(article.pubkey)
            1 -> model.thread.rebuildThreadState(true)
            else -> model.menuActions.delete(article)
        }
    }
}

/** Kind 6: a comment's tap opens its thread. */
class ArticleItemLambda(private val model: ThreadViewModel, private val loaded: Loaded, @JvmField val kind: Byte) : (Any?) -> Unit {
    override fun invoke(note: Any?) = model.menuActions.onOpen(note as Note)
}

/** Kind 0: the article's menu, with the entry picked. */
class ArticleMoreLambda(private val onMore: Function2<*, *, *>, private val loaded: Loaded, @JvmField val kind: Byte) : (Any?) -> Unit {
    override fun invoke(entry: Any?) {
        (onMore as (Any?, Any?) -> Any?).invoke(loaded.a.c(), entry)
    }
}

object ArticleParts {
    /** The "Open in browser" button's label. */
    @JvmField val openInBrowserLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.article_open_browser)) }

    private val headerState = NoteHeaderState()

    /** The loaded article: its title, author and body, the comment button, then its comments (each the feed's card). */
    @Composable
    fun LoadedArticle(
        loaded: Loaded, load: ArticleLoadState, header: ArticleHeaderState, names: Map<String, String>, onAuthor: (String) -> Unit,
        onOpenComment: (Note) -> Unit, onReplyTo: (Note) -> Unit, onComment: () -> Unit,
    ) {
        val article = (loaded as ThreadState.Ready).resolved.event
        // The text zoom the account set (Settings › Appearance, the article view).
        val graph = (LocalContext.current.applicationContext as MelnenoApp).generatedComponent() as AppComponent
        val zoom = remember(graph) { ZoomPreferences.level(graph.settingsFlowsProvider.get() as SettingsFlows) }
            .collectAsState(ZoomPreferences.DEFAULT_LEVEL).value
        // Its colours (the swatch set there; as the app's theme while none is).
        val swatch = remember(graph) { ReaderSwatch.of(graph.settingsFlowsProvider.get() as SettingsFlows) }.collectAsState(ReaderSwatch.SYSTEM).value
        val ink = swatch.text ?: Color.Unspecified
        // A comment's reply line names the accounts it mentions, the article's author among them
        // (NIP-22's "p"): by the commenters' names and the header's author.
        val mentioned = remember(names, header.author) { header.author?.let { names + (article.pubkey to it.getLabel()) } ?: names }
        LazyColumn(Modifier.fillMaxSize().testTag("article")) {
            item(key = "article") {
                Column(Modifier.fillMaxWidth().background(swatch.page ?: Color.Transparent).padding(16.dp).testTag("article-reader-" + swatch.name.lowercase())) {
                    header.title?.let { Text(it, Modifier.testTag("article-title"), color = ink, style = MaterialTheme.typography.headlineSmall) }
                    Text(
                        header.author?.getLabel() ?: (names[article.pubkey] ?: article.pubkey.take(8)),
                        Modifier.clickable { onAuthor(article.pubkey) }.padding(vertical = 4.dp).testTag("article-author"),
                        color = ink, style = MaterialTheme.typography.titleSmall, maxLines = 1,
                    )
                    Text(article.content, Modifier.padding(vertical = 8.dp).testTag("article-body"), color = ink, style = ZoomPreferences.readerStyle(MaterialTheme.typography.bodyLarge, zoom))
                    TextButton(onComment, Modifier.testTag("article-comment")) { Text(stringResource(R.string.note_reply)) }
                }
                HorizontalDivider()
            }
            if (load.loading) {
                item(key = "article-comments-loading") {
                    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                }
            }
            items(load.comments, key = { "comment:" + it.note.id }) { holder ->
                val note = holder.note
                val item = NoteItem(note, holder.profile ?: Profile.Companion.fromPubkey(note.pubkey), null)
                val none = {}
                CollectionsBuilderKt.NoteListItem(
                    item, { onOpenComment(note) }, { pubkey: String -> onAuthor(pubkey) }, { onReplyTo(note) }, none, none, none, none, none, none,
                    { _: Any? -> }, { _: String -> }, { _: Note, _: String -> }, { _: Any? -> },
                    mentioned, headerState, true, true, false, true, false, false, null, currentComposer, 0, 0, 0, 0,
                )
                HorizontalDivider()
            }
        }
    }
}

/** The loaded article's screen, as ArticleStateContent calls it with all it holds. */
object ThreadScreen {
    @JvmStatic
    fun LoadedArticle(
        loaded: Loaded, load: ArticleLoadState, options: ArticleOptions, names: Map<*, *>, header: ArticleHeaderState, naddr: ArticleNaddr,
        address: ArticleAddress, onOpenArticle: Function1<*, *>, onRetry: Function1<*, *>, onClose: Function2<*, *, *>, compact: Boolean,
        onOpenLink: Function1<*, *>, onShare: Function2<*, *, *>, onOpen: Function0<*>, onClick: Function1<*, *>, onRetryAction: Function0<*>,
        onMore: Function0<*>, onMuteAction: Function1<*, *>, onReport: Function1<*, *>, onMute: Function2<*, *, *>, onDelete: Function1<*, *>,
        onClickAction: Function1<*, *>, onShareAction: Function1<*, *>, onReportCallback: Function0<*>, onDeleteCallback: Function0<*>,
        onComment: Function0<*>, composer: Composer, changed: Int,
    ) = (@Composable {
        ArticleParts.LoadedArticle(
            loaded, load, header, names as Map<String, String>, { pubkey -> (onClickAction as (Any?) -> Any?).invoke(pubkey) },
            { note -> (onClick as (Any?) -> Any?).invoke(note) }, { note -> (onShareAction as (Any?) -> Any?).invoke(note) }, { onComment.invoke() },
        )
    } as (Composer, Int) -> Unit)(composer, 0)
}
