/*
 * Restart lambdas of the settings search screen; kind 12 re-runs
 * SettingsScreensKt.SearchSettingsScreen with its query, view model, back action, result content
 * and query callback and the caller's changed flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Only a default branch exists, so every kind value re-runs SearchSettingsScreen with the captured
 * arguments; the composer arrives as invoke's first argument and the second is ignored.
 */
public final class HintLambda implements Function2 {
    public final byte kind;
    public final String query;
    public final DirectMessagesViewModel viewModel;
    public final Function0 onBackToHub;
    public final Function2 itemContent;
    public final Function1 onQueryChange;
    /**
     * The caller's changed bits from the ended pass, reused as they are apart from the forced bit.
     */
    public final int changed;

    /**
     * The constructor takes kind last although the field is declared first; callers pass arguments
     * in this parameter order.
     */
    public HintLambda(String query, DirectMessagesViewModel viewModel, Function0 onBackToHub, Function2 itemContent, Function1 onQueryChange, int changed, byte kind) {
        this.kind = kind;
        this.query = query;
        this.viewModel = viewModel;
        this.onBackToHub = onBackToHub;
        this.itemContent = itemContent;
        this.onQueryChange = onQueryChange;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        switch (this.kind) {
            default:
                // changed | 1 sets the lowest bit, which Compose reads as force, e.g. 8 becomes 9;
                // updateChangedFlags then adjusts the bits passed on.
                SettingsScreensKt.SearchSettingsScreen(this.query, this.viewModel, this.onBackToHub, this.itemContent, this.onQueryChange, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
