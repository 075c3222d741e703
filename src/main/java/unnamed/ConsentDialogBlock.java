/*
 * Recomposes TranslateComposablesKt.ConsentDialog with the arguments of the pass that ended, the
 * changed flags marked forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConsentDialogBlock implements Function2 {
    public final String provider;
    public final Function0 onConsent;
    public final Function0 onDismiss;
    public final Function0 onDismissRequest;
    public final boolean isArticle;
    public final Function0 onUseDevice;
    public final Function0 onTooOld;
    /**
     * The changed bitmask of the composition pass that registered this block; invoke ORs in bit 0
     * before handing it back, so for example 0b0110 becomes 0b0111.
     */
    public final int changed;

    public ConsentDialogBlock(String provider, Function0 onConsent, Function0 onDismiss, Function0 onDismissRequest, boolean isArticle,
            Function0 onUseDevice, Function0 onTooOld, int changed) {
        this.provider = provider;
        this.onConsent = onConsent;
        this.onDismiss = onDismiss;
        this.onDismissRequest = onDismissRequest;
        this.isArticle = isArticle;
        this.onUseDevice = onUseDevice;
        this.onTooOld = onTooOld;
        this.changed = changed;
    }

    /**
     * Runs when Compose restarts the recompose scope. The composer arrives as the first argument
     * and the second argument is never read, so every other input comes from the fields captured
     * at construction.
     */
    @Override
    public final Object invoke(Object composer, Object ignored) {
        // The arguments must follow ConsentDialog's parameter order exactly, because the restarted
        // call replays the ended pass.
        TranslateComposablesKt.ConsentDialog(provider, onConsent, onDismiss, onDismissRequest, isArticle, onUseDevice, onTooOld,
                (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
