/*
 * Recomposes CollectionsBuilderKt.LabeledCard with the arguments of the pass that ended, the changed
 * flags marked forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import coil3.compose.internal.AsyncImageState;
import androidx.compose.ui.layout.ContentScale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds one LabeledCard call's eleven arguments and its two changed-flag words, then replays them
 * on each invoke with the composer Compose passes in. Function2 lets the recompose scope call it
 * as (composer, ignored), and the second argument is never read. All fields are final, so every
 * restart passes the values of the pass that built it, and new inputs arrive only through a new
 * instance.
 */
public final class LabeledCardRestart implements Function2 {
    public final AsyncImageState request;
    public final String contentDescription;
    public final Modifier modifier;
    public final Function1 transform;
    public final Function1 onState;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final float alpha;
    public final ColorFilter colorFilter;
    public final int filterQuality;
    public final boolean clipToBounds;
    /**
     * Flag words of the replayed pass; changed1 carries on the per-parameter bits where changed
     * runs out.
     */
    public final int changed;
    public final int changed1;

    public LabeledCardRestart(AsyncImageState request, String contentDescription, Modifier modifier, Function1 transform, Function1 onState, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int filterQuality, boolean clipToBounds, int changed, int changed1) {
        this.request = request;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.transform = transform;
        this.onState = onState;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        this.filterQuality = filterQuality;
        this.clipToBounds = clipToBounds;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // Only the first word gets bit 0, the force bit; changed1 goes through updateChangedFlags
        // unmarked, so both words are adjusted the same way before LabeledCard reads them.
        CollectionsBuilderKt.LabeledCard(request, contentDescription, modifier, transform, onState, alignment, contentScale, alpha, colorFilter, filterQuality, clipToBounds, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1));
        return Unit.INSTANCE;
    }
}
