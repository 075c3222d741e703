/* dl2: the composition local of the indication clickable nodes draw (foundation's LocalIndication). */
package unnamed;

import androidx.compose.foundation.IndicationKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class dl2 {
    public static final ProvidableCompositionLocal a = IndicationKt.getLocalIndication();

    private dl2() {
    }
}
