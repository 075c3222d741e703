/*
 * A packed colour in a box (a, Compose's Color value).
 */
package unnamed;

public final class BoxedColor {
    public final long a;

    public BoxedColor(long color) {
        this.a = color;
    }
}
