/*
 * The names NoteSheetsKt (a note's action surface with its reaction and repost sheets) calls that
 * the tree holds nowhere, or holds under the same name with another meaning (PlatformHelper,
 * Defaults, ToggleAction, IconView, RoundedShapes, Locals): nested here and picked by NoteSheetsKt's
 * added imports, so they shadow the package's classes in that file only. The library holders hand
 * each call to the Compose member it stands for; the sheets' bodies, the restart lambdas and the
 * small click and semantics lambdas are written from NoteSheetsKt's calls.
 */
@file:Suppress("ClassName", "UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PROPERTY_TYPE_ARGUMENT")

package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melneno.app.MelnenoApp
import com.melneno.app.R
import com.melneno.nostr.model.Note
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.flow.flowOf
import androidx.compose.material3.Icon as M3Icon
import androidx.compose.material3.LocalContentColor as M3LocalContentColor
import androidx.compose.material3.LocalTypography as M3LocalTypography

object NoteSheetNames {
    /**
     * A composition local NoteSheetsKt declares (LOCAL_HOLDER) with [defaultValue] as its default;
     * nothing in the tree reads or provides it.
     */
    class LocalHolder(defaultValue: () -> Any?, @Suppress("UNUSED_PARAMETER") kind: Byte) {
        @JvmField
        val local: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf(defaultValue)
    }

    /** The default of NoteSheetsKt's local (kind 21): it has none, a read outside a provider fails. */
    class LocalDefaultFactory(private val kind: Byte) : () -> Any? {
        override fun invoke(): Any? {
            require(kind.toInt() == 21) { "LocalDefaultFactory kind $kind" }
            throw IllegalStateException("NoteSheetsKt.LOCAL_HOLDER read where nothing provides it")
        }
    }

    /** The size modifiers (SizeKt) in dp, and the full-width modifier the action surface spans. */
    object FillBase {
        @JvmField
        val EMPTY: FillModifier = FillModifier(Modifier.fillMaxWidth())

        @JvmStatic
        fun sizeIn(modifier: Modifier, minWidth: Float, minHeight: Float): Modifier = modifier.sizeIn(minWidth = minWidth.dp, minHeight = minHeight.dp)

        @JvmStatic
        fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

        @JvmStatic
        fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
    }

    /** The arrangements: the action surface's lines from the top, a row's items from the start. */
    object Companions {
        @JvmField
        val ALIGNMENT: Arrangement.Vertical = Arrangement.Top

        @JvmField
        val START: Arrangement.Horizontal = Arrangement.Start
    }

    /** ComposeUiNode's setters and the alignments the sheet's layouts take. */
    object PlatformHelper {
        @JvmField val TOP_BIAS: Alignment.Horizontal = Alignment.Start
        @JvmField val BOX_ALIGNMENT: Alignment = Alignment.Center
        @JvmField val CENTER_ALIGNMENT: Alignment = Alignment.Center
        @JvmField val ROW_ALIGNMENT: Alignment.Vertical = Alignment.CenterVertically
        @JvmField val SET_MEASURE_POLICY: Function2<ComposeUiNode, MeasurePolicy, Unit> = ComposeUiNode.SetMeasurePolicy
        @JvmField val SET_LOCAL_MAP = ComposeUiNode.SetResolvedCompositionLocals
        @JvmField val SET_KEY_HASH = ComposeUiNode.SetCompositeKeyHash
        @JvmField val SET_MODIFIER = ComposeUiNode.SetModifier
    }

    /** The action surface's layout: its lines (the action row, the pending tip) in a column. */
    object RowLayouts {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun measure(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
            androidx.compose.foundation.layout.ColumnMeasurePolicy(arrangement, alignment)
    }

    /** Updater.init after a node's setters (ComposeHelpers.initNode). */
    object ProviderRegistry {
        @JvmStatic
        fun finish(composer: Composer) = ComposeHelpers.initNode(composer)
    }

    /** The key hash's setter, run when it changed (ComposeHelpers.setKeyHash). */
    object KeyHashUpdater {
        @JvmStatic
        fun <T> update(hash: Int, composer: Composer, setter: Function2<T, Int, Unit>, target: Composer) = ComposeHelpers.setKeyHash(hash, composer, setter, target)
    }

    /** BoxWithConstraints(modifier, contentAlignment, propagateMinConstraints, content); bits 1 and 2 of mask: defaults. */
    object Surfaces {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun surface(modifier: Modifier?, alignment: Alignment?, propagateMinConstraints: Boolean, content: Any, composer: Composer, changed: Int, mask: Int) =
            runComposable(composer) {
                BoxWithConstraints(
                    modifier ?: Modifier,
                    if (mask and 2 == 0 && alignment != null) alignment else Alignment.TopStart,
                    mask and 4 == 0 && propagateMinConstraints,
                ) { content.asFunction<(BoxWithConstraintsScope, Composer, Int) -> Unit>()(this, currentComposer, 0) }
            }
    }

    /** rememberComposableLambda(key, tracked, block). */
    object LambdaFactory {
        @JvmStatic
        fun composable(key: Int, block: Any, composer: Composer): ComposableLambda = SeedCopyTypes.LambdaFactory.composableLambda(key, block, composer)
    }

    /** The sheet's text styles: counts and the pending tip in the body style. */
    class Typography(@JvmField val bodyStyle: TextStyle)

    object LocalTypography {
        @JvmField
        val current: ProvidableCompositionLocal<Typography> = compositionLocalWithComputedDefaultOf { Typography(M3LocalTypography.currentValue.bodyMedium) }
    }

    /** The sheet's colours: the pending tip's (the accent) and a disabled action's (content at 38 %). */
    class Palette(@JvmField val pendingColor: Long, @JvmField val disabledColor: Long)

    object LocalPalette {
        @JvmField
        val current: ProvidableCompositionLocal<Palette> = compositionLocalWithComputedDefaultOf {
            Palette(
                androidx.compose.material3.LocalColorScheme.currentValue.primary.value.toLong(),
                M3LocalContentColor.currentValue.copy(alpha = 0.38f).value.toLong(),
            )
        }
    }

    /** The locale counts are formatted in: the configuration's. */
    class LocaleHolder(@JvmField val locale: Locale)

    object Locals {
        @JvmField
        val LOCALE: ProvidableCompositionLocal<LocaleHolder> = compositionLocalWithComputedDefaultOf {
            LocaleHolder(LocalConfiguration.currentValue.locales[0] ?: Locale.getDefault())
        }
    }

    /** A counter as the locale writes whole numbers. */
    object NumberFormats {
        @JvmStatic
        fun format(count: Long, locale: Locale): String = NumberFormat.getIntegerInstance(locale).format(count)
    }

    /** material3 Text (TextViews.text, the 19-argument form). */
    object Texts {
        @JvmStatic
        fun text(
            text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: androidx.compose.ui.text.font.FontWeight?,
            fontFamily: androidx.compose.ui.text.font.FontFamily?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int,
            softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((androidx.compose.ui.text.TextLayoutResult) -> Unit)?,
            style: TextStyle?, composer: Composer, changed: Int, changed1: Int, mask: Int,
        ) = TextViews.text(
            text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines,
            minLines, onTextLayout, style, composer, changed, changed1, mask,
        )
    }

    /** material3 Icon (IconView.icon). */
    object IconView {
        @JvmStatic
        fun draw(image: ImageVector, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, mask: Int) =
            unnamed.IconView.icon(image, description, modifier, tint, composer, changed, mask)
    }

    /** A shape rounded by [radius] dp. */
    object RoundedShapes {
        @JvmStatic
        fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
    }

    /** Modifier.padding(start, top, end, bottom) in dp (bits of mask: the sides left at 0). */
    object Paddings {
        @JvmStatic
        fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
            modifier.padding(
                if (mask and 1 != 0) 0.dp else start.dp, if (mask and 2 != 0) 0.dp else top.dp,
                if (mask and 4 != 0) 0.dp else end.dp, if (mask and 8 != 0) 0.dp else bottom.dp,
            )
    }

    /** A button's clicks: a tap ([onClick]) and, where given, a long press ([onLongClick]). */
    object Defaults {
        @OptIn(ExperimentalFoundationApi::class)
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun clickable(
            modifier: Modifier, enabled: Boolean, onClickLabel: String?, onLongClickLabel: String?, onLongClick: Function0<*>?,
            onClick: Function0<*>, mask: Int,
        ): Modifier = modifier.combinedClickable(
            enabled = enabled, onClickLabel = onClickLabel, onLongClickLabel = onLongClickLabel,
            onLongClick = onLongClick?.let { { it.invoke() } }, onClick = { onClick.invoke() },
        )
    }

    /** An action's semantics (kind 1): whether it is on, and its state's words where given. */
    class SelectionSemantics(private val selected: Boolean, private val stateLabel: String?, private val kind: Byte) : (SemanticsPropertyReceiver) -> Unit {
        override fun invoke(receiver: SemanticsPropertyReceiver) {
            require(kind.toInt() == 1) { "SelectionSemantics kind $kind" }
            receiver.selected = selected
            if (stateLabel != null) receiver.stateDescription = stateLabel
        }
    }

    /** An emoji action's semantics (kind 17): the action's name as its description. */
    class ContentDescriptionSemantics(private val description: String, private val kind: Byte) : (SemanticsPropertyReceiver) -> Unit {
        override fun invoke(receiver: SemanticsPropertyReceiver) {
            require(kind.toInt() == 17) { "ContentDescriptionSemantics kind $kind" }
            receiver.contentDescription = description
        }
    }

    /** A sheet's dismissal (kind 19 the reaction sheet's, 20 the repost sheet's): it closes. */
    class StateReader(private val visible: MutableState<Boolean>, private val kind: Byte) : () -> Unit {
        override fun invoke() {
            require(kind.toInt() == 19 || kind.toInt() == 20) { "StateReader kind $kind" }
            visible.value = false
        }
    }

    /** The repost sheet's choices (kind 0 repost or take it back, 1 quote): the sheet closes, the action runs. */
    class ToggleAction(private val kind: Byte, private val action: Function0<*>, private val visible: MutableState<Boolean>) : () -> Unit {
        override fun invoke() {
            require(kind.toInt() == 0 || kind.toInt() == 1) { "ToggleAction kind $kind" }
            visible.value = false
            action.invoke()
        }
    }

    /** ModalBottomSheet(onDismissRequest, modifier, content); the other arguments are left at their defaults (mask). */
    object BottomSheets {
        @OptIn(ExperimentalMaterial3Api::class)
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun show(
            onDismiss: Function0<*>, modifier: Modifier?, sheetState: Any?, maxWidth: Float, gesturesEnabled: Boolean, shape: Any?,
            containerColor: Long, contentColor: Long, tonalElevation: Long, scrimColor: Any?, dragHandle: Any?, insets: Any?,
            content: Any, composer: Composer, changed: Int, mask: Int,
        ) = runComposable(composer) {
            ModalBottomSheet({ onDismiss.invoke() }, modifier ?: Modifier) {
                content.asFunction<(ColumnScope, Composer, Int) -> Unit>()(this, currentComposer, 0)
            }
        }
    }

    /**
     * The reaction sheet's body (kind 2): the account's quick reactions (Settings > Reactions,
     * QuickReactions) one button each, and a field for any other emoji; a choice goes to
     * [onReactionSelected], which closes the sheet.
     */
    class ReactionSheetBody(private val onReactionSelected: Function1<String, *>, private val kind: Byte) : (ColumnScope, Composer, Int) -> Unit {
        override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = runComposable(composer) {
            require(kind.toInt() == 2) { "ReactionSheetBody kind $kind" }
            val context = LocalContext.current
            val reactions = remember {
                val flows = ((context.applicationContext as? MelnenoApp)?.generatedComponent() as? AppComponent)?.settingsFlowsProvider?.get() as? SettingsFlows
                flows?.let { QuickReactions.of(it) } ?: flowOf(QuickReactions.defaults)
            }.collectAsState(QuickReactions.defaults).value
            ReactionChoices(reactions) { onReactionSelected.invoke(it) }
        }
    }

    @Composable
    private fun ReactionChoices(reactions: List<String>, choose: (String) -> Unit) {
        FlowRow(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            reactions.forEachIndexed { index, emoji ->
                TextButton({ choose(emoji) }, Modifier.testTag("reaction-option-$index")) { Text(emoji, fontSize = 24.sp) }
            }
        }
        val other = rememberSaveable { mutableStateOf("") }
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(other.value, { other.value = it }, Modifier.weight(1f).testTag("reaction-input"), singleLine = true)
            TextButton({ other.value.trim().takeIf { it.isNotEmpty() }?.let(choose) }, Modifier.testTag("reaction-send")) {
                Text(stringResource(R.string.note_react_send))
            }
        }
    }

    /** The repost sheet's body: repost (or take the repost back) and quote. */
    class RepostSheetBody(private val onRepost: Function0<*>, private val onQuote: Function0<*>, private val reposted: Boolean) : (ColumnScope, Composer, Int) -> Unit {
        override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = runComposable(composer) {
            TextButton({ onRepost.invoke() }, Modifier.fillMaxWidth().testTag("repost-sheet-repost")) {
                ActionContentLambda(2.toByte(), reposted).invoke(currentComposer, 0)
            }
            TextButton({ onQuote.invoke() }, Modifier.fillMaxWidth().testTag("repost-sheet-quote")) {
                Text(stringResource(R.string.note_quote), style = MaterialTheme.typography.labelLarge)
            }
        }
    }

    /** The restart lambda of renderNoteSheet: the same call again with the scope's flags. */
    class NoteSheetRenderer(
        private val noteUi: NoteUi, private val note: Note, private val onReply: Function0<*>, private val onRepost: Function0<*>,
        private val onQuote: Function0<*>, private val onLike: Function0<*>, private val onBookmark: Function0<*>, private val onTip: Function0<*>,
        private val onTipsClick: Function0<*>, private val expanded: Boolean, private val actionsWidth: Float,
        private val onReactionSelected: Function1<*, *>, private val changed: Int, private val changed1: Int, private val defaults: Int,
    ) : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, ignored: Int) = NoteSheetsKt.renderNoteSheet(
            noteUi, note, onReply, onRepost, onQuote, onLike, onBookmark, onTip, onTipsClick, expanded, actionsWidth, onReactionSelected,
            composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaults,
        )
    }

    /** The restart lambda of renderReactionSheet. */
    class ReactionSheetRenderer(private val onReactionSelected: Function1<*, *>, private val onDismiss: Function0<*>, private val changed: Int) : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, ignored: Int) =
            NoteSheetsKt.renderReactionSheet(updateChangedFlags(changed or 1), onDismiss, onReactionSelected, composer)
    }

    /** The restart lambda of renderRepostSheet. */
    class RepostSheetRenderer(
        private val reposted: Boolean, private val onRepost: Function0<*>, private val onQuote: Function0<*>, private val onDismiss: Function0<*>,
        private val changed: Int,
    ) : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, ignored: Int) =
            NoteSheetsKt.renderRepostSheet(reposted, onRepost, onQuote, onDismiss, composer, updateChangedFlags(changed or 1))
    }
}
