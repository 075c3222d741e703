/*
 * The names only ComposeChatLambda's kind 1 reads: an older compose screen over DraftController
 * (its ComposeUiState has replyTo, readOnly, mentionSuggestions, pending and blocked; its
 * attachments are UploadItems with their url). No creator selects kind 1: the compose route draws
 * NoteComposeContent over the built ComposeViewModel, whose state has another shape, and the built
 * DraftController has no removeAttachment, retry or setSensitive. So each class here carries only
 * the members kind 1 reads, and each action throws where it would run, naming the kind. The
 * layout helpers it shares with the shown screens (x36.K, ka5.g) are written for real. Several
 * simple names here mean other things elsewhere (ComposeUiState is the built composer's state),
 * so they are nested and ComposeChatLambda imports them.
 */
@file:Suppress("ClassName", "UNUSED_PARAMETER")

package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melneno.app.R
import com.melneno.nostr.model.Note

object ComposeBarKinds {
    private fun absent(what: String): IllegalStateException =
        IllegalStateException("$what: only ComposeChatLambda kind 1 (the DraftController compose screen), which no creator selects, runs it")

    /** The quoted note's text and the draft the screen edits. */
    class QuoteState(@JvmField val quote: String?, @JvmField val draft: DraftController)

    /** Kind 1's screen state. */
    class ComposeUiState(
        @JvmField val replyTo: Note?,
        @JvmField val readOnly: Boolean,
        @JvmField val error: Any?,
        @JvmField val mentionSuggestions: List<Any?>,
        @JvmField val attachments: List<UploadItem>,
        @JvmField val sensitive: Boolean,
        @JvmField val pending: Boolean,
        @JvmField val blocked: Boolean,
        @JvmField val publishing: Boolean,
    ) {
        fun canAddAttachment(): Boolean = !publishing && !readOnly
        fun canAddVideo(): Boolean = canAddAttachment()
    }

    /** A picked file and, once uploaded, its url. */
    class UploadItem(@JvmField val url: String?)

    /** The picker and uploader handles kind 1 is built over. */
    class w44
    class kq2

    class MentionLambda(state: MutableState<*>, quote: QuoteState, field: TextFieldState, @JvmField val kind: Byte) : (LazyListScope) -> Unit {
        override fun invoke(scope: LazyListScope) = throw absent("MentionLambda (the mention list)")
    }

    /** The quote card's clicks in kind 1's composer (kinds 20, 21): the composer stays. */
    class ClearCallback(@JvmField val kind: Byte) : (Any?) -> Unit {
        override fun invoke(value: Any?) = Unit
    }

    /** removeAttachment (9), retry (10) and setSensitive (11) of a DraftController. */
    class MethodReferenceLambda(
        arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val kind: Byte,
    ) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
        override fun invoke(value: Any?): Any? = throw absent("DraftController.$name")
    }

    class AttachmentClickLambda(labels: java.util.LinkedHashMap<*, *>, picker: w44, uploader: kq2, state: MutableState<*>, @JvmField val kind: Byte) : () -> Unit {
        override fun invoke() = throw absent("AttachmentClickLambda (the attach button)")
    }

    class VideoAttachLambda(uploader: kq2, picker: w44, @JvmField val kind: Byte) : () -> Unit {
        override fun invoke() = throw absent("VideoAttachLambda (the video button)")
    }

    class SendLambda(state: MutableState<*>, @JvmField val kind: Byte) : (RowScope, Composer, Int) -> Unit {
        override fun invoke(scope: RowScope, composer: Composer, changed: Int) = throw absent("SendLambda (the send label)")
    }

    /** Kind 1's placeholder and tool icons. */
    object ComposeBarSingletons {
        @JvmField val placeholder: Function2<Composer, Int, Unit> = @Composable { Text(stringResource(R.string.compose_placeholder)) } as Function2<Composer, Int, Unit>
        @JvmField val attachIcon: Function2<Composer, Int, Unit> =
            @Composable { Icon(Icons.Filled.AddCircle, stringResource(R.string.compose_attach)) } as Function2<Composer, Int, Unit>
        @JvmField val attachVideoIcon: Function2<Composer, Int, Unit> =
            @Composable { Icon(Icons.Filled.PlayArrow, stringResource(R.string.compose_add_video)) } as Function2<Composer, Int, Unit>
    }

    /** Kind 1's attachment rows. */
    object f82 {
        @JvmStatic
        fun a(items: List<*>, editable: Boolean, onRemove: Function1<*, *>, onRetry: Function1<*, *>, composer: Composer, changed: Int): Unit =
            throw absent("f82.a (the attachment rows)")
    }

    /** The composer's column scrolls (foundation's verticalScroll, as R8's x36.K). */
    object x36 {
        @JvmStatic fun K(modifier: Modifier, state: ScrollState, enabled: Boolean): Modifier = modifier.verticalScroll(state, enabled)
    }

    /** heightIn with its maximum; bit 0 of [defaults] leaves it at the mention list's cap of 280 dp. */
    object ka5 {
        @JvmStatic fun g(modifier: Modifier, max: Float, defaults: Int): Modifier = modifier.heightIn(max = if (defaults and 1 != 0) 280.dp else max.dp)
    }

    /** The quote card's names: none. */
    object da1 {
        @JvmField val n: Map<String, String> = emptyMap()
    }
}

/** A quoted note's card by id, as the feed's cards draw it (QuoteComponents.QuoteCard). */
object NoteEmbed {
    @JvmStatic
    fun render(
        noteId: String, relayHints: List<*>, names: Map<*, *>, onNoteClick: Function1<*, *>, onProfileClick: Function1<*, *>,
        modifier: Modifier?, onLinkClick: Function1<*, *>?, relayHint: String?, composer: Composer, changed: Int, defaults: Int,
    ) = QuoteComponents.QuoteCard(
        noteId, relayHints as List<String>, names as Map<String, String>, onNoteClick, onProfileClick, modifier, onLinkClick, relayHint, composer, changed, defaults,
    )
}
