/*
 * Library classes under the members R8 gave them, for decompiled files that import them from here
 * instead of from the library (each holds the real value and hands every call to the real member):
 * - Constraints: the packed constraints' reads (e hasBoundedWidth, h maxHeight, i maxWidth,
 *   k minWidth), whose library forms are mangled.
 * - ImageVector: an icon built the way R8 left the Material icon builders (the Builder's
 *   defaults-mask constructor, a(...) addPath with the icon path defaults, b() build); the built
 *   icon is [ImageVector.vector].
 * - SolidColor: a solid fill of a packed colour.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.SolidColor as LibrarySolidColor
import androidx.compose.ui.graphics.vector.ImageVector as LibraryImageVector
import androidx.compose.ui.unit.Constraints as LibraryConstraints

object LibraryViews {
    object Constraints {
        @JvmStatic fun e(constraints: Long): Boolean = LibraryConstraints(constraints).hasBoundedWidth

        @JvmStatic fun h(constraints: Long): Int = LibraryConstraints(constraints).maxHeight

        @JvmStatic fun i(constraints: Long): Int = LibraryConstraints(constraints).maxWidth

        @JvmStatic fun k(constraints: Long): Int = LibraryConstraints(constraints).minWidth
    }

    /** A solid fill of the packed colour [color]. */
    class SolidColor(@JvmField val color: Long) {
        fun toBrush(): LibrarySolidColor = LibrarySolidColor(Color(color.toULong()))
    }

    class ImageVector(@JvmField val vector: LibraryImageVector) {
        /**
         * The Builder's constructor with its defaults mask: bit 32 leaves the tint colour, 64 its
         * blend mode, 128 autoMirror at their defaults (none, SrcIn, false).
         */
        class Builder(
            name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
            tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int,
        ) {
            @JvmField val builder = LibraryImageVector.Builder(
                name = name,
                defaultWidth = defaultWidth.dp,
                defaultHeight = defaultHeight.dp,
                viewportWidth = viewportWidth,
                viewportHeight = viewportHeight,
                tintColor = if (defaults and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
                tintBlendMode = if (defaults and 64 != 0) androidx.compose.ui.graphics.BlendMode.SrcIn else androidx.compose.ui.graphics.BlendMode(tintBlendMode),
                autoMirror = defaults and 128 == 0 && autoMirror,
            )

            fun b(): ImageVector = ImageVector(builder.build())

            companion object {
                /**
                 * addPath as the Material icons call it: the path [nodes] filled with [fill] at
                 * [fillAlpha], no stroke, butt caps, bevel joins and a miter of [miter].
                 */
                @JvmStatic
                fun a(
                    builder: Builder, nodes: List<PathNode>, fillType: Int, fill: SolidColor?, stroke: Any?, fillAlpha: Float,
                    cap: Int, join: Int, miter: Float, defaults: Int,
                ) {
                    builder.builder.addPath(
                        pathData = nodes,
                        pathFillType = if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero,
                        fill = fill?.toBrush(),
                        fillAlpha = fillAlpha,
                        strokeLineCap = if (cap == 1) StrokeCap.Round else if (cap == 2) StrokeCap.Square else StrokeCap.Butt,
                        strokeLineJoin = if (join == 0) StrokeJoin.Miter else if (join == 1) StrokeJoin.Round else StrokeJoin.Bevel,
                        strokeLineMiter = miter,
                    )
                }
            }
        }
    }
}
