/*
 * Recomposes CollectionsBuilderKt.TranslateServiceSection with the arguments of the pass that ended, the changed
 * flags marked forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Keeps every argument TranslateServiceSection took on one pass, including its three callbacks and
 * the modifier it resolved. invoke takes the composer as its first argument, ignores the second,
 * and replays the section with those same values.
 */
public final class TranslateServiceSectionRestart implements Function2 {
    public final TranslateSetting provider;
    public final String serverUrl;
    public final TranslateMode mode;
    public final Function1 onProviderChange;
    public final Function1 onServerUrlChange;
    public final Function0 onOpenServer;
    /**
     * This is the modifier after any default was applied, so the replay passes it as given rather
     * than working out a default again.
     */
    public final Modifier actualModifier;
    public final int changed;

    public TranslateServiceSectionRestart(TranslateSetting provider, String serverUrl, TranslateMode mode, Function1 onProviderChange, Function1 onServerUrlChange, Function0 onOpenServer, Modifier actualModifier, int changed) {
        this.provider = provider;
        this.serverUrl = serverUrl;
        this.mode = mode;
        this.onProviderChange = onProviderChange;
        this.onServerUrlChange = onServerUrlChange;
        this.onOpenServer = onOpenServer;
        this.actualModifier = actualModifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // The method takes no defaults mask here. Only the changed flags gain bit 0, which forces
        // the body to run instead of skipping.
        CollectionsBuilderKt.TranslateServiceSection(provider, serverUrl, mode, onProviderChange, onServerUrlChange, onOpenServer, actualModifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
