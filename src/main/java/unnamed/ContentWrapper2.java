package unnamed;

/**
 * Lays out drawer and bottom sheet content with the values captured at construction.
 */
public final class ContentWrapper2 implements js1 {
    public final DrawerController $drawerState;
    public final BottomSheetController $bottomSheetState;
    public final float $dragProgress;
    public final vr1 $events;
    public final vr1 $selectedProfile;
    public final vr1 $onEvent;

    /**
     * `flags` is accepted but never stored.
     */
    public ContentWrapper2(DrawerController drawerState, BottomSheetController bottomSheetState, float dragProgress, vr1 events, vr1 selectedProfile, vr1 onEvent, int flags) {
        this.$drawerState = drawerState;
        this.$bottomSheetState = bottomSheetState;
        this.$dragProgress = dragProgress;
        this.$events = events;
        this.$selectedProfile = selectedProfile;
        this.$onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ft1 composer = (ft1) composerArg;
        ((Integer) changedArg).getClass();
        // The flags are always derived from 1, whatever the caller passed.
        int flags = ChangedFlags.adjust(1);
        SizeModifiers.layoutContent(this.$drawerState, this.$bottomSheetState, this.$dragProgress, this.$events, this.$selectedProfile, this.$onEvent, composer, flags);
        return h66.a;
    }
}
