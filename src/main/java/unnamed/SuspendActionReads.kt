/*
 * Java-callable forms of the value-class reads two bundled Compose bodies in SuspendAction make
 * (their getters are mangled, so Java can't call them): whether a text field value's selection or
 * composition differs from another's, and a layout's size as a packed IntSize.
 */
package unnamed

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.TextFieldValue

object SuspendActionReads {
    /** True when [value]'s selection or composition range differs from [current]'s. */
    @JvmStatic
    fun selectionOrCompositionChanged(value: TextFieldValue, current: TextFieldValue): Boolean =
        value.selection != current.selection || value.composition != current.composition

    /** [coordinates]' size packed as IntSize packs it (width in the high 32 bits). */
    @JvmStatic
    fun packedSize(coordinates: LayoutCoordinates): Long {
        val size = coordinates.size
        return (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)
    }
}
