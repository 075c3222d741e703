/*
 * The names the composer's body (NoteComposeContent, the "compose?..." route's content) reads
 * that the first commit holds nowhere, written from that body: its model (ComposeModel over the
 * built ComposeViewModel), the editor's parts (TextFields.field, FieldDecoration, the content
 * receiver TargetModifier), the @mention list (MentionListContent), the link preview of the first
 * link typed (LinkPreviewLoader over the session's LinkPreviews), the quote card (QuoteCards over
 * QuoteComponents.QuoteCard), the poll editor, the attachment rows, the tool buttons and the
 * pickers they open, and the small layout helpers it reaches statically.
 */
package unnamed

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.content.ReceiveContentListener
import androidx.compose.foundation.content.TransferableContent
import androidx.compose.foundation.content.contentReceiver
import androidx.compose.foundation.content.consume
import androidx.compose.foundation.content.hasMediaType
import androidx.compose.foundation.content.MediaType
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.melneno.app.R
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.CoroutineScope

private fun compose(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

/** The composer's model as its body reads it: the quoted note's id and the compose view model. */
class ComposeModel(@JvmField val quoteId: String?, @JvmField val viewModel: ComposeViewModel)

/**
 * What the editor takes in besides typed text (a keyboard's picture or a pasted one): the
 * picture's uri goes to the composer's attachments; other content stays with the editor.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class ComposeTarget(private val onMedia: (List<String>) -> Unit) : ReceiveContentListener {
    override fun onReceive(transferableContent: TransferableContent): TransferableContent? {
        if (!transferableContent.hasMediaType(MediaType.Image)) return transferableContent
        val uris = ArrayList<String>()
        val rest = transferableContent.consume { item -> item.uri?.also { uris.add(it.toString()) } != null }
        if (uris.isNotEmpty()) onMedia(uris)
        return rest
    }
}

/** The editor's content receiver: [target] takes the pictures the keyboard or a paste hands in. */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class TargetModifier(target: ComposeTarget) : Modifier by Modifier.contentReceiver(target)

/** The editor's keyboard (sentences capitalised) and its line limits, handed to TextFields.field. */
class TextFieldStyle(@JvmField val keyboardOptions: KeyboardOptions)

/** What the composer's message line shows: the model's notice. */
class ComposeError(@JvmField val text: NotificationText)

/** Whether link previews are on (the "Link previews" setting), as the composer reads it from SpringDefaults.local. */
class DeviceState(@JvmField val previewsEnabled: Boolean)

/** The page metadata of a link: the session's link preview of it. */
class LinkMetadata(@JvmField val preview: LinkPreview)

/** A link typed into the composer and its page's metadata. */
class LinkPreviewData(@JvmField val url: String, @JvmField val metadata: LinkMetadata)

/** Where the composer's link preview comes from: the session's link previews ([repository]). */
class LinkPreviewLoader(@JvmField val repository: Previews) {
    /** The session's link previews as the composer asks them: the cached preview of a url first. */
    class Previews(private val previews: LinkPreviews) {
        fun fetch(url: String): LinkMetadata? = previews.cached(url)?.let(::LinkMetadata)
        suspend fun load(url: String): LinkMetadata? = previews.load(url)?.let(::LinkMetadata)
    }
}

/** Loads the preview of [url] into [state] (kind 6, the composer's link preview effect). */
class LinkPreviewEffect(
    private val loader: LinkPreviewLoader, private val url: String, private val state: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any?, @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state.value == null) state.value = runCatching { loader.repository.load(url) }.getOrNull()
    }
}

/** Hides the link preview shown (kind 3): its url becomes the dismissed one. */
class LinkPreviewDismiss(private val data: LinkPreviewData, private val lastUrl: MutableState<Any?>, @JvmField val kind: Byte) : () -> Unit {
    override fun invoke() {
        lastUrl.value = data.url
    }
}

/** The first http(s) link of a text. */
object LinkExtractor {
    private val link = Regex("https?://[^\\s]+")

    @JvmStatic fun firstUrl(text: String): String? = link.find(text)?.value?.trimEnd('.', ',', ')', '!', '?')
}

/** An empty list (the composer's placeholder note has no mentions, its quote card no relay hints). */
class EmptyItems private constructor() : AbstractList<String>() {
    override val size: Int get() = 0
    override fun get(index: Int): String = throw IndexOutOfBoundsException("empty")

    companion object {
        @JvmField val instance = EmptyItems()
    }
}

/** An empty map (the quote card's names). */
class EmptyEntries private constructor() : AbstractMap<String, String>() {
    override val entries: Set<Map.Entry<String, String>> get() = emptySet()

    companion object {
        @JvmField val instance = EmptyEntries()
    }
}

/** The quote card under the composer's text: the quoted note by id, as the feed's cards draw it. */
object QuoteCards {
    @JvmStatic
    fun card(
        noteId: String, relayHints: List<String>, names: Map<String, String>, onNoteClick: Function1<*, *>, onProfileClick: Function1<*, *>,
        modifier: Modifier?, onLinkClick: Function1<*, *>?, relayHint: String?, extra: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = QuoteComponents.QuoteCard(noteId, relayHints, names, onNoteClick, onProfileClick, modifier, onLinkClick, relayHint, composer, changed, defaults)
}

/** The quote card's clicks in the composer (kinds 0, note, and 1, profile): the composer stays. */
class QuoteCardCallback(@JvmField val kind: Byte) : (Any?) -> Unit {
    override fun invoke(value: Any?) = Unit
}

/** The modifiers the composer's column takes. */
object PaddingModifiers {
    /** The keyboard's inset: the composer's column stays above the keyboard. */
    @JvmField val defaultInsets: Any = "ime"

    @JvmStatic fun boxScoped(modifier: Modifier, scope: BoxScope): Modifier = with(scope) { modifier.matchParentSize() }
    @JvmStatic fun withInsets(modifier: Modifier, insets: Any): Modifier = modifier.imePadding()
    @JvmStatic fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    /** Padding per side; bit n of [defaults] (start, top, end, bottom) leaves that side at 0. */
    @JvmStatic fun paddingEdges(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(
            if (defaults and 1 != 0) 0.dp else start.dp, if (defaults and 2 != 0) 0.dp else top.dp,
            if (defaults and 4 != 0) 0.dp else end.dp, if (defaults and 8 != 0) 0.dp else bottom.dp,
        )

    /** Horizontal and vertical padding; bit 0 of [defaults] leaves the horizontal at 0, bit 1 the vertical. */
    @JvmStatic fun paddingDefaults(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(if (defaults and 1 != 0) 0.dp else horizontal.dp, if (defaults and 2 != 0) 0.dp else vertical.dp)
}

object PainterHelper {
    /** The composer's column at the top of its box. */
    @JvmStatic fun scopeAligned(modifier: Modifier, scope: BoxScope): Modifier = with(scope) { modifier.align(Alignment.TopCenter) }
}

object Anchors {
    /** The node's initial setup once its key hash is set (ComposeHelpers.initNode). */
    @JvmStatic fun initKeyHash(composer: Composer) = ComposeHelpers.initNode(composer)
}

object ComposeSupport {
    /** Opens the section's replace group and puts a [height] gap above it. */
    @JvmStatic fun startGroupWithSpacer(composer: Composer, key: Int, modifier: Modifier, height: Float, spacerComposer: Composer) {
        composer.startReplaceGroup(key)
        compose(spacerComposer) { Spacer(modifier.height(height.dp)) }
    }
}

object StringResources {
    @JvmStatic fun string(id: Int, composer: Composer): String = (@Composable { stringResource(id) } as (Composer, Int) -> String)(composer, 0)
}

object ComposeWidgets {
    @JvmStatic fun rememberScroll(composer: Composer): ScrollState = (@Composable { rememberScrollState() } as (Composer, Int) -> ScrollState)(composer, 0)

    @JvmStatic fun scrollable(modifier: Modifier, state: ScrollState, enabled: Boolean): Modifier = modifier.verticalScroll(state, enabled)

    /**
     * The poll being written: one field per choice (tagged compose-poll-choice-N), a button that
     * adds a choice and one that takes the poll away; the poll runs for the draft's length.
     */
    @JvmStatic
    fun pollEditor(
        poll: PollDraft, enabled: Boolean, onSetChoice: Function2<Int, String, Unit>, onAddChoice: Function0<Unit>,
        onSetLength: Function3<Int, Int, Int, Unit>, onRemove: Function0<Unit>, modifier: Modifier?, composer: Composer, changed: Int,
    ) = compose(composer) {
        Column((modifier ?: Modifier).fillMaxWidth().testTag("compose-poll")) {
            poll.options.forEachIndexed { index, choice ->
                OutlinedTextField(
                    choice, { onSetChoice(index, it) }, Modifier.fillMaxWidth().padding(top = 8.dp).testTag("compose-poll-choice-$index"),
                    enabled = enabled, singleLine = true,
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onAddChoice, Modifier.testTag("compose-poll-add"), enabled = enabled) { Icon(Icons.Filled.AddCircle, null) }
                IconButton(onRemove, Modifier.testTag("compose-poll-remove"), enabled = enabled) { Icon(Icons.Filled.Close, null) }
            }
        }
    }
}

/** The picked media under the composer's text. */
object AttachmentLists {
    /**
     * One row per attachment: a spinner while it uploads, its url once uploaded or its error with
     * "Retry upload", and its remove button.
     */
    @JvmStatic
    fun list(
        attachments: List<Attachment>, enabled: Boolean, onRemove: Function1<Long, Unit>, onRetry: Function1<Long, Unit>,
        onUploadWaiting: Function0<Unit>, composer: Composer, changed: Int,
    ) = compose(composer) {
        val context = LocalContext.current
        Column {
            for (attachment in attachments) {
                Row(Modifier.padding(top = 8.dp).testTag("compose-attachment"), verticalAlignment = Alignment.CenterVertically) {
                    if (attachment.uploaded == null && attachment.error == null) CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
                    Text(
                        attachment.error?.let { resolveText(it, context) } ?: attachment.uploaded?.url ?: attachment.uri,
                        Modifier.weight(1f).padding(start = 8.dp), maxLines = 1, style = MaterialTheme.typography.bodySmall,
                    )
                    if (attachment.error != null) {
                        TextButton({ onRetry(attachment.id) }, enabled = enabled) { Text(stringResource(R.string.upload_retry)) }
                    }
                    IconButton({ onRemove(attachment.id) }, enabled = enabled) {
                        Icon(Icons.Filled.Close, stringResource(R.string.compose_attachment_remove))
                    }
                }
            }
        }
    }
}

object Toggles {
    /** A row that toggles [value] through [onValueChange]; bit 3 of [defaults] leaves the indication at its default. */
    @JvmStatic
    fun toggleable(modifier: Modifier, value: Boolean, enabled: Boolean, role: Any?, onValueChange: Function1<Boolean, Unit>, defaults: Int): Modifier =
        modifier.toggleable(value, enabled = enabled, role = role as Role?, onValueChange = onValueChange)
}

object Switches {
    /** A switch showing [checked]; a null [onCheckedChange] leaves the taps to the row around it. */
    @JvmStatic
    fun toggle(checked: Boolean, onCheckedChange: Function1<Boolean, Unit>?, enabled: Boolean, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) =
        compose(composer) { Switch(checked, onCheckedChange, modifier ?: Modifier, enabled = enabled) }
}

object ToolButtons {
    /** An icon button with [content] as its icon. */
    @JvmStatic
    fun iconButton(
        onClick: Function0<Unit>, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: ComposableLambda,
        composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        IconButton(onClick, modifier ?: Modifier, enabled = enabled) { content.invoke(currentComposer, 0) }
    }

    /** Moves [modifier] by [x]; bit 1 of [defaults] leaves y at 0. */
    @JvmStatic fun offset(modifier: Modifier, x: Float, defaults: Int): Modifier = modifier.offset(x = x.dp)
}

/** The composer's tools' icons: 4 the picture button, 5 the video button, 6 the poll button. */
class ToolIcon(private val draftState: MutableState<*>, @JvmField val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = compose(composer) {
        when (kind.toInt()) {
            4 -> Icon(Icons.Filled.AddCircle, stringResource(R.string.compose_attach))
            5 -> Icon(Icons.Filled.PlayArrow, stringResource(R.string.compose_add_video))
            else -> Icon(Icons.Filled.List, null)
        }
    }
}

object TextFields {
    /**
     * The composer's editor over [state]: [style] with [cursor] as its cursor, the keyboard of
     * [fieldStyle] and [decorator] around it (the placeholder while empty).
     */
    @JvmStatic
    fun field(
        state: TextFieldState, modifier: Modifier, singleLine: Boolean, readOnly: Boolean, colors: TextFieldColors?, style: TextStyle,
        inputTransformation: Any?, onKeyboardAction: Any?, cursor: Brush?, fieldStyle: TextFieldStyle, decorator: TextFieldDecorator?,
        outputTransformation: Any?, composer: Composer, changed: Int,
    ) = compose(composer) {
        BasicTextField(
            state, modifier, readOnly = readOnly, textStyle = style, keyboardOptions = fieldStyle.keyboardOptions,
            cursorBrush = cursor ?: SolidColor(colors?.cursorColor ?: Color.Black), decorator = decorator,
        )
    }
}

/** The editor's decoration (kind 15): the placeholder in the hint colour while the text is empty, then the text. */
class FieldDecoration(private val state: TextFieldState, private val style: TextStyle, @JvmField val kind: Byte) : TextFieldDecorator {
    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        Box {
            if (state.text.isEmpty()) {
                Text(stringResource(R.string.compose_placeholder), style = style, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            innerTextField()
        }
    }
}

/**
 * The profiles an @name being typed matches (the draft's mentions); a tap puts the profile's
 * nostr: reference in place of the @name.
 */
class MentionListContent(
    private val draftState: MutableState<*>, private val model: ComposeModel, private val textFieldState: TextFieldState,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val mentions = (draftState.value as ComposeUiState).mentions
        scope.items(mentions, key = { it.pubkey }) { profile -> MentionRow(profile) { model.viewModel.pickMention(textFieldState, profile) } }
    }
}

/** One suggested profile: its picture and name; tagged mention-<pubkey>. */
@Composable
fun MentionRow(profile: Profile, onPick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onPick).padding(vertical = 6.dp).testTag("mention-" + profile.pubkey),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ComposeUiHelpers.avatarImage(profile.picture, null, 32f, null, currentComposer, 0, 0)
        Spacer(Modifier.width(8.dp))
        Text(profile.label, maxLines = 1, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * The picture picker (Android's photo picker) and the older content picker beside it; each
 * hands the uris picked to the composer.
 */
class AttachState(@JvmField val picker: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>)

class AttachCallback(@JvmField val launcher: ManagedActivityResultLauncher<String, List<Uri>>)

/**
 * The picture button (kind 1): the photo picker for pictures, or the content picker where the
 * device has no photo picker, while the draft may take media; video picks go through the video
 * button's picker.
 */
class AttachImageAction(
    private val fallback: AttachCallback, private val picker: AttachState, private val videoFallback: AttachCallback,
    private val draftState: MutableState<*>, @JvmField val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        if (!(draftState.value as ComposeUiState).canAttach()) return
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable()) {
            picker.picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            fallback.launcher.launch("image/*")
        }
    }
}

/** The video button (kind 0): the photo picker for videos, else the content picker for video files. */
class AttachVideoAction(private val fallback: AttachCallback, private val picker: AttachState, @JvmField val kind: Byte) : () -> Unit {
    override fun invoke() {
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable()) {
            picker.picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
        } else {
            fallback.launcher.launch("video/*")
        }
    }
}

/**
 * The theme as the composer's body reads it (NoteComposeContent imports this MaterialTheme): the
 * material3 theme's styles and colours under the names the body uses.
 */
object ComposeTheme {
    class MaterialTheme private constructor() {
        fun getTypography(composer: Composer, changed: Int): Styles =
            (@Composable { androidx.compose.material3.MaterialTheme.typography } as (Composer, Int) -> androidx.compose.material3.Typography)(composer, 0)
                .let { Styles(it.bodyLarge, it.bodySmall, it.labelMedium, it.titleSmall) }

        fun getColorScheme(composer: Composer, changed: Int): Colors =
            (@Composable { androidx.compose.material3.MaterialTheme.colorScheme } as (Composer, Int) -> androidx.compose.material3.ColorScheme)(composer, 0)
                .let { Colors(it.onSurface.packed(), it.primary.packed(), it.onSurfaceVariant.packed(), it.error.packed()) }

        companion object {
            @JvmField val INSTANCE = MaterialTheme()
        }
    }

    /** The editor's text ([input]), captions, labels and titles. */
    class Styles(@JvmField val input: TextStyle, @JvmField val caption: TextStyle, @JvmField val label: TextStyle, @JvmField val title: TextStyle)

    /** Packed colours: the text ([content]), the cursor ([accent]), hints and errors. */
    class Colors(@JvmField val content: Long, @JvmField val accent: Long, @JvmField val hint: Long, @JvmField val error: Long)

    /** [style] in the packed [color] (the other arguments, TextStyle.copy's, are left as they are). */
    @JvmStatic
    fun withColor(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontSynthesis: Any?,
        letterSpacing: Long, background: Long, textDecoration: Any?, defaults: Int,
    ): TextStyle = style.copy(color = Color(color.toULong()))

    /** A solid brush of the packed [color]. */
    @JvmStatic fun solid(color: Long): SolidColor = SolidColor(Color(color.toULong()))

    /** Role's value [value] (2 is a switch), boxed as Java reads it. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <T> role(value: Int): T = InteractionSourceHolder(value).role() as T

    private fun Color.packed(): Long = value.toLong()
}

/** The editor takes the focus once the composer first shows (TaskContinuation's kind 4, the only one the composer selects). */
class FocusRequestTask(private val requester: FocusRequester, @Suppress("UNUSED_PARAMETER") completion: Any?, @JvmField val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        requester.requestFocus()
    }
}
