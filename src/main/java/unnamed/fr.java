/*
 * Semantics blocks that give a node its content description for screen readers: kind 3 an avatar,
 * 4 the avatar button opening a profile, 5 the relay status dot and 6 the relay status button.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class fr implements Function1 {
    public final String description;
    public final byte kind;

    public fr(String description, byte kind) {
        this.description = description;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (kind) {
            case 3:
            case 4:
            case 5:
            case 6:
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) receiver, description);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("fr kind " + kind);
        }
    }
}
