/*
 * Placements (R8 merged them into one class with a kind byte). Kind 5: places each measured child
 * at the offset its provider gives (packed x and y, io2), or at the origin without a provider.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

class PlaceLambdas(@JvmField val placements: List<*>, @JvmField val kind: Byte) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            for (item in placements) {
                val (placeable, offsetProvider) = item as Pair<*, *>
                val packed = ((offsetProvider as? () -> Any?)?.invoke() as? io2)?.a ?: 0L
                (placeable as Placeable).placeRelative(IntOffset((packed shr 32).toInt(), packed.toInt()))
            }
        }
    }
}
