/*
 * Names ListScreenContent gives things the tree holds nowhere, or under the same names for other
 * things (so that file imports these from here instead):
 * - Id 1, the note menu (FeedList.NoteMenu creates it from a card's "more" button): its state
 *   (NoteMenuState), its labels (IconContent, Defaults.linkIcon/textIcon, TextLambda kind 4,
 *   ContentLambda kind 27, remembered through ComposableLambdas) and its items' actions:
 *   CopyLinkAction copies the note's id (note1...), ActionLambda kind 6 its text, each saying
 *   "Copied" ([text]); NoteLambda kind 0 mutes the author through the menu's note actions;
 *   StateLambda kind 0 asks the creator for the delete's confirmation. The note actions are the
 *   menu's callback bundle, FeedScreenTypes.NoteActions (NoteActionBuilder replaces its delete and
 *   mute).
 * - Id 0, the list screen's body, which nothing creates (the list screen ListComposablesKt draws
 *   is ListBodyContent, ListScreenBlocks.kt): its parameter and state types carry only what the
 *   body reads; the members list, the notes feed and the model's references it calls throw, naming
 *   why. Library calls go to the library (UiConstants, SizeModifiers, NodeUpdater, Label,
 *   LoadingIndicator, LayoutExt.paddingAll, Defaults.clickable, TextAlign).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNUSED_PARAMETER")

package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melneno.app.R
import com.melneno.nostr.model.Note
import kotlinx.coroutines.CoroutineScope
import rust.nostr.sdk.EventId
import unnamed.FeedScreenTypes.NoteActions

object ListScreenContentNames {
    private fun notCreated(what: String): Nothing =
        throw IllegalStateException("$what: ListScreenContent id 0 only, which nothing creates (the list screen's body is ListBodyContent)")

    /** The menu's note: whether it is the account's own, and whether its delete is running. */
    class NoteMenuState(@JvmField val isOwn: Boolean, @JvmField val deleting: Boolean)

    /** A menu item's label: a composable lambda. */
    class IconContent(private val content: Function2<Composer, Int, Any?>) : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            content.invoke(composer, changed)
        }
    }

    object ComposableLambdas {
        /** rememberComposableLambda(key, true, block) as an item's label. */
        @JvmStatic
        fun remember(key: Int, block: Any, composer: Composer): IconContent =
            IconContent(unnamed.ComposableLambdas.remember(key, block, composer))
    }

    object Defaults {
        /** The copy-link item's label: copy the note's id. */
        @JvmField val linkIcon = IconContent { composer, _ -> runComposable(composer) { Text(stringResource(R.string.note_copy_id)) } }

        /** The copy-text item's label. */
        @JvmField val textIcon = IconContent { composer, _ -> runComposable(composer) { Text(stringResource(R.string.create_copy)) } }

        /** Modifier.clickable(enabled, label, role, onClick), as the list screen's files call it. */
        @JvmStatic
        fun clickable(modifier: Modifier, enabled: Boolean, label: String?, role: Any?, onClick: Any, mask: Int): Modifier =
            unnamed.lists.Defaults.clickable(modifier, enabled, label, role, onClick, mask)
    }

    /** Kind 4: the mute item's label, "Mute [author]". */
    class TextLambda(private val author: String, private val kind: Byte) : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) = runComposable(composer) { Text(stringResource(R.string.mute_account, author)) }
    }

    /** Kind 27: the delete item's label. */
    class ContentLambda(private val menuState: NoteMenuState, private val kind: Byte) : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) = runComposable(composer) { Text(stringResource(R.string.note_delete_confirm)) }
    }

    /** Copies [value] and says [message]. */
    private fun copy(context: Context, value: String, message: String) {
        context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(null, value))
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Closes the menu and copies the note's id (note1...). */
    class CopyLinkAction(
        private val scope: CoroutineScope, private val expanded: MutableState<Boolean>, private val actions: NoteActions, private val note: Note,
        private val context: Context, private val text: String,
    ) : () -> Unit {
        override fun invoke() {
            expanded.value = false
            copy(context, EventId.parse(note.id).toBech32(), text)
        }
    }

    /** Kind 6: closes the menu and copies the note's text. */
    class ActionLambda(
        private val note: Note, private val expanded: MutableState<Boolean>, private val context: Context, private val text: String, private val kind: Byte,
    ) : () -> Unit {
        override fun invoke() {
            expanded.value = false
            copy(context, note.content, text)
        }
    }

    /** Kind 0: closes the menu and mutes the note's author. */
    class NoteLambda(private val actions: NoteActions, private val note: Note, private val expanded: MutableState<Boolean>, private val kind: Byte) : () -> Unit {
        override fun invoke() {
            expanded.value = false
            actions.mute(note)
        }
    }

    /** Kind 0: closes the menu and asks for the delete's confirmation. */
    class StateLambda(private val expanded: MutableState<Boolean>, private val confirmDelete: MutableState<Boolean>, private val kind: Byte) : () -> Unit {
        override fun invoke() {
            expanded.value = false
            confirmDelete.value = true
        }
    }

    object NoteActionBuilder {
        /** [base] with its delete and mute handed to [delete] and [mute]. */
        @JvmStatic
        fun withHandlers(base: NoteActions, delete: Function1<Any?, Any?>, mute: Function1<Any?, Any?>): NoteActions =
            NoteActions(base.onOpen, base.onAuthor, { delete.invoke(it) }, { mute.invoke(it) }, base.muteThread, base.unmuteThread, base.openId)
    }

    // Id 0's names.

    object UiConstants {
        @JvmField val center: Alignment = Alignment.Center
        @JvmField val topStart: Alignment = Alignment.TopStart
    }

    object SizeModifiers {
        @JvmField val fillMax: Modifier = Modifier.fillMaxSize()
    }

    object NodeUpdater {
        @JvmStatic
        fun applyPending(composer: Composer) = ComposeHelpers.initNode(composer)
    }

    /** A text alignment as the body passes it (3: centred). */
    class TextAlign(@JvmField val value: Int)

    object Label {
        /** TextViews.text, with the body's alignment as the library's. */
        @JvmStatic
        fun text(
            text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: Any?, fontFamily: Any?, letterSpacing: Long,
            textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?,
            style: Any?, composer: Composer, changed: Int, changed1: Int, mask: Int,
        ) = TextViews.text(
            text, modifier, color, fontSize, null, null, letterSpacing, textAlign?.let { androidx.compose.ui.text.style.TextAlign(it.value) },
            lineHeight, overflow, softWrap, maxLines, minLines, null, null, composer, changed, changed1, mask,
        )
    }

    object LoadingIndicator {
        @JvmStatic
        fun circular(modifier: Modifier, color: Long, width: Float, track: Long, cap: Int, gap: Float, composer: Composer, changed: Int, mask: Int) =
            runComposable(composer) { CircularProgressIndicator(modifier) }
    }

    object LayoutExt {
        @JvmStatic
        fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

        @JvmStatic
        fun noteFeed(
            feed: FeedController, state: ScrollListState, actions: NoteActions, config: FeedConfig, emptyText: String, extras: FeedExtras,
            callbacks: FeedCallbacks, onItem: Any?, showHint: Boolean, hintTag: String?, composer: Composer, changed: Int, mask: Int,
        ): Unit = notCreated("LayoutExt.noteFeed")
    }

    object MemberList {
        @JvmStatic
        fun render(
            rows: List<*>, state: ScrollListState, busy: Boolean, onMemberClick: Function1<*, *>, onRemove: Function1<*, *>, following: Set<*>?,
            excluded: Set<*>, allFollowed: Boolean, onFollow: Function1<*, *>, onFollowAll: Function0<*>, composer: Composer, changed: Int,
        ): Unit = notCreated("MemberList.render")
    }

    /** The body's parameters: its model and the note actions its notes feed starts from. */
    class ListScreenParams(@JvmField val viewModel: ListDetailModel, @JvmField val baseActions: NoteActions)

    /** The body's state: the list, the tab, the members and the notes feed. */
    class ListUiState(
        @JvmField val list: ListInfo?, @JvmField val loading: Boolean, @JvmField val unavailable: Boolean, @JvmField val tab: ListTab,
        @JvmField val memberRows: List<*>, @JvmField val membersBusy: Boolean, @JvmField val following: Set<*>,
        @JvmField val followingLoaded: Boolean, @JvmField val excluded: Set<*>, @JvmField val feed: FeedController?,
    )

    class ListDetailModel
    class FeedController
    class ScrollListState
    class FeedConfig
    class FeedExtras
    class FeedCallbacks

    /** The model's references the body remembers (unlock, followAll). */
    class MethodRef0(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Byte) :
        kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
        override fun invoke(): Any? = notCreated("MethodRef0 kind $kind ($name)")
    }

    /** The model's and the feed's references the body remembers (removeMember, follow, delete, mute). */
    class MethodRef1(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Byte) :
        kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
        override fun invoke(value: Any?): Any? = notCreated("MethodRef1 kind $kind ($name)")
    }
}
