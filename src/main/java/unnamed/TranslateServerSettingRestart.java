/*
 * Recomposes CollectionsBuilderKt.TranslateServerSetting (kind 1) with the arguments of the pass that ended, the changed
 * flags marked forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds one pass's serverUrl and onSave so that invoke, given the composer as its first argument
 * (the second is unused), can call TranslateServerSetting again; kind 1 is the only kind it
 * accepts.
 */
public final class TranslateServerSettingRestart implements Function2 {
    public final String serverUrl;
    public final Function1 onSave;
    public final int changed;
    public final byte kind;

    public TranslateServerSettingRestart(String serverUrl, Function1 onSave, int changed, byte kind) {
        this.serverUrl = serverUrl;
        this.onSave = onSave;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // Any kind but 1 throws IllegalArgumentException instead of drawing anything.
        switch (kind) {
            case 1:
                // Setting bit 0 marks the call as forced, so a stored changed of 6 becomes 7
                // before updateChangedFlags adjusts it.
                CollectionsBuilderKt.TranslateServerSetting(serverUrl, onSave, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            default:
                throw new IllegalArgumentException("oy5 kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
