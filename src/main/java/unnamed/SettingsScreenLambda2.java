/*
 * Captures the arguments of a SettingsCategories call and replays them each time it is invoked
 * with a composer, so the same call can run again with identical inputs. The constructor's final
 * int is not stored. invoke takes its change flags from updateChangedFlags rather than from its
 * own second argument, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenLambda2 implements Function2 {
    public final ShareHelper navigator;
    public final Modifier modifier;
    public final WeightedLazyInt dialogState;
    public final PickerState pickerState;
    public final SettingsStore drawerState;
    public final VerticalBias colorScheme;
    public final boolean compact;
    public final SnackbarState snackbarState;
    public final SpringAnimator themeHost;
    public final ClipboardAccess clipboard;
    public final ContentLambda content;

    public SettingsScreenLambda2(ShareHelper navigator, Modifier modifier, WeightedLazyInt dialogState,
            PickerState pickerState, SettingsStore drawerState, VerticalBias colorScheme, boolean compact,
            SnackbarState snackbarState, SpringAnimator themeHost, ClipboardAccess clipboard, ContentLambda content,
            int changed) {
        this.navigator = navigator;
        this.modifier = modifier;
        this.dialogState = dialogState;
        this.pickerState = pickerState;
        this.drawerState = drawerState;
        this.colorScheme = colorScheme;
        this.compact = compact;
        this.snackbarState = snackbarState;
        this.themeHost = themeHost;
        this.clipboard = clipboard;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer; it is cast and checked for null, but its
        // value is not passed on.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(49);
        SettingsCategoriesKt.SettingsCategories(this.navigator, this.modifier, this.dialogState, this.pickerState,
                this.drawerState, this.colorScheme, this.compact, this.snackbarState, this.themeHost, this.clipboard,
                this.content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
