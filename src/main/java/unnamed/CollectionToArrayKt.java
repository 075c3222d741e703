/*
 * Shared empty arrays: EMPTY_SERIALIZERS is what a generated serializer without child serializers
 * reports.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public abstract class CollectionToArrayKt {
    public static final KSerializer[] EMPTY_SERIALIZERS = new KSerializer[0];
}
