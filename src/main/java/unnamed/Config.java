/*
 * A placement's layer settings: the z-index it is placed at (V).
 */
package unnamed;

public final class Config {
    public final float V;

    public Config(float zIndex) {
        this.V = zIndex;
    }
}
