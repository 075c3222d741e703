/*
 * Library reads the decompiled AppUtils makes where the library's own members are mangled (value
 * classes) or kept from Java: a text change list's ranges, a text's selection, packed text ranges,
 * a boxed text alignment, empty padding values, and a paragraph style's emoji support.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.text.input.TextFieldCharSequence
import androidx.compose.foundation.text.input.internal.ChangeTracker
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.foundation.text.input.internal.undo.TextUndoOperation
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.touchBoundsInRoot
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

object ComposeInternals {
    /** Each change of [changes] as an TextEditChange: its range now (a, b) and before the change (c, d). */
    @JvmStatic
    fun spans(changes: ChangeTracker): MutableVector<TextEditChange> {
        val spans = MutableVector<TextEditChange>(arrayOfNulls<TextEditChange>(changes.changeCount.coerceAtLeast(1)), 0)
        for (i in 0 until changes.changeCount) {
            val range = changes.getRange(i)
            val original = changes.getOriginalRange(i)
            spans.add(TextEditChange(range.start, range.end, original.start, original.end))
        }
        return spans
    }

    /** [text]'s selection, packed as TextRange packs it. */
    @JvmStatic fun selection(text: TextFieldCharSequence): Long = text.selection.packedValue

    @JvmStatic fun collapsed(range: Long): Boolean = TextRange(range).collapsed

    @JvmStatic fun min(range: Long): Int = TextRange(range).min

    /** The TextAlign of [value] (1 left, 2 right, 3 center, 4 justify, 5 start, 6 end), boxed. */
    @JvmStatic fun textAlign(value: Int): Any = TextAlign(value)

    /** Padding values of zero on every side. */
    @JvmStatic fun noPadding(): PaddingValuesImpl = PaddingValues(0.dp) as PaddingValuesImpl

    /** An undo step of a text edit (TextUndoOperation, whose constructor takes value classes). */
    @JvmStatic
    fun undoOperation(index: Int, preText: String, postText: String, preSelection: Long, postSelection: Long, canMerge: Boolean) =
        TextUndoOperation(index, preText, postText, TextRange(preSelection), TextRange(postSelection), canMerge = canMerge)

    /** Link styles of the packed [color], with [decoration] (e.g. underline) or none. */
    @JvmStatic
    fun linkStyles(color: Long, decoration: TextDecoration?): TextLinkStyles =
        TextLinkStyles(SpanStyle(color = Color(color.toULong()), textDecoration = decoration))

    /** The emoji support of [style], as its raw value (0 default, 1 none, 2 all). */
    @JvmStatic fun emojiSupportMatch(style: PlatformParagraphStyle): Int = style.emojiSupportMatch.value
}

/** The text of [text] in the packed [range]; a semantics node's touch bounds. */
object i12 {
    @JvmStatic fun R(range: Long, text: TextFieldCharSequence): String = text.subSequence(TextRange(range).min, TextRange(range).max).toString()

    /**
     * The touch bounds in the root of the semantics [node] (SemanticsModifierNodeKt's
     * touchBoundsInRoot), grown to the minimum touch target when [useMinimumTouchTarget]; the last
     * flag of R8's form has no counterpart in the library's member and is not read.
     */
    @JvmStatic fun q(node: Modifier.Node, useMinimumTouchTarget: Boolean, unused: Boolean): Rect =
        node.touchBoundsInRoot(useMinimumTouchTarget)
}
