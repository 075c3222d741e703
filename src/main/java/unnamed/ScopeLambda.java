/*
 * The restart lambda of the Tor UI's composables that take only their changed flags
 * (TorUiKt): kind picks which one runs again when its scope is recomposed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScopeLambda implements Function2 {

    public final int changed;
    /**
     * 7 TorStatusBanner, 8 TorSettingsRow, 9 TorBannerChevron, 10 TorDescriptionSection,
     * 11 TorSyncEffect, 12 TorLoginSection, 13 TorStatusSection.
     */
    public final byte kind;

    public ScopeLambda(int changed, byte kind) {
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set in the captured flags, as every restart lambda does.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        switch (kind) {
            case 7:
                TorUiKt.TorStatusBanner(flags, composer);
                break;
            case 8:
                TorUiKt.TorSettingsRow(flags, composer);
                break;
            case 9:
                TorUiKt.TorBannerChevron(flags, composer);
                break;
            case 10:
                TorUiKt.TorDescriptionSection(flags, composer);
                break;
            case 11:
                TorUiKt.TorSyncEffect(flags, composer);
                break;
            case 12:
                TorUiKt.TorLoginSection(flags, composer);
                break;
            default:
                TorUiKt.TorStatusSection(flags, composer);
                break;
        }
        return Unit.INSTANCE;
    }
}
