/*
 * The thread line of note rows, drawn behind the row through the centre of the avatar's column
 * (2 dp wide, in the theme's outline colour the row passes): ki for a card, from below the avatar
 * down to the card's bottom edge; mk0 for a thread row, from the top edge down to the avatar
 * (lineAbove) and from below the avatar down to the bottom edge (lineBelow). Nothing is drawn
 * until both the row and the avatar were positioned.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/** The avatar's top and bottom centre in the row's space, or null before both were positioned. */
private fun fx6.avatarEnds(): Pair<Offset, Offset>? {
    val row = row ?: return null
    val avatar = avatar ?: return null
    if (!row.isAttached || !avatar.isAttached) return null
    val width = avatar.size.width / 2f
    val top = row.localPositionOf(avatar, Offset(width, 0f))
    val bottom = row.localPositionOf(avatar, Offset(width, avatar.size.height.toFloat()))
    return top to bottom
}

class ki(@JvmField val show: Boolean, @JvmField val line: fx6, @JvmField val color: Long) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        if (!show) return
        val (_, bottom) = line.avatarEnds() ?: return
        scope.drawLine(Color(color.toULong()), bottom, Offset(bottom.x, scope.size.height), strokeWidth = with(scope) { 2.dp.toPx() })
    }
}

class mk0(
    @JvmField val show: Boolean,
    @JvmField val line: fx6,
    @JvmField val lineAbove: Boolean,
    @JvmField val color: Long,
    @JvmField val lineBelow: Boolean,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        if (!show) return
        val (top, bottom) = line.avatarEnds() ?: return
        val stroke = with(scope) { 2.dp.toPx() }
        if (lineAbove) scope.drawLine(Color(color.toULong()), Offset(top.x, 0f), top, strokeWidth = stroke)
        if (lineBelow) scope.drawLine(Color(color.toULong()), bottom, Offset(bottom.x, scope.size.height), strokeWidth = stroke)
    }
}
