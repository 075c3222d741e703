/*
 * A modifier helper under the holder name NoteMediaContent calls it by: o(modifier, shape) clips
 * the modifier to the shape (Compose's Modifier.clip).
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;

public final class CompositeKeyHash {
    private CompositeKeyHash() {
    }

    public static Modifier o(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }
}
