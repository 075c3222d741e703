/*
 * The corner shapes the app's views read from ShapeKey: material3's small, medium and large shapes
 * under plain fields.
 */
package unnamed

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.Shapes

class ShapeSet(
    @JvmField val small: CornerBasedShape,
    @JvmField val medium: CornerBasedShape,
    @JvmField val large: CornerBasedShape,
) {
    constructor(shapes: Shapes) : this(shapes.small, shapes.medium, shapes.large)

    companion object {
        /** material3's default small shape, as the link-preview card's dismiss button clips to it. */
        @JvmField val Small: CornerBasedShape = androidx.compose.material3.ShapeDefaults.Small
    }
}
