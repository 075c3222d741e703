/*
 * R8's holder of the content scale a quoted note's image is drawn with (QuoteComponents.QuoteMedia):
 * Crop, so the image fills its 16:9 frame.
 */
package unnamed

import androidx.compose.ui.layout.ContentScale

object ai0 {
    @JvmField
    val a: ContentScale = ContentScale.Crop
}
