/*
 * Immutable record of a successful load: the resulting payload, the request that produced it,
 * where the data came from, the memory and disk cache keys, and two flags. Value equality covers
 * all seven fields, with a matching hashCode and a field-by-field toString.
 */
package unnamed;

public final class SuccessResult implements RequestFactoryProvider {
    public final Payload image;
    public final ProviderResult request;
    public final DataSource dataSource;
    /**
     * Both cache keys may be null; hashCode treats a null key as 0.
     */
    public final CacheKey memoryCacheKey;
    public final String diskCacheKey;
    public final boolean isSampled;
    public final boolean isPlaceholderCached;

    public SuccessResult(Payload payload, ProviderResult request, DataSource dataSource, CacheKey cacheKey, String str, boolean z, boolean z2) {
        this.image = payload;
        this.request = request;
        this.dataSource = dataSource;
        this.memoryCacheKey = cacheKey;
        this.diskCacheKey = str;
        this.isSampled = z;
        this.isPlaceholderCached = z2;
    }

    @Override
    public final ProviderResult getRequest() {
        return this.request;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) obj;
        // dataSource is compared by identity; the other references go through ComposeUtils.equal.
        return ComposeUtils.equal(this.image, successResult.image) && ComposeUtils.equal(this.request, successResult.request) && this.dataSource == successResult.dataSource && ComposeUtils.equal(this.memoryCacheKey, successResult.memoryCacheKey) && ComposeUtils.equal(this.diskCacheKey, successResult.diskCacheKey) && this.isSampled == successResult.isSampled && this.isPlaceholderCached == successResult.isPlaceholderCached;
    }

    public final int hashCode() {
        // image, request and dataSource are hashed directly and must not be null; each step
        // multiplies by 31 before adding the next field.
        int hashCode = (this.dataSource.hashCode() + ((this.request.hashCode() + (this.image.hashCode() * 31)) * 31)) * 31;
        CacheKey cacheKey = this.memoryCacheKey;
        int hashCode2 = (hashCode + (cacheKey == null ? 0 : cacheKey.hashCode())) * 31;
        String str = this.diskCacheKey;
        // The two flags are folded in last: isSampled through HashCombiner.combine, and
        // isPlaceholderCached by adding Boolean.hashCode.
        return Boolean.hashCode(this.isPlaceholderCached) + HashCombiner.combine((hashCode2 + (str != null ? str.hashCode() : 0)) * 31, 31, this.isSampled);
    }

    public final String toString() {
        // Lists every field in declaration order.
        StringBuilder sb = new StringBuilder("SuccessResult(image=");
        sb.append(this.image);
        sb.append(", request=");
        sb.append(this.request);
        sb.append(", dataSource=");
        sb.append(this.dataSource);
        sb.append(", memoryCacheKey=");
        sb.append(this.memoryCacheKey);
        sb.append(", diskCacheKey=");
        sb.append(this.diskCacheKey);
        sb.append(", isSampled=");
        sb.append(this.isSampled);
        sb.append(", isPlaceholderCached=");
        return HashCombiner.appendTail(")", sb, this.isPlaceholderCached);
    }
}
