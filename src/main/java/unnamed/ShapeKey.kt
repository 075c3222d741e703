/* The composition local of the app's ShapeSet; without a provider it holds material3's default shapes. */
package unnamed

import androidx.compose.material3.Shapes

object ShapeKey {
    @JvmField
    val LOCAL = LocalKey({ ShapeSet(Shapes()) }, 0.toByte())
}
