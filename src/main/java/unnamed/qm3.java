/*
 * The content of the settings destinations RouteNavigator kind 8 registers, chosen by kind: 13 draws
 * "settings?section={section}", the settings search (SettingsScreensKt.SearchSettingsScreen over the
 * settings view model, the section argument as its query); 14 is "settings/{page}?focus={focus}",
 * one settings page (SettingsPages). Both take the settings view model
 * (DirectMessagesViewModel) from the "settings-graph" entry, so every settings destination shares
 * one; where no settings graph wraps the destination, its own entry holds the view model. Written
 * from RouteNavigator's two creations and RouteContentRenderer's branches 13 and 14 (the same
 * content over the older NavigationHost).
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

public final class qm3 implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final NavController navigator;
    public final byte kind;

    public qm3(NavController navigator, byte kind) {
        this.navigator = navigator;
        this.kind = kind;
    }

    @Override
    public Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        NavController navigator = this.navigator;
        DirectMessagesViewModel viewModel = settingsViewModel(entry, composer);
        Bundle arguments = entry.getArguments();
        Object empty = Composer.Companion.getEmpty();
        if (kind == 13) {
            String section = arguments != null ? arguments.getString("section") : null;
            // Back to the hub, an entry opened from the results, and the page the section names.
            boolean backChanged = composer.changedInstance(entry) | composer.changedInstance(navigator);
            Object back = composer.rememberedValue();
            if (backChanged || back == empty) {
                back = new KeyWriteAction(entry, navigator, (byte) 0);
                composer.updateRememberedValue(back);
            }
            boolean openChanged = composer.changedInstance(entry) | composer.changedInstance(navigator);
            Object open = composer.rememberedValue();
            if (openChanged || open == empty) {
                open = new OpenPage(entry, navigator);
                composer.updateRememberedValue(open);
            }
            boolean pageChanged = composer.changedInstance(navigator);
            Object openSection = composer.rememberedValue();
            if (pageChanged || openSection == empty) {
                openSection = new RouteNavigator(navigator, (byte) 4);
                composer.updateRememberedValue(openSection);
            }
            SettingsScreensKt.SearchSettingsScreen(section, viewModel, (Function0) back, (Function2) open, (Function1) openSection, composer, 0);
            return Unit.INSTANCE;
        }
        // Kind 14: one page ("page" names it, "focus" its focused row), drawn over the shared view
        // model with KeyWriteAction 0 as its back action (SettingsPages: the twelve page bodies
        // RouteContentRenderer calls are held nowhere in the build).
        boolean backChanged = composer.changedInstance(entry) | composer.changedInstance(navigator);
        Object back = composer.rememberedValue();
        if (backChanged || back == empty) {
            back = new KeyWriteAction(entry, navigator, (byte) 0);
            composer.updateRememberedValue(back);
        }
        String page = arguments != null ? arguments.getString("page") : null;
        String focus = arguments != null ? arguments.getString("focus") : null;
        SettingsPages.page(page, viewModel, focus, (Function0) back, navigator, composer);
        return Unit.INSTANCE;
    }

    /**
     * The settings view model, owned by the "settings-graph" entry remembered for this destination's
     * entry, or by the entry itself when no settings graph is on the back stack.
     */
    private DirectMessagesViewModel settingsViewModel(NavBackStackEntry entry, Composer composer) {
        boolean entryChanged = composer.changed(entry);
        Object graphValue = composer.rememberedValue();
        if (entryChanged || graphValue == Composer.Companion.getEmpty()) {
            try {
                graphValue = navigator.getBackStackEntry("settings-graph");
            } catch (IllegalArgumentException noGraph) {
                graphValue = entry;
            }
            composer.updateRememberedValue(graphValue);
        }
        NavBackStackEntry owner = (NavBackStackEntry) graphValue;
        ViewModelProvider.Factory factory = k22.s(owner, composer);
        return (DirectMessagesViewModel) ComposeHelpers.viewModel(Reflection.getOrCreateKotlinClass(DirectMessagesViewModel.class), owner,
                factory, owner.getDefaultViewModelCreationExtras(), composer);
    }

    /**
     * Opens a search result: the entry's page, focused on the entry's row when one is given. Like
     * KeyWriteAction, only while the search's entry is resumed, so a double tap opens one page.
     */
    public static final class OpenPage implements Function2<Object, Object, Unit> {
        public final NavBackStackEntry entry;
        public final NavController navigator;

        public OpenPage(NavBackStackEntry entry, NavController navigator) {
            this.entry = entry;
            this.navigator = navigator;
        }

        @Override
        public Unit invoke(Object page, Object focus) {
            if (entry.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                String route = "settings/" + ((SettingsPage) page).o;
                navigator.navigate(focus == null ? route : route + "?focus=" + Uri.encode((String) focus));
            }
            return Unit.INSTANCE;
        }
    }
}
