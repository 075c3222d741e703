/*
 * R8's e92 holder as the start's loop calls it: Modifier.background with a packed colour (its JVM
 * name carries '-'), material3's FilterChip border tokens (the tip presets' chip border), Kotlin's
 * compareValues, and the compose screen's attachment-tile contents (the remove button's content, the
 * cancel and retry labels, the failed-upload icon), each joined to the body the tree holds for it.
 */
@file:Suppress("ClassName", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.FilterChipTokens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector

object e92 {
    /**
     * A composable over a list and a collection that the first commit doesn't hold; only
     * ComposeLambda2 kind 25, its restart lambda, names it, and no creator selects that kind.
     */
    @JvmStatic
    fun e(items: List<*>, selected: Collection<*>, composer: androidx.compose.runtime.Composer, changed: Int): Unit =
        throw IllegalStateException("e92.e (list composable): not in the first commit; only ComposeLambda2 kind 25, which no creator selects, names it")

    /** Modifier.background(color, shape), the colour packed in a long. */
    @JvmStatic
    fun k(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** FilterChipTokens.FlatUnselectedOutlineColor: an unselected chip's border colour. */
    @JvmField
    val s: ColorSchemeKeyTokens = FilterChipTokens.FlatUnselectedOutlineColor

    /** FilterChipTokens.FlatDisabledUnselectedOutlineColor: a disabled unselected chip's border colour. */
    @JvmField
    val o: ColorSchemeKeyTokens = FilterChipTokens.FlatDisabledUnselectedOutlineColor

    /** FilterChipTokens.FlatDisabledUnselectedOutlineOpacity: the alpha of that disabled border. */
    @JvmField
    val p: Float = FilterChipTokens.FlatDisabledUnselectedOutlineOpacity

    /** FilterChipTokens.FlatUnselectedOutlineWidth in dp: an unselected chip's border width. */
    @JvmField
    val t: Float = FilterChipTokens.FlatUnselectedOutlineWidth.value

    /** Kotlin's compareValues: nulls first, then Comparable.compareTo. */
    @JvmStatic
    fun o(a: Comparable<*>?, b: Comparable<*>?): Int = compareValues(a as Comparable<Any>?, b as Comparable<Any>?)

    /**
     * The attachment tile's remove button content (ComposeUtils2.renderAttachments' IconButton):
     * a white close icon on a dark translucent circle, ContentSlotRenderer's kind 6.
     */
    @JvmField
    val a: Function2<Composer, Int, Unit> =
        ComposableLambdaImpl(-1609372862, false, ContentSlotRenderer(6.toByte())) as Function2<Composer, Int, Unit>

    /** The waiting upload's cancel button label (action_cancel). */
    @JvmField
    val b: Function3<RowScope, Composer, Int, Unit> = UiComposables.dialogCancelLabel.asFunction<Function3<RowScope, Composer, Int, Unit>>()

    /** The failed upload's retry button label: ClientDispatchLambda's default kind (upload_retry). */
    @JvmField
    val c: Function3<RowScope, Composer, Int, Unit> =
        ComposableLambdaImpl(1180950519, false, ClientDispatchLambda(0.toByte())).asFunction<Function3<RowScope, Composer, Int, Unit>>()

    /** The failed upload tile's icon: the app's warning icon. */
    @JvmStatic
    fun v(): ImageVector = AppIcons.warningIcon()
}
