/*
 * Holds the colour an outline is drawn with (a); it may change between builds of the outline, and
 * the draw reads it each time.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class hq5 {
    public final AtomicReference a;

    public hq5(BoxedColor color) {
        this.a = new AtomicReference(color);
    }
}
