@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.DefaultStrokeLineMiter
import androidx.compose.ui.graphics.vector.DefaultStrokeLineWidth
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization

/**
 * Compose values and vector-building calls the decompiled Java builds but can't reach (value-class
 * constructors and members whose JVM names carry '-'): a boxed Offset, a SolidColor brush, and
 * ImageVector.Builder's constructor and addPath with the default masks R8 kept (bit n marks
 * parameter n of the library call as left at its default).
 */
object ComposeValues {
    /** Offset from its packed long, boxed (as a Function0 returns it). */
    @JvmStatic
    fun offset(packed: Long): Any = Offset(packed)

    /** The packed long of a boxed Offset. */
    @JvmStatic
    fun packedOffset(offset: Any): Long = (offset as Offset).packedValue

    /** Dp of the value, boxed. */
    @JvmStatic
    fun dp(value: Float): Any = Dp(value)

    /** SolidColor of the packed colour. */
    @JvmStatic
    fun solidColor(color: Long): SolidColor = SolidColor(Color(color.toULong()))

    /**
     * ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight,
     * tintColor, tintBlendMode, autoMirror); sizes in dp, the colour packed.
     */
    @JvmStatic
    fun vectorBuilder(
        name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
        tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
    ): ImageVector.Builder = ImageVector.Builder(
        name = if (mask and 1 != 0) "" else name,
        defaultWidth = Dp(defaultWidth),
        defaultHeight = Dp(defaultHeight),
        viewportWidth = viewportWidth,
        viewportHeight = viewportHeight,
        tintColor = if (mask and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        tintBlendMode = if (mask and 64 != 0) BlendMode.SrcIn else BlendMode(tintBlendMode),
        autoMirror = if (mask and 128 != 0) false else autoMirror,
    )

    /**
     * An ImageVector.Builder under the member name R8 gave build() (b), as the decompiled icon
     * caches hold it.
     */
    class VectorBuilder(@JvmField val builder: ImageVector.Builder) {
        fun b(): ImageVector = builder.build()
    }

    /** [vectorBuilder] held as a [VectorBuilder]. */
    @JvmStatic
    fun r8VectorBuilder(
        name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
        tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
    ): VectorBuilder = VectorBuilder(
        vectorBuilder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, mask)
    )

    /** [addPath] on a [VectorBuilder]. */
    @JvmStatic
    fun addPath(
        builder: VectorBuilder, pathData: List<PathNode>, pathFillType: Int, fill: Brush?, stroke: Brush?,
        strokeLineWidth: Float, strokeLineCap: Int, strokeLineJoin: Int, strokeLineMiter: Float, mask: Int,
    ): VectorBuilder {
        addPath(builder.builder, pathData, pathFillType, fill, stroke, strokeLineWidth, strokeLineCap, strokeLineJoin, strokeLineMiter, mask)
        return builder
    }

    /**
     * ImageVector.Builder.addPath with the arguments R8 kept: pathData, pathFillType, fill, stroke,
     * strokeLineWidth, strokeLineCap, strokeLineJoin, strokeLineMiter. The mask numbers the
     * library's full list (pathData 0, pathFillType 1, name 2, fill 3, fillAlpha 4, stroke 5,
     * strokeAlpha 6, strokeLineWidth 7, strokeLineCap 8, strokeLineJoin 9, strokeLineMiter 10, the
     * trims 11 to 13); the dropped ones are always at their defaults.
     */
    @JvmStatic
    fun addPath(
        builder: ImageVector.Builder, pathData: List<PathNode>, pathFillType: Int, fill: Brush?, stroke: Brush?,
        strokeLineWidth: Float, strokeLineCap: Int, strokeLineJoin: Int, strokeLineMiter: Float, mask: Int,
    ): ImageVector.Builder = builder.addPath(
        pathData = pathData,
        pathFillType = if (mask and 2 != 0) DefaultFillType else PathFillType(pathFillType),
        fill = if (mask and 8 != 0) null else fill,
        stroke = if (mask and 32 != 0) null else stroke,
        strokeLineWidth = if (mask and 128 != 0) DefaultStrokeLineWidth else strokeLineWidth,
        strokeLineCap = if (mask and 256 != 0) DefaultStrokeLineCap else StrokeCap(strokeLineCap),
        strokeLineJoin = if (mask and 512 != 0) DefaultStrokeLineJoin else StrokeJoin(strokeLineJoin),
        strokeLineMiter = if (mask and 1024 != 0) DefaultStrokeLineMiter else strokeLineMiter,
    )

    /**
     * KeyboardOptions(capitalization, imeAction) with the default mask R8 kept (bit n marks
     * parameter n of the library constructor as left at its default: capitalization 0,
     * autoCorrectEnabled 1, keyboardType 2, imeAction 3, platformImeOptions 4,
     * showKeyboardOnFocus 5, hintLocales 6).
     */
    @JvmStatic
    fun keyboardOptions(capitalization: Int, imeAction: Int, mask: Int): KeyboardOptions = KeyboardOptions(
        capitalization = if (mask and 1 != 0) KeyboardCapitalization.Unspecified else capitalizations.getOrElse(capitalization + 1) { KeyboardCapitalization.Unspecified },
        imeAction = if (mask and 8 != 0) ImeAction.Unspecified else imeActions.getOrElse(imeAction + 1) { ImeAction.Unspecified },
    )

    // The constructors of these value classes are private: their named values in the order of their raw values, from -1.
    private val capitalizations = with(KeyboardCapitalization) { listOf(Unspecified, None, Characters, Words, Sentences) }
    private val imeActions = with(ImeAction) { listOf(Unspecified, None, Default, Go, Search, Send, Previous, Next, Done) }

    /** A colour tint in BlendMode.SrcIn (ColorFilter.tint), as the about and start screens' logo is drawn. */
    @JvmStatic
    fun tint(color: Long): androidx.compose.ui.graphics.ColorFilter =
        androidx.compose.ui.graphics.ColorFilter.tint(Color(color.toULong()), BlendMode.SrcIn)

    /** A URL field's keyboard: KeyboardOptions(keyboardType = Uri) with the other options at their defaults. */
    @JvmStatic
    fun urlKeyboard(): KeyboardOptions = KeyboardOptions(keyboardType = androidx.compose.ui.text.input.KeyboardType.Uri)

    /** A BoxWithConstraints scope's maxWidth in dp (its getter's JVM name carries '-'); NoteMediaContent. */
    @JvmStatic
    fun maxWidth(scope: androidx.compose.foundation.layout.BoxWithConstraintsScope): Float = scope.maxWidth.value
}
