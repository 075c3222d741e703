/*
 * The poll view's modifier helpers under the names it calls: paddings and border as pp2 has them,
 * and the content of its vote button.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import com.melneno.app.R

object ModifierFactory {
    /** An avatar (CollectionsBuilderKt.AvatarImage) of the picture, as the list header calls it. */
    @JvmStatic
    fun avatar(url: String?, modifier: Modifier?, size: Float, description: String?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        CollectionsBuilderKt.AvatarImage(url, modifier, size, description, composer, changed, defaults)
    /** A thread row's note card (NoteListContent): ThreadCards.card. */
    @JvmStatic
    fun noteItem(
        note: NoteUi, open: ValueProvider2, onReply: Function1<*, *>, like: ValueProvider2, bookmark: ValueProvider2, share: ValueProvider2,
        repost: ValueProvider2, quote: ValueProvider2, more: ValueProvider2, showReactions: ValueProvider2, onQuote: Function1<*, *>,
        onOpenNote: Function1<*, *>, onReact: Function2<*, *, *>, onOpenProfile: Function1<*, *>, names: Map<*, *>?, state: ThreadRows.UiStateFlow,
        truncated: Boolean, othersNote: Boolean, ownNote: Boolean, showThread: Boolean, lineAbove: Boolean, lineBelow: Boolean, tip: Function1<*, *>,
        composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, changed2: Int, defaults: Int,
    ) = ThreadCards.card(
        note, open, onReply, like, bookmark, share, repost, quote, more, showReactions, onQuote, onOpenNote, onReact, onOpenProfile, names, state,
        truncated, othersNote, ownNote, showThread, lineAbove, lineBelow, tip, composer, changed,
    )

    /** padding(start, top, end, bottom) where a set bit of mask (1, 2, 4, 8) means 0. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        pp2.G(modifier, start, top, end, bottom, mask)

    /** padding(horizontal, vertical). */
    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = pp2.D(modifier, horizontal, vertical)

    /** padding(all). */
    @JvmStatic
    fun paddingAll(modifier: Modifier, all: Float): Modifier = pp2.C(modifier, all)

    /** border(width, color, shape), the colour packed in a long. */
    @JvmStatic
    fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier = pp2.j(modifier, width, color, shape)

    /** The multiple-choice poll's vote button content: the poll_vote label. */
    @JvmField
    val DEFAULT_SHAPE: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.poll_vote)) }
}
