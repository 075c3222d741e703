/*
 * Placements (R8 merged them into one class with a kind byte). Kind 5: places each measured child
 * at the offset its provider gives (an IntOffset), or at the origin without a provider. Its only
 * creator is LambdaDispatcher's case 23 (bundled text layout code no creator in the tree selects).
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset

class PlaceLambdas(@JvmField val placements: List<*>, @JvmField val kind: Byte) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            for (item in placements) {
                val (placeable, offsetProvider) = item as Pair<*, *>
                @Suppress("UNCHECKED_CAST")
                val offset = (offsetProvider as? () -> Any?)?.invoke() as? IntOffset ?: IntOffset.Zero
                (placeable as Placeable).placeRelative(offset)
            }
        }
    }
}
