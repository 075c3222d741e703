/*
 * Chooses one Strategy at construction from the running Android API level and keeps it in a final
 * field.
 */
package unnamed;

import android.os.Build;
import kotlin.collections.ArraysKt;

public final class ApiLevelSelector implements StrategySelector {
    public final Strategy strategy;

    public ApiLevelSelector() {
        // Devices at API 34 (UPSIDE_DOWN_CAKE) or newer get the modern strategy, and older ones
        // get the platform helper's.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            strategy = ModernStrategies.current;
        } else {
            strategy = PlatformHelper.TYPE_19B;
        }
        ArraysKt.asList(new Integer[]{1, 2, 4, 8, 16, 32, 64, 128});
    }
}
