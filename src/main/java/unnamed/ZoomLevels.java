/*
 * Holds five fixed scale factors from 0.9 to 1.5; maxIndex is 4, the last valid index.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class ZoomLevels {
    public static final List scales = CollectionsKt.listOf(new Float[]{0.9f, 1.0f, 1.15f, 1.3f, 1.5f});
    public static final int maxIndex = scales.size() - 1;
}
