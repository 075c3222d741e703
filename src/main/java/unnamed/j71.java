/*
 * A shape's outline for one size and layout direction (Compose's Outline), built in a draw cache
 * and drawn at draw time.
 */
package unnamed;

import androidx.compose.ui.graphics.Outline;

public final class j71 {
    public final Outline outline;

    public j71(Outline outline) {
        this.outline = outline;
    }
}
