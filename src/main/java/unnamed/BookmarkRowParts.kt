/*
 * What BookmarkRowContent (one lazy-list row for bookmarks, a note feed and a note list) names and
 * the tree holds nowhere, or holds under the same name with another meaning (ActionLambda,
 * ContentLambda, StateLambda, Objects2, ModifierFactory, Refresher): nested here and picked by
 * BookmarkRowContent's added imports, so they shadow the package's classes in that file only. The
 * row's types and click lambdas are written from its calls, with the bookmark variant's kinds (0)
 * doing their work through the screen's host, BookmarkTarget; the note feed's and note list's
 * variants (1 and 2) have no creator in the first commit, so their targets hold only what the row
 * reads and their lambdas throw, naming why. The library holders hand each call to the Compose
 * member it stands for; the note card (ModifierFactory.render) is the card the feed draws,
 * CollectionsBuilderKt.NoteListItem.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import unnamed.LambdaContentParts.ValueProvider2

object BookmarkRowParts {
    /** The lazy list's item scope as the row casts it; the host hands the list's own scope through [of]. */
    interface ItemScope : LazyItemScope {
        companion object {
            @JvmStatic fun of(scope: LazyItemScope): ItemScope = scope as? ItemScope ?: ListItemScope(scope)
        }
    }

    private class ListItemScope(scope: LazyItemScope) : ItemScope, LazyItemScope by scope

    /** A bookmark row: the list's entry ([id], a note id) and its note as shown, null while no relay has it. */
    data class Holder(@JvmField val id: String, @JvmField val note: NoteUi?)

    /** What a row's clicks go to: the screen the rows belong to. */
    interface Target

    /** The note feeds' header state as the rows name it (the card's headerState). */
    class ScreenConfig(@JvmField val headerState: NoteHeaderState = NoteHeaderState())

    /** The card's reaction callback: the note and the reaction's content. */
    interface BiCallback : Function2<Any?, Any?, Unit>

    /** The note feed's rows (variant 1): no first-commit screen builds them. */
    abstract class NoteFeedTarget(@JvmField val config: ScreenConfig) : Target

    /** The note list's rows (variant 2): no first-commit screen builds them. */
    abstract class NoteListTarget(@JvmField val config: ScreenConfig) : Target

    private fun unselected(kind: Byte): Nothing =
        throw UnsupportedOperationException("kind $kind belongs to the note feed's and note list's rows, which no screen builds")

    /** The shown note: the reposted note of a repost, else the note. */
    private val NoteUi.shown: Note get() = note.repostedNote ?: note

    /**
     * A row's click with one of the caller's callbacks: kind 0 opens the note ([callback] takes its
     * id, as the card's quotes hand it too), 1 the reply and 2 the tip (each with the note).
     */
    class PropertyLambda(private val callback: Function1<Any?, Any?>, private val note: NoteUi, private val kind: Byte) : ValueProvider2 {
        override fun invoke() {
            when (kind.toInt()) {
                0 -> callback.invoke(note.shown.id)
                1, 2 -> callback.invoke(note.shown)
                else -> unselected(kind)
            }
        }
    }

    /** The card's actions on the bookmark screen: 0 repost, 1 like, 2 bookmark (takes it off), 3 more. */
    class ActionLambda(private val target: BookmarkTarget, private val note: NoteUi, private val kind: Byte) : ValueProvider2 {
        override fun invoke() {
            when (kind.toInt()) {
                0 -> target.repost(note.shown)
                1 -> target.like(note.shown)
                2 -> target.remove(note.shown.id)
                3 -> target.more(note.shown)
                else -> unselected(kind)
            }
        }
    }

    /** The missing-note row's remove button (kind 0): the entry goes off the bookmark list. */
    class RemoveLambda(private val target: BookmarkTarget, private val holder: Holder, private val kind: Byte) : ValueProvider2 {
        override fun invoke() = target.remove(holder.id)
    }

    /** The card's share (kind 0): the note goes into the screen's state, which shares it. */
    class StateLambda(private val note: NoteUi, private val state: MutableValueState, private val kind: Byte) : ValueProvider2 {
        override fun invoke() {
            if (kind.toInt() != 0) unselected(kind)
            state.value = note.shown
        }
    }

    /** The card's menu (kind 6, the "more" button with the note): the bookmark screen's more. */
    class ContentLambda(private val target: Target, private val note: NoteUi, private val kind: Byte) : Function1<Any?, Unit> {
        override fun invoke(shown: Any?) {
            if (kind.toInt() != 6) unselected(kind)
            (target as BookmarkTarget).more(note.shown)
        }
    }

    class NoteFeedActionLambda(private val target: NoteFeedTarget, private val note: NoteUi, private val kind: Byte) : ValueProvider2 {
        override fun invoke() = unselected(kind)
    }

    class NoteListActionLambda(private val target: NoteListTarget, private val note: NoteUi, private val kind: Byte) : ValueProvider2 {
        override fun invoke() = unselected(kind)
    }

    /** The row's padding, the same on both sides of each axis. */
    object Padding {
        @JvmStatic fun symmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    }

    /** The missing-note row's arrangement: its children from the start. */
    object Alignments {
        @JvmField val BOTTOM_START: Arrangement.Horizontal = Arrangement.Start
    }

    /**
     * The missing-note row's layout: a row (its text takes the width left by a weight, the remove
     * button follows it) with [arrangement], its children centered as [alignment] places them vertically.
     */
    object BoxLayout {
        @JvmStatic fun measure(arrangement: Arrangement.Horizontal, alignment: Alignment, composer: Composer, changed: Int): MeasurePolicy {
            val vertical = (alignment as? BiasAlignment)?.let { BiasAlignment.Vertical(it.verticalBias) } ?: Alignment.CenterVertically
            return composed(composer) { androidx.compose.foundation.layout.rowMeasurePolicy(arrangement, vertical) }
        }
    }

    /** The typography the row's text takes its style from. */
    class Theme(@JvmField val bodyStyle: TextStyle)

    object ThemeLocals {
        @JvmField
        val TYPOGRAPHY: ProvidableCompositionLocal<Theme> =
            compositionLocalWithComputedDefaultOf { Theme(androidx.compose.material3.LocalTypography.currentValue.bodyMedium) }
    }

    /** A string resource with its format arguments. */
    object Refresher {
        @JvmStatic fun stringResource(id: Int, args: Array<Any?>, composer: Composer): String =
            composed(composer) { stringResource(id, *(args as Array<Any>)) }
    }

    /** An icon button (material3's); bit 4 of [defaults] leaves [enabled] at its default (on), colors and interaction source stay at theirs. */
    object AlignmentBase {
        @JvmStatic
        fun IconButton(
            onClick: Function0<*>, modifier: Modifier, enabled: Boolean, colors: Any?, interactionSource: Any?,
            content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int, defaults: Int,
        ) = runComposable(composer) {
            IconButton({ onClick.invoke() }, modifier, defaults and 4 != 0 || enabled) { content.invoke(currentComposer, 0) }
        }
    }

    /** The modifier a test tag goes on. */
    object TestTags {
        @JvmField val ID: Modifier = Modifier
    }

    /** The remove button's icon. */
    object EmptySerializers {
        @JvmField
        val DEFAULT: ComposableLambda = composableLambdaInstance(-1_539_260_139, false) { composer: Composer, changed: Int ->
            runComposable(composer) { Icon(Icons.Filled.Close, null) }
        }
    }

    /** The divider under each row (material3's, every argument at its default). */
    object Objects2 {
        @JvmStatic fun divider(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, defaults: Int) =
            runComposable(composer) { HorizontalDivider() }
    }

    /**
     * The note card: the card the feed draws (CollectionsBuilderKt.NoteListItem), argument for
     * argument, the row's note as the card's item (its authors' profiles) and [config]'s header state.
     */
    object ModifierFactory {
        @JvmStatic
        fun render(
            note: NoteUi, onClick: Function0<*>, onOpenProfile: Function1<*, *>, onReply: Function0<*>, onRepost: Function0<*>,
            onLike: Function0<*>, onZap: Function0<*>, onBookmark: Function0<*>, onShare: Function0<*>, onMore: Function0<*>,
            onLinkClick: Function1<*, *>, onOpenNote: Function1<*, *>, onReact: Function2<*, *, *>, onShowReactions: Function1<*, *>,
            profiles: Map<*, *>, config: ScreenConfig, actionsVisible: Boolean, truncate: Boolean, detailed: Boolean,
            showReplyContext: Boolean, lineAbove: Boolean, lineBelow: Boolean, onMenu: Function1<*, *>?, composer: Composer,
            changed: Int, changed1: Int, changed2: Int, defaults: Int,
        ) {
            val item = NoteItem(note.note, note.author, note.note.repostedNote?.let { note.repostedAuthor })
            CollectionsBuilderKt.NoteListItem(
                item, onClick, onOpenProfile, onReply, onRepost, onLike, onZap, onBookmark, onShare, onMore, onLinkClick, onOpenNote,
                onReact, onShowReactions, profiles, config.headerState, actionsVisible, truncate, detailed, showReplyContext,
                lineAbove, lineBelow, onMenu, composer, changed, changed1, changed2, defaults,
            )
        }
    }

    /** A note's row as the bookmark screen shows it: the note with its authors' profiles (a blank one for an unknown key). */
    @JvmStatic
    fun noteUi(note: Note, profiles: Map<String, Profile>, own: Boolean): NoteUi {
        val author = profiles[note.pubkey] ?: Profile(note.pubkey, null, null, null, null, null, null, null)
        val reposted = note.repostedNote?.let { profiles[it.pubkey] ?: Profile(it.pubkey, null, null, null, null, null, null, null) }
        return NoteUi(note, author, reposted ?: author, false, null, false, null, false, false, false, true, true, null, own, false)
    }
}

private fun <T> composed(composer: Composer, block: @Composable () -> T): T = (block as (Composer, Int) -> T)(composer, 0)
