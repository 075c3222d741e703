/*
 * Three values kept together: for an address card's status chip the label text, the chip colour
 * and the text colour (ColorValue each).
 */
package unnamed;

public final class DimensionsHolder {
    public final Object text;
    public final Object color;
    public final Object secondaryColor;

    public DimensionsHolder(Object text, Object color, Object secondaryColor) {
        this.text = text;
        this.color = color;
        this.secondaryColor = secondaryColor;
    }
}
