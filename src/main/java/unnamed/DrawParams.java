/*
 * Mutable holder of a canvas, packed size, density and layout direction for one draw, with
 * equality, hashing and text built from all four. equals checks density, layout direction, canvas,
 * then size, using Color.equal for the packed size. hashCode dereferences every reference field,
 * so it throws if any of them is null.
 */
package unnamed;

public final class DrawParams {
    public Canvas canvas;
    public long size;
    public PixelDensity density;
    public LayoutDirection layoutDirection;

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof DrawParams) {
                DrawParams drawParams = (DrawParams) object;
                if (Objects2.equal(this.density, drawParams.density)) {
                    if (!(this.layoutDirection == drawParams.layoutDirection)) {
                        return false;
                    }
                    if (!Objects2.equal(this.canvas, drawParams.canvas)) {
                        return false;
                    }
                    return Color.equal(this.size, drawParams.size);
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is built as a 31-multiplier chain: ((density·31 + direction)·31 + canvas)·31 +
        // size hash.
        return Long.hashCode(this.size) + ((this.canvas.hashCode() + ((this.layoutDirection.hashCode() + (this.density.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        PixelDensity pixelDensity = this.density;
        LayoutDirection layoutDirection = this.layoutDirection;
        Canvas canvas = this.canvas;
        String size = Color.format(this.size);
        return "DrawParams(density=" + pixelDensity + ", layoutDirection=" + layoutDirection + ", canvas=" + canvas + ", size=" + size + ")";
    }
}
