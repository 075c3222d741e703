/*
 * Types the address card (AddressCardKt) and its click lambdas name that mean something else
 * elsewhere in the package; they import them from here, which shadows the package's class of the
 * same name in those files only.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AddressCardTypes {
    private AddressCardTypes() {
    }

    /**
     * The keys of the cards whose covered (sensitive or blurred) media the reader chose to show,
     * for the life of the process: the cards collect revealed, and a tap on the cover (MediaClick)
     * adds its card's key.
     */
    public static final class MutedKeys {
        public static final MutableStateFlow revealed = StateFlowKt.MutableStateFlow(SetsKt.emptySet());

        private MutedKeys() {
        }

        public static void reveal(String key) {
            while (true) {
                Object current = revealed.getValue();
                Set next = new LinkedHashSet((Set) current);
                if (!next.add(key)) {
                    return;
                }
                if (revealed.compareAndSet(current, next)) {
                    return;
                }
            }
        }
    }
}
