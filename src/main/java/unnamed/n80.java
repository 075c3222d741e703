/*
 * A packed colour in a box (a, Compose's Color value).
 */
package unnamed;

public final class n80 {
    public final long a;

    public n80(long color) {
        this.a = color;
    }
}
