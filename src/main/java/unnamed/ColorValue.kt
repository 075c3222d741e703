/*
 * A Compose colour kept as an object: the packed 64-bit value of a Color, for the Java screens that
 * pass colours through Object slots. Unspecified is the packed value of Color.Unspecified.
 */
package unnamed

import androidx.compose.ui.graphics.Color

class ColorValue(@JvmField val value: Long) {
    override fun equals(other: Any?): Boolean = other is ColorValue && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = Color(value.toULong()).toString()

    companion object {
        @JvmField
        val Unspecified: Long = Color.Unspecified.value.toLong()
    }
}
