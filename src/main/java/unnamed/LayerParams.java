/*
 * Mutable set of layer transform values that starts with identity scale, no translation or
 * rotation, elevation 8.0f and Defaults.defaultColor as the colour.
 */
package unnamed;

public final class LayerParams {
    public float translateX;
    public float translateY;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float rotation;
    public float elevation = 8.0f;
    public long color;
    public float pivotX;
    public float pivotY;

    public LayerParams() {
        int defaultId = Defaults.defaultId;
        this.color = Defaults.defaultColor;
    }
}
