/*
 * Mutable holder for four cached drawing objects (image bitmap, canvas, draw scope and border
 * path), all null until set. Equality, hashing and the text form all cover all four fields, so two
 * caches with the same contents compare equal.
 */
package unnamed;

public final class BorderCache {
    public Connection imageBitmap = null;
    public Subscription canvas = null;
    public RetryPolicy2 canvasDrawScope = null;
    public GraphicsPath borderPath = null;

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once; another object must be a BorderCache whose four
        // fields all match.
        if (this != other) {
            if (other instanceof BorderCache) {
                BorderCache otherCache = (BorderCache) other;
                return Objects2.areEqual(this.imageBitmap, otherCache.imageBitmap)
                        && Objects2.areEqual(this.canvas, otherCache.canvas)
                        && Objects2.areEqual(this.canvasDrawScope, otherCache.canvasDrawScope)
                        && Objects2.areEqual(this.borderPath, otherCache.borderPath);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with a factor of 31 and a null field counts as 0, so a cache
        // with all fields null hashes to 0.
        int hash = (this.imageBitmap == null ? 0 : this.imageBitmap.hashCode()) * 31;
        int hash1 = (hash + (this.canvas == null ? 0 : this.canvas.hashCode())) * 31;
        int hash2 = (hash1 + (this.canvasDrawScope == null ? 0 : this.canvasDrawScope.hashCode())) * 31;
        return hash2 + (this.borderPath != null ? this.borderPath.hashCode() : 0);
    }

    @Override
    public final String toString() {
        Connection imageBitmap = this.imageBitmap;
        Subscription canvas = this.canvas;
        RetryPolicy2 canvasDrawScope = this.canvasDrawScope;
        GraphicsPath borderPath = this.borderPath;
        return "BorderCache(imageBitmap=" + imageBitmap + ", canvas=" + canvas + ", canvasDrawScope="
                + canvasDrawScope + ", borderPath=" + borderPath + ")";
    }
}
