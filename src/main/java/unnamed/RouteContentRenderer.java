/*
 * Renders the screen content for one navigation destination, picking the screen from the kind byte
 * fixed at construction. Each call to render reads the composer from its third argument, and in
 * some branches the back stack entry from its second. Every branch follows the same remember
 * pattern. The composer is asked whether the host, entry or activity changed since the last
 * composition, and a new callback object is built and stored only then. This gives the screens the
 * same callback instance across recompositions. Branch 14 adds a nested switch over settings
 * pages, and branches 13 and 14 both get their DirectMessagesViewModel from the settings-graph
 * entry.
 */
package unnamed;

import android.app.Activity;
import android.os.BaseBundle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import androidx.navigation.NavBackStackEntry;
import androidx.activity.compose.LocalActivityKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Reflection;
import androidx.navigation.NavController;
import unnamed.RouteContentRendererParts.ActivityAction;
import unnamed.RouteContentRendererParts.EntryFunction;
import unnamed.RouteContentRendererParts.ItemRenderer;
import unnamed.RouteContentRendererParts.ProfileFetcher;
import unnamed.RouteContentRendererParts.NavigationAction;
import unnamed.RouteContentRendererParts.TaskContinuation;
import unnamed.RouteContentRendererParts.TaskDispatcher;

public final class RouteContentRenderer implements ItemRenderer {
    /**
     * Chooses the branch taken in render. The values 0 to 14 have their own screens, and every
     * other byte value, including negative ones, falls through to the default options screen. The
     * field is final, so one renderer always draws the same destination.
     */
    public final byte kind;
    /**
     * Captured by nearly every callback built in render so the screens can navigate. When a later
     * composition supplies a different host instance, changedInstance reports a change and each
     * branch rebuilds its host-keyed callbacks.
     */
    public final NavController navigator;

    /**
     * Both values are final and fixed here, so a renderer for another destination needs a new
     * instance.
     */
    public RouteContentRenderer(NavController navigator, byte b) {
        this.kind = b;
        this.navigator = navigator;
    }

    /**
     * Returns Unit.INSTANCE once the chosen screen has been emitted. The only exception is branch
     * 6 when its url argument is missing: it logs an error and returns null instead. obj3 is
     * always cast to Composer, and obj2 to BackStackEntry in branches 6, 13 and 14, so a caller
     * passing other types there gets a ClassCastException.
     */
    @Override
    public final Object render(Object obj, Object obj2, Object obj3, Object obj4) {
        byte b = this.kind;
        Object result = null;
        final NavController navigationHost = this.navigator;
        // The composer hands out remember slots in call order. Within a branch, the sequence of
        // changedInstance, changed and rememberedValue calls must stay the same from one
        // composition to the next. Inserting, removing or reordering a remembered value inside a
        // branch shifts every later slot and mixes up the stored callbacks.
        switch (b) {
            case (byte) 0: {
                Composer composer = (Composer) obj3;
                boolean z = composer.changedInstance(navigationHost);
                Object rememberedValue = composer.rememberedValue();
                // A slot that still holds Sentinels.EMPTY has never been written, so the first
                // composition always builds the callback even though the host reports no change.
                if (z || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new NavigationAction(navigationHost, (byte) 15);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 clock2 = (Function0) rememberedValue;
                // The second check is separate from the first, with its own slot, so the
                // RouteNavigator is stored and rebuilt independently of the NavigationAction above
                // it.
                z = composer.changedInstance(navigationHost);
                Object rememberedValue2 = composer.rememberedValue();
                if (z || rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = new RouteNavigator(navigationHost, (byte) 3);
                    composer.updateRememberedValue(rememberedValue2);
                }
                ScreenComposables.screen(clock2, (Function1) rememberedValue2, null, composer, 0);
                return Unit.INSTANCE;
            }
            // Uses a TaskDispatcher rather than a NavigationAction as the single callback and
            // passes true to closableScreen. The trailing numbers are fixed for this destination.
            case (byte) 1: {
                Composer composer = (Composer) obj3;
                boolean z = composer.changedInstance(navigationHost);
                Object rememberedValue3 = composer.rememberedValue();
                if (z || rememberedValue3 == Composer.Companion.getEmpty()) {
                    rememberedValue3 = new TaskDispatcher(navigationHost, (byte) 7);
                    composer.updateRememberedValue(rememberedValue3);
                }
                Dialogs.closableScreen((Function0) rememberedValue3, null, true, composer, 384, 2);
                return Unit.INSTANCE;
            }
            // The only callback here is a one-argument LinkNavigator, passed as a Function1 rather
            // than as a no-argument callback.
            case (byte) 2: {
                Composer composer = (Composer) obj3;
                boolean z = composer.changedInstance(navigationHost);
                Object rememberedValue4 = composer.rememberedValue();
                if (z || rememberedValue4 == Composer.Companion.getEmpty()) {
                    rememberedValue4 = new LinkNavigator(navigationHost, (byte) 18);
                    composer.updateRememberedValue(rememberedValue4);
                }
                Decoder2.linkScreen((Function1) rememberedValue4, null, composer, 0);
                return Unit.INSTANCE;
            }
            // Reads the current Activity from the LOCAL_ACTIVITY composition local before
            // remembering anything. The second callback is keyed on that activity rather than on
            // the host. A host change therefore rebuilds only the NavigationAction, and an
            // activity change rebuilds only the ActivityAction.
            case (byte) 3: {
                Composer composer = (Composer) obj3;
                Activity activity = (Activity) composer.consume(LocalActivityKt.getLocalActivity());
                boolean z = composer.changedInstance(navigationHost);
                Object rememberedValue5 = composer.rememberedValue();
                if (z || rememberedValue5 == Composer.Companion.getEmpty()) {
                    rememberedValue5 = new NavigationAction(navigationHost, (byte) 27);
                    composer.updateRememberedValue(rememberedValue5);
                }
                Function0 clock22 = (Function0) rememberedValue5;
                z = composer.changedInstance(activity);
                Object rememberedValue6 = composer.rememberedValue();
                if (z || rememberedValue6 == Composer.Companion.getEmpty()) {
                    rememberedValue6 = new ActivityAction(activity, (byte) 19);
                    composer.updateRememberedValue(rememberedValue6);
                }
                ScreenComposables.screenWith(clock22, (Function0) rememberedValue6, null, composer, 0);
                return Unit.INSTANCE;
            }
            // Branches 4 and 5 draw the same navigationScreen and differ only in the byte passed
            // to NavigationAction: 3 here and 26 in branch 5.
            case (byte) 4: {
                Composer composer5 = (Composer) obj3;
                boolean changedInstance2 = composer5.changedInstance(navigationHost);
                Object rememberedValue7 = composer5.rememberedValue();
                if (changedInstance2 || rememberedValue7 == Composer.Companion.getEmpty()) {
                    rememberedValue7 = new NavigationAction(navigationHost, (byte) 3);
                    composer5.updateRememberedValue(rememberedValue7);
                }
                ComposeUtils.navigationScreen((Function0) rememberedValue7, null, composer5, 0);
                return Unit.INSTANCE;
            }
            case (byte) 5: {
                Composer composer6 = (Composer) obj3;
                boolean changedInstance3 = composer6.changedInstance(navigationHost);
                Object rememberedValue8 = composer6.rememberedValue();
                if (changedInstance3 || rememberedValue8 == Composer.Companion.getEmpty()) {
                    rememberedValue8 = new NavigationAction(navigationHost, (byte) 26);
                    composer6.updateRememberedValue(rememberedValue8);
                }
                ComposeUtils.navigationScreen((Function0) rememberedValue8, null, composer6, 0);
                return Unit.INSTANCE;
            }
            // Requires a url string among the entry's arguments. If the entry has no arguments
            // bundle or no url key, string stays null and nothing is drawn. The missing value is
            // then logged and render returns null instead of Unit.INSTANCE.
            case (byte) 6: {
                NavBackStackEntry entry7 = (NavBackStackEntry) obj2;
                Composer composer7 = (Composer) obj3;
                BaseBundle arguments = entry7.getArguments();
                String string;
                if (arguments != null) {
                    string = arguments.getString("url");
                } else {
                    string = null;
                }
                if (string != null) {
                    boolean changedInstance4 = composer7.changedInstance(navigationHost);
                    Object rememberedValue9 = composer7.rememberedValue();
                    if (changedInstance4 || rememberedValue9 == Composer.Companion.getEmpty()) {
                        rememberedValue9 = new TaskDispatcher(navigationHost, (byte) 0);
                        composer7.updateRememberedValue(rememberedValue9);
                    }
                    // The url is read from the bundle on every composition rather than remembered,
                    // so a different entry's url is used as soon as it is shown. The dispatcher is
                    // still keyed only on the host.
                    Dialogs.urlScreen(string, (Function0) rememberedValue9, null, composer7, 0);
                    result = Unit.INSTANCE;
                } else {
                    Logger3.error("Required value was null.");
                }
                return result;
            }
            // Branches 7, 8, 9 and 12 each remember one NavigationAction keyed on the host and
            // hand it to a different screen function. Only the selector byte and the target screen
            // differ.
            case (byte) 7: {
                Composer composer8 = (Composer) obj3;
                boolean changedInstance5 = composer8.changedInstance(navigationHost);
                Object rememberedValue10 = composer8.rememberedValue();
                if (changedInstance5 || rememberedValue10 == Composer.Companion.getEmpty()) {
                    rememberedValue10 = new NavigationAction(navigationHost, (byte) 10);
                    composer8.updateRememberedValue(rememberedValue10);
                }
                Dialogs.navigableScreen((Function0) rememberedValue10, null, composer8, 0);
                return Unit.INSTANCE;
            }
            case (byte) 8: {
                Composer composer9 = (Composer) obj3;
                boolean changedInstance6 = composer9.changedInstance(navigationHost);
                Object rememberedValue11 = composer9.rememberedValue();
                if (changedInstance6 || rememberedValue11 == Composer.Companion.getEmpty()) {
                    rememberedValue11 = new NavigationAction(navigationHost, (byte) 29);
                    composer9.updateRememberedValue(rememberedValue11);
                }
                SheetHost.sheetScreen((Function0) rememberedValue11, null, composer9, 0);
                return Unit.INSTANCE;
            }
            case (byte) 9: {
                Composer composer10 = (Composer) obj3;
                boolean z = composer10.changedInstance(navigationHost);
                Object rememberedValue12 = composer10.rememberedValue();
                if (z || rememberedValue12 == Composer.Companion.getEmpty()) {
                    rememberedValue12 = new NavigationAction(navigationHost, (byte) 8);
                    composer10.updateRememberedValue(rememberedValue12);
                }
                Dialogs.returnableScreen((Function0) rememberedValue12, null, composer10, 0);
                return Unit.INSTANCE;
            }
            // Branches 10 and 11 both call Transitions.animate with a no-argument NavigationAction
            // and a one-argument navigator. They differ in the leading boolean, false here and
            // true in branch 11, and in the navigator type: LinkNavigator here, RouteNavigator
            // there.
            case (byte) 10: {
                Composer composer11 = (Composer) obj3;
                boolean z = composer11.changedInstance(navigationHost);
                Object rememberedValue13 = composer11.rememberedValue();
                if (z || rememberedValue13 == Composer.Companion.getEmpty()) {
                    rememberedValue13 = new NavigationAction(navigationHost, (byte) 6);
                    composer11.updateRememberedValue(rememberedValue13);
                }
                Function0 clock23 = (Function0) rememberedValue13;
                z = composer11.changedInstance(navigationHost);
                Object rememberedValue14 = composer11.rememberedValue();
                if (z || rememberedValue14 == Composer.Companion.getEmpty()) {
                    rememberedValue14 = new LinkNavigator(navigationHost, (byte) 6);
                    composer11.updateRememberedValue(rememberedValue14);
                }
                Transitions.animate(false, clock23, (Function1) rememberedValue14, null, composer11, 6);
                return Unit.INSTANCE;
            }
            case (byte) 11: {
                Composer composer12 = (Composer) obj3;
                boolean z = composer12.changedInstance(navigationHost);
                Object rememberedValue15 = composer12.rememberedValue();
                if (z || rememberedValue15 == Composer.Companion.getEmpty()) {
                    rememberedValue15 = new NavigationAction(navigationHost, (byte) 24);
                    composer12.updateRememberedValue(rememberedValue15);
                }
                Function0 clock24 = (Function0) rememberedValue15;
                z = composer12.changedInstance(navigationHost);
                Object rememberedValue16 = composer12.rememberedValue();
                if (z || rememberedValue16 == Composer.Companion.getEmpty()) {
                    rememberedValue16 = new RouteNavigator(navigationHost, (byte) 9);
                    composer12.updateRememberedValue(rememberedValue16);
                }
                Transitions.animate(true, clock24, (Function1) rememberedValue16, null, composer12, 6);
                return Unit.INSTANCE;
            }
            case (byte) 12: {
                Composer composer13 = (Composer) obj3;
                boolean z = composer13.changedInstance(navigationHost);
                Object rememberedValue17 = composer13.rememberedValue();
                if (z || rememberedValue17 == Composer.Companion.getEmpty()) {
                    rememberedValue17 = new NavigationAction(navigationHost, (byte) 28);
                    composer13.updateRememberedValue(rememberedValue17);
                }
                ActionHelper.actionScreen((Function0) rememberedValue17, null, composer13, 0);
                return Unit.INSTANCE;
            }
            // Looks up the settings-graph entry through the host and remembers it until this
            // destination's entry changes. The view model is then requested with that graph entry
            // as its owner. Branches 13 and 14 both follow this path, so they ask for
            // DirectMessagesViewModel from the same owner.
            case (byte) 13: {
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer14 = (Composer) obj3;
                // changed compares by equals, while changedInstance, used for the callbacks,
                // compares by identity. The graph lookup therefore repeats only when a non-equal
                // entry arrives.
                boolean changedInstance7 = composer14.changed(backStackEntry);
                Object rememberedValue18 = composer14.rememberedValue();
                if (changedInstance7 || rememberedValue18 == Composer.Companion.getEmpty()) {
                    rememberedValue18 = navigationHost.getBackStackEntry("settings-graph");
                    composer14.updateRememberedValue(rememberedValue18);
                }
                NavBackStackEntry backStackEntry2 = (NavBackStackEntry) rememberedValue18;
                String string2 = null;
                // section is optional. Without an arguments bundle or that key, string2 stays null
                // and SearchSettingsScreen receives null.
                BaseBundle arguments = backStackEntry.getArguments();
                if (arguments != null) {
                    string2 = arguments.getString("section");
                }
                ViewModelProvider.Factory factory = DecoderSupportCache.factory(backStackEntry2, composer14);
                // When the host returns no graph entry, empty creation extras are used instead of
                // reading extras from null.
                CreationExtras extras = backStackEntry2 != null ? backStackEntry2.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                DirectMessagesViewModel directMessagesViewModel = (DirectMessagesViewModel) ComposeHelpers.viewModel(Reflection.getOrCreateKotlinClass(DirectMessagesViewModel.class), backStackEntry2, factory, extras, composer14);
                changedInstance7 = composer14.changedInstance(navigationHost);
                Object rememberedValue19 = composer14.rememberedValue();
                if (changedInstance7 || rememberedValue19 == Composer.Companion.getEmpty()) {
                    rememberedValue19 = new NavigationAction(navigationHost, (byte) 17);
                    composer14.updateRememberedValue(rememberedValue19);
                }
                Function0 clock25 = (Function0) rememberedValue19;
                // The ProfileFetcher captures both the entry and the host, so its slot is rebuilt
                // when either changes. The bitwise OR makes both changedInstance calls run every
                // time, even when the first already reports a change. A short-circuit OR would
                // skip the second check on some compositions and throw off the slot order.
                changedInstance7 = (composer14.changedInstance(backStackEntry) | composer14.changedInstance(navigationHost));
                Object rememberedValue20 = composer14.rememberedValue();
                if (changedInstance7 || rememberedValue20 == Composer.Companion.getEmpty()) {
                    rememberedValue20 = new ProfileFetcher(backStackEntry, navigationHost, (byte) 21);
                    composer14.updateRememberedValue(rememberedValue20);
                }
                Function2 function2 = (Function2) rememberedValue20;
                changedInstance7 = composer14.changedInstance(navigationHost);
                Object rememberedValue21 = composer14.rememberedValue();
                if (changedInstance7 || rememberedValue21 == Composer.Companion.getEmpty()) {
                    rememberedValue21 = new RouteNavigator(navigationHost, (byte) 4);
                    composer14.updateRememberedValue(rememberedValue21);
                }
                SettingsScreensKt.SearchSettingsScreen(string2, directMessagesViewModel, clock25, function2, (Function1) rememberedValue21, composer14, 0);
                return Unit.INSTANCE;
            }
            // Draws one settings page chosen by the page route argument. Every page shares the
            // graph-scoped view model, the focus argument and one onBack callback. All of these
            // are set up before the nested switch, so they occupy the same slots whichever page is
            // shown.
            case (byte) 14: {
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                boolean changed = composer.changed(backStackEntry);
                Object graphValue = composer.rememberedValue();
                if (changed || graphValue == Composer.Companion.getEmpty()) {
                    graphValue = navigationHost.getBackStackEntry("settings-graph");
                    composer.updateRememberedValue(graphValue);
                }
                NavBackStackEntry graphEntry = (NavBackStackEntry) graphValue;
                ViewModelProvider.Factory factory = DecoderSupportCache.factory(graphEntry, composer);
                CreationExtras extras = graphEntry != null ? graphEntry.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                DirectMessagesViewModel directMessagesViewModel = (DirectMessagesViewModel) ComposeHelpers.viewModel(Reflection.getOrCreateKotlinClass(DirectMessagesViewModel.class), graphEntry, factory, extras, composer);
                // focus is optional and reaches every page as null when the bundle or key is
                // absent.
                BaseBundle arguments = backStackEntry.getArguments();
                String string3;
                if (arguments != null) {
                    string3 = arguments.getString("focus");
                } else {
                    string3 = null;
                }
                // onBack is a KeyWriteAction with selector 0 that captures the entry and the host.
                // It is built outside the page groups so every page receives the same instance.
                boolean changedBack = composer.changedInstance(backStackEntry) | composer.changedInstance(navigationHost);
                Object backValue = composer.rememberedValue();
                if (changedBack || backValue == Composer.Companion.getEmpty()) {
                    backValue = new KeyWriteAction(backStackEntry, navigationHost, (byte) 0);
                    composer.updateRememberedValue(backValue);
                }
                Function0 onBack = (Function0) backValue;
                BaseBundle pageArguments = backStackEntry.getArguments();
                // The page argument may be missing. Whatever fromRoute returns for it, a null
                // result selects the -1 branch below.
                String pageRoute = pageArguments != null ? pageArguments.getString("page") : null;
                SettingsPage settingsPage = SettingsPageCompanion.fromRoute(pageRoute);
                // The switch map turns the enum ordinal into a case number, so adding or
                // reordering SettingsPage constants means keeping the map and these cases in step.
                // For example, a page that maps to 3 gets an EntryFunction with selector 0 and is
                // drawn by ComposeHelpers.settingsPageWithAction.
                switch (settingsPage == null ? -1 : SettingsPageSwitchMap.$SwitchMap$unnamed$SettingsPage[settingsPage.ordinal()]) {
                    case -1: {
                        // Each page runs inside its own replaceable group with a distinct key, and
                        // the group is closed with endReplaceableGroup before break. This keeps
                        // the composer from matching one page's remembered callbacks against
                        // another page's slots after the page changes. Dropping an end call would
                        // leave the group structure unbalanced for everything composed afterwards.
                        composer.startReplaceableGroup(1180641056);
                        boolean z = composer.changedInstance(navigationHost);
                        Object rememberedValue = composer.rememberedValue();
                        if (z || rememberedValue == Composer.Companion.getEmpty()) {
                            // With no recognised page, no settings page is drawn.
                            // FilterRow.scaffold receives a host-keyed TaskContinuation, built
                            // with a null second argument, together with Unit.INSTANCE.
                            rememberedValue = new TaskContinuation(navigationHost, null, (byte) 9);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        FilterRow.scaffold((Function2) rememberedValue, composer, Unit.INSTANCE);
                        composer.endReplaceableGroup();
                        break;
                    }
                    // Pages 1, 2 and 6 take two callbacks besides onBack. Page 1 pairs an
                    // entry-and-host KeyWriteAction with a host-only NavigationAction. Pages 2 and
                    // 6 use two KeyWriteActions that each capture the entry.
                    case 1: {
                        composer.startReplaceableGroup(1180584521);
                        boolean changedInstance8 = (composer.changedInstance(backStackEntry) | composer.changedInstance(navigationHost));
                        Object rememberedValue2 = composer.rememberedValue();
                        if (changedInstance8 || rememberedValue2 == Composer.Companion.getEmpty()) {
                            rememberedValue2 = new KeyWriteAction(backStackEntry, navigationHost, (byte) 1);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        Function0 clock2 = (Function0) rememberedValue2;
                        boolean z = composer.changedInstance(navigationHost);
                        Object rememberedValue3 = composer.rememberedValue();
                        if (z || rememberedValue3 == Composer.Companion.getEmpty()) {
                            rememberedValue3 = new NavigationAction(navigationHost, (byte) 16);
                            composer.updateRememberedValue(rememberedValue3);
                        }
                        PageScreens.settingsPageWithActions(directMessagesViewModel, string3, onBack, clock2, (Function0) rememberedValue3, composer, 0);
                        composer.endReplaceableGroup();
                        break;
                    }
                    case 2: {
                        composer.startReplaceableGroup(1180591594);
                        boolean changedInstance8 = (composer.changedInstance(backStackEntry) | composer.changedInstance(navigationHost));
                        Object rememberedValue5 = composer.rememberedValue();
                        if (changedInstance8 || rememberedValue5 == Composer.Companion.getEmpty()) {
                            rememberedValue5 = new KeyWriteAction(backStackEntry, navigationHost, (byte) 2);
                            composer.updateRememberedValue(rememberedValue5);
                        }
                        Function0 clock2 = (Function0) rememberedValue5;
                        // This second KeyWriteAction gets its own slot and its own pair of checks,
                        // even though it is keyed on the same entry and host as the first. Each
                        // remember block records and compares independently.
                        changedInstance8 = (composer.changedInstance(backStackEntry) | composer.changedInstance(navigationHost));
                        Object rememberedValue6 = composer.rememberedValue();
                        if (changedInstance8 || rememberedValue6 == Composer.Companion.getEmpty()) {
                            rememberedValue6 = new KeyWriteAction(backStackEntry, navigationHost, (byte) 3);
                            composer.updateRememberedValue(rememberedValue6);
                        }
                        StateFactory.settingsPageWithActions(directMessagesViewModel, string3, onBack, clock2, (Function0) rememberedValue6, composer, 0);
                        composer.endReplaceableGroup();
                        break;
                    }
                    // Pages 3, 8 and 12 each take one one-argument EntryFunction instead of extra
                    // no-argument callbacks, with selectors 0, 1 and 2 respectively.
                    case 3: {
                        composer.startReplaceableGroup(1180598595);
                        boolean changedInstance9 = (composer.changedInstance(backStackEntry) | composer.changedInstance(navigationHost));
                        Object rememberedValue7 = composer.rememberedValue();
                        if (changedInstance9 || rememberedValue7 == Composer.Companion.getEmpty()) {
                            rememberedValue7 = new EntryFunction(backStackEntry, navigationHost, (byte) 0);
                            composer.updateRememberedValue(rememberedValue7);
                        }
                        ComposeHelpers.settingsPageWithAction(directMessagesViewModel, string3, onBack, (Function1) rememberedValue7, composer, 0);
                        composer.endReplaceableGroup();
                        break;
                    }
                    // Pages 4, 5, 7, 9, 10 and 11 need only the view model, focus and onBack. They
                    // remember nothing inside their group, which is still opened and closed so
                    // page switches stay separated.
                    case 4:
                        composer.startReplaceableGroup(1180603418);
                        FilterRow.settingsPage(directMessagesViewModel, string3, onBack, composer, 0);
                        composer.endReplaceableGroup();
                        break;
                    case 5:
                        composer.startReplaceableGroup(1180606110);
                        ActionHelperAlt.settingsPage(directMessagesViewModel, string3, onBack, composer, 0);
                        composer.endReplaceableGroup();
                        break;
                    case 6: {
                        composer.startReplaceableGroup(1180609009);
                        boolean changedInstance10 = (composer.changedInstance(backStackEntry) | composer.changedInstance(navigationHost));
                        Object rememberedValue8 = composer.rememberedValue();
                        if (changedInstance10 || rememberedValue8 == Composer.Companion.getEmpty()) {
                            rememberedValue8 = new KeyWriteAction(backStackEntry, navigationHost, (byte) 4);
                            composer.updateRememberedValue(rememberedValue8);
                        }
                        Function0 clock22 = (Function0) rememberedValue8;
                        changedInstance10 = (composer.changedInstance(backStackEntry) | composer.changedInstance(navigationHost));
                        Object rememberedValue9 = composer.rememberedValue();
                        if (changedInstance10 || rememberedValue9 == Composer.Companion.getEmpty()) {
                            rememberedValue9 = new KeyWriteAction(backStackEntry, navigationHost, (byte) 5);
                            composer.updateRememberedValue(rememberedValue9);
                        }
                        PageScaffold.settingsPageWithActions(directMessagesViewModel, string3, onBack, clock22, (Function0) rememberedValue9, composer, 0);
                        composer.endReplaceableGroup();
                        break;
                    }
                    case 7:
                        composer.startReplaceableGroup(1180621343);
                        ComposeHelpers.settingsPage(directMessagesViewModel, string3, onBack, composer, 0);
                        composer.endReplaceableGroup();
                        break;
                    case 8: {
                        composer.startReplaceableGroup(1180624068);
                        boolean changedInstance11 = (composer.changedInstance(backStackEntry) | composer.changedInstance(navigationHost));
                        Object rememberedValue10 = composer.rememberedValue();
                        if (changedInstance11 || rememberedValue10 == Composer.Companion.getEmpty()) {
                            rememberedValue10 = new EntryFunction(backStackEntry, navigationHost, (byte) 1);
                            composer.updateRememberedValue(rememberedValue10);
                        }
                        ListFactory.settingsPageWithAction(directMessagesViewModel, string3, onBack, (Function1) rememberedValue10, composer, 0);
                        composer.endReplaceableGroup();
                        break;
                    }
                    case 9:
                        composer.startReplaceableGroup(1180628923);
                        ListFactory.settingsPage(directMessagesViewModel, string3, onBack, composer, 0);
                        composer.endReplaceableGroup();
                        break;
                    case 10:
                        composer.startReplaceableGroup(1180631581);
                        Outline.settingsPage(directMessagesViewModel, string3, onBack, composer, 0);
                        composer.endReplaceableGroup();
                        break;
                    case 11:
                        composer.startReplaceableGroup(1180634268);
                        ErrorMessages.settingsPage(directMessagesViewModel, string3, onBack, composer, 0);
                        composer.endReplaceableGroup();
                        break;
                    case 12: {
                        composer.startReplaceableGroup(1180636803);
                        boolean changedInstance12 = (composer.changedInstance(backStackEntry) | composer.changedInstance(navigationHost));
                        Object rememberedValue11 = composer.rememberedValue();
                        if (changedInstance12 || rememberedValue11 == Composer.Companion.getEmpty()) {
                            rememberedValue11 = new EntryFunction(backStackEntry, navigationHost, (byte) 2);
                            composer.updateRememberedValue(rememberedValue11);
                        }
                        ComposeUiHelpers.settingsPageWithAction(directMessagesViewModel, string3, onBack, (Function1) rememberedValue11, null, composer, 0);
                        composer.endReplaceableGroup();
                        break;
                    }
                    // Reached only when the switch map yields a value other than -1 or 1 to 12.
                    // The value returned by unexpectedGroup, given the outer group key and the
                    // composer, is thrown, so render does not return normally in that case.
                    default:
                        throw HashCombiner.unexpectedGroup(1180582798, composer, false);
                }
                return Unit.INSTANCE;
            }
            // Covers every kind outside 0 to 14 and draws the options screen with a host-keyed
            // TaskDispatcher. The true flag and trailing numbers are fixed for this destination.
            default: {
                Composer composer = (Composer) obj3;
                boolean z = composer.changedInstance(navigationHost);
                Object rememberedValue = composer.rememberedValue();
                if (z || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new TaskDispatcher(navigationHost, (byte) 8);
                    composer.updateRememberedValue(rememberedValue);
                }
                PageScreens.optionsScreen(null, null, true, (Function0) rememberedValue, null, composer, 384, 19);
                return Unit.INSTANCE;
            }
        }
    }
}
