/*
 * Cache key that adds a stricter type check to BaseCacheKey: equality also requires the other
 * object to be a CacheKey, and its hash is the base hash times 961.
 */
package unnamed;

public final class CacheKey extends BaseCacheKey {

    @Override
    public final boolean equals(Object other) {
        boolean matches = true;
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof CacheKey)) {
            matches = false;
        }
        if (!matches) {
            return false;
        }
        return super.equals(other);
    }

    @Override
    public final int hashCode() {
        return super.hashCode() * 961;
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    public CacheKey(CacheKeyParams options) {
        super(options);
    }
}
