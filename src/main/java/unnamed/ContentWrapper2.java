/*
 * Composable lambda body that forwards its six captured values to SizeModifiers.layoutContent with
 * the current Composer, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentWrapper2 implements Function2 {
    public final DrawerController $drawerState;
    public final BottomSheetController $bottomSheetState;
    public final float $dragProgress;
    public final Function1 $events;
    public final Function1 $selectedProfile;
    public final Function1 $onEvent;

    public ContentWrapper2(DrawerController drawerState, BottomSheetController bottomSheetState, float dragProgress, Function1 events, Function1 selectedProfile, Function1 onEvent, int flags) {
        this.$drawerState = drawerState;
        this.$bottomSheetState = bottomSheetState;
        this.$dragProgress = dragProgress;
        this.$events = events;
        this.$selectedProfile = selectedProfile;
        this.$onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags passed on come from updateChangedFlags(1), not from the caller's changed
        // value.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        SizeModifiers.layoutContent(this.$drawerState, this.$bottomSheetState, this.$dragProgress, this.$events, this.$selectedProfile, this.$onEvent, composer, flags);
        return Unit.INSTANCE;
    }
}
