@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

// Runs a composable with the composer a Java caller holds: composable lambdas are
// (Composer, Int) -> Unit functions once compiled. The one shared helper of this kind: the
// hand-written composable lambda classes (the Tor layer's slot contents) and the Java-callable
// composables (ThemeReads, Buttons) call it too.
@Suppress("UNCHECKED_CAST")
fun runComposable(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

// Java-callable material3 Text (its JVM name carries '-'). The callers pass the arguments of a
// Text with 18 parameters (text, modifier, color, autoSize, fontSize, fontStyle, fontWeight,
// fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines,
// minLines, onTextLayout, style) less those R8 dropped; colours and text units come packed in
// longs, and bit n of mask marks parameter n (of those 18) as left at its default.
object TextViews {
    // 19 arguments: no autoSize, fontStyle or textDecoration; textAlign comes boxed.
    @JvmStatic fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, mask: Int
    ) = runComposable(composer) {
        fun on(bit: Int) = mask and (1 shl bit) == 0
        fun unit(v: Long, bit: Int) = if (on(bit)) TextUnit(v) else TextUnit.Unspecified
        Text(
            text = text,
            modifier = if (on(1) && modifier != null) modifier else Modifier,
            color = if (on(2)) Color(color.toULong()) else Color.Unspecified,
            fontSize = unit(fontSize, 4),
            fontWeight = if (on(6)) fontWeight else null,
            fontFamily = if (on(7)) fontFamily else null,
            letterSpacing = unit(letterSpacing, 8),
            textAlign = if (on(10)) textAlign as TextAlign? else null,
            lineHeight = unit(lineHeight, 11),
            overflow = if (on(12)) TextOverflow(overflow) else TextOverflow.Clip,
            softWrap = if (on(13)) softWrap else true,
            maxLines = if (on(14)) maxLines else Int.MAX_VALUE,
            minLines = if (on(15)) minLines else 1,
            onTextLayout = if (on(16)) onTextLayout else null,
            style = if (on(17) && style != null) style else LocalTextStyle.current,
        )
    }

    // 20 arguments: as above with one more always-null slot after color (unused3).
    @JvmStatic fun text(
        text: String, modifier: Modifier?, color: Long, unused3: Any?, fontSize: Long, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, mask: Int
    ) = text(
        text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap,
        maxLines, minLines, onTextLayout, style, composer, changed, changed1, mask
    )
}
