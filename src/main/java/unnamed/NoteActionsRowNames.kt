/*
 * The names NoteActionsRow (a note's action row, from another build than most of the tree) calls
 * that the tree holds nowhere or holds under the same short name with another meaning (vh6, m71,
 * j71, j03, n80, StateLambda): nested here and picked by NoteActionsRow's added imports, so they
 * shadow the package's classes of the same name in that file only. R8's holders hand each call to
 * the library member it stands for; the app's own pieces (the reaction emoji, the tips chip's
 * units and format, the row's lambdas) are written from NoteActionsRow's calls.
 */
@file:Suppress("ClassName", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import java.math.BigDecimal
import java.math.RoundingMode

object NoteActionsRowNames {
    /** The row's width (BoxWithConstraintsScope.maxWidth, in dp), which decides whether counts show. */
    @JvmStatic
    fun maxWidth(scope: BoxWithConstraintsScope): Float = scope.maxWidth.value

    /**
     * material3's MaterialTheme as the row reads it: the colour scheme and typography under R8's
     * field names (ThemeFieldViews: s is onSurfaceVariant, a primary, typography's o labelSmall).
     */
    object MaterialTheme {
        @Suppress("UNUSED_PARAMETER")
        fun getColorScheme(composer: Composer, changed: Int): ThemeFieldViews.ColorScheme = ThemeFieldViews.colorScheme(composer)

        @Suppress("UNUSED_PARAMETER")
        fun getTypography(composer: Composer, changed: Int): ThemeFieldViews.Typography = ThemeFieldViews.typography(composer)
    }

    /** A Dp boxed ([n] its value); [a] compares two Dp values. */
    class i31(@JvmField val n: Float) {
        companion object {
            @JvmStatic
            fun a(first: Float, second: Float): Int = first.compareTo(second)
        }
    }

    /**
     * J pulls the content -[x] dp to the start and widens it by as much, its end kept where it was:
     * the row reaches into the card's gutter (its first icon's padding) and the tips chip under the
     * tip button's trailing padding, and the chip's extra shift (the text's overflow) gives its text
     * that much more room.
     */
    object xl4 {
        @JvmStatic
        fun J(modifier: Modifier, x: Float): Modifier = modifier.layout { measurable, constraints ->
            val pull = (-x).dp.roundToPx().coerceAtLeast(0)
            val wider = if (constraints.hasBoundedWidth) constraints.maxWidth + pull else constraints.maxWidth
            val placeable = measurable.measure(constraints.copy(minWidth = constraints.minWidth + pull, maxWidth = wider))
            layout((placeable.width - pull).coerceAtLeast(0), placeable.height) { placeable.placeRelative(-pull, 0) }
        }
    }

    /** The spread-out arrangement of the full-width row (under the note opened in its thread). */
    object mj {
        @JvmField
        val f: Arrangement.Horizontal = Arrangement.SpaceBetween
    }

    /** The reply icon: a line arrow turning back (the app's line icons, IconBuilder). */
    object vh6 {
        private val reply by lazy {
            IconBuilder.strokeIcon("note_reply", listOf(EventPair("M9 17L4 12L9 7", false), EventPair("M20 18v-2a4 4 0 0 0-4-4H4", false)), 1.8f)
        }

        @JvmStatic
        fun y(): ImageVector = reply
    }

    /** The filled repost icon's cache (the row builds it on first use). */
    object m71 {
        @JvmField
        var f: ImageVector? = null
    }

    /** The outlined heart's cache (the row builds it on first use). */
    object c61 {
        @JvmField
        var a: ImageVector? = null
    }

    /** Color.Black, packed (b). */
    object n80 {
        @JvmField
        val b: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
    }

    /** The repost icon of a note not reposted yet: the app's line icon (c42.L). */
    object j71 {
        @JvmStatic
        fun U(): ImageVector = c42.L()
    }

    /** The filled heart of a liked note. */
    object n61 {
        @JvmStatic
        fun D(): ImageVector = Icons.Filled.Favorite
    }

    /** The filled bookmark of a bookmarked note. */
    object ow3 {
        private val bookmarked by lazy { IconBuilder.strokeIcon("note_bookmarked", listOf(EventPair("M6 3h12v18l-6-4l-6 4z", true)), 1.8f) }

        @JvmStatic
        fun m(): ImageVector = bookmarked
    }

    /** The outlined bookmark of a note not bookmarked. */
    object j03 {
        private val bookmark by lazy { IconBuilder.strokeIcon("note_bookmark", listOf(EventPair("M6 3h12v18l-6-4l-6 4z", false)), 1.8f) }

        @JvmStatic
        fun q(): ImageVector = bookmark
    }

    /** The tip button's icon: a line coin with the Monero M. */
    object Tips {
        @JvmField
        val icon: kotlin.Lazy<ImageVector> = lazy {
            IconBuilder.strokeIcon("note_tip", listOf(EventPair("M12 3a9 9 0 1 0 0.01 0z", false), EventPair("M7 15V9l5 5l5-5v6", false)), 1.8f)
        }
    }

    /** A solid colour's brush (SolidColor) as the icons' builders take it: [color] packed, R8's constructor marker unused. */
    class SolidColor(color: Long, @Suppress("UNUSED_PARAMETER") marker: Any?) {
        @JvmField
        val brush = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color(color.toULong()))
    }

    /** ImageVector.Builder under R8's names: [b] builds, [a] adds a path. */
    class n22(
        name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
        tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
    ) {
        private val builder = ComposeValues.vectorBuilder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, mask)

        fun b(): ImageVector = builder.build()

        companion object {
            @JvmStatic
            fun a(
                builder: n22, pathData: List<PathNode>, pathFillType: Int, fill: SolidColor?, stroke: SolidColor?,
                strokeLineWidth: Float, strokeLineCap: Int, strokeLineJoin: Int, strokeLineMiter: Float,
            ) {
                ComposeValues.addPath(builder.builder, pathData, pathFillType, fill?.brush, stroke?.brush, strokeLineWidth, strokeLineCap, strokeLineJoin, strokeLineMiter, 0)
            }
        }
    }

    /**
     * Compose's vector PathBuilder under the letters this build's icons call (read off the
     * Material paths they draw: Filled.RepeatOn, Outlined.FavoriteBorder); [a] is its node list.
     */
    class xw1(@Suppress("UNUSED_PARAMETER") unused: Byte) {
        private val builder = androidx.compose.ui.graphics.vector.PathBuilder()

        @JvmField
        val a: List<PathNode> = builder.nodes

        fun p(x: Float, y: Float) { builder.moveTo(x, y) }
        fun n(x: Float, y: Float) { builder.lineTo(x, y) }
        fun o(dx: Float, dy: Float) { builder.lineToRelative(dx, dy) }
        fun m(dx: Float) { builder.horizontalLineToRelative(dx) }
        fun u(dy: Float) { builder.verticalLineToRelative(dy) }
        fun i(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { builder.curveTo(x1, y1, x2, y2, x3, y3) }
        fun j(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
        fun h() { builder.close() }
    }

    /** A snapshot int state (ParcelableSnapshotMutableIntState); [h] reads it. */
    class n14(initial: Int) : MutableIntState by mutableIntStateOf(initial) {
        fun h(): Int = intValue
    }

    /**
     * A reaction's content as the row shows it: null for a like ("+", or nothing), which shows the
     * heart; a dislike ("-") as a thumb down; any other content (an emoji) as it is.
     */
    object ReactionEmoji {
        @JvmField
        val defaults: List<String> = QuickReactions.defaults

        @JvmStatic
        fun reactionEmoji(reaction: String?): String? = when (val content = reaction?.trim()) {
            null, "", "+" -> null
            "-" -> "\uD83D\uDC4E"
            else -> content
        }
    }

    /** The unit the tips chip shows an amount in: piconero per unit and its label. */
    class DisplayUnits(@JvmField val piconero: Long, @JvmField val unitLabel: String)

    /** The unit the row's tips chip reads (XMR unless a screen provides another). */
    object Locals {
        @JvmField
        val displayUnits = staticCompositionLocalOf { DisplayUnits(1_000_000_000_000L, "XMR") }
    }

    /** The tips chip's amount: piconero in the unit, at most four decimals, no trailing zeros. */
    object ChipFormat {
        /** The units an amount can show in. */
        @JvmField
        val unitOptions: List<DisplayUnits> = listOf(DisplayUnits(1_000_000_000_000L, "XMR"), DisplayUnits(1_000_000_000L, "mXMR"), DisplayUnits(1L, "piconero"))

        @JvmStatic
        fun format(amount: Long, units: DisplayUnits): String =
            BigDecimal.valueOf(amount).divide(BigDecimal.valueOf(units.piconero), 4, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
    }

    /** The chip's font: the app's monospaced one. */
    object s03 {
        @JvmField
        val b: FontFamily = FontFamily.Monospace
    }

    /** The repost button's click (kind 18): opens the repost sheet. */
    class StateLambda(private val sheet: MutableState<Boolean>, private val kind: Byte) : () -> Unit {
        override fun invoke() {
            require(kind.toInt() == 18) { "StateLambda kind $kind" }
            sheet.value = true
        }
    }

    /** The like button's long press (kind 20): opens the reaction sheet for the note. */
    class NoteStateLambda(@Suppress("unused") private val state: NoteUi, private val sheet: MutableState<Boolean>, private val kind: Byte) : () -> Unit {
        override fun invoke() {
            require(kind.toInt() == 20) { "NoteStateLambda kind $kind" }
            sheet.value = true
        }
    }

    /**
     * The tips chip's text layout (kind 24): while the chip's text doesn't fit, the next shorter
     * form is taken (amount with unit, amount alone, count), and the chip moves left by the width
     * the text overflows, so it stays within the row.
     */
    class DensityLayoutLambda(
        private val density: Density, private val mode: n14, private val shift: androidx.compose.runtime.State<*>, private val kind: Byte,
    ) : (TextLayoutResult) -> Unit {
        override fun invoke(result: TextLayoutResult) {
            require(kind.toInt() == 24) { "DensityLayoutLambda kind $kind" }
            if (!result.hasVisualOverflow) return
            if (mode.h() < 2) {
                mode.intValue = mode.h() + 1
            } else {
                val overflow = with(density) { (result.multiParagraph.width - result.size.width).coerceAtLeast(0f).toDp().value }
                (shift as MutableState<i31>).value = i31(shift.value.n + overflow)
            }
        }
    }
}
