/*
 * A static holder the decompiled settings, address-card and key screens call (R8 merged the
 * members of unrelated classes under one name): material3 buttons in the shapes the callers use
 * (R8 dropped the contentPadding and interactionSource arguments of Button; the mask is the
 * composable's own $default mask), Compose's LaunchedEffect under the callers' names, the scroll
 * helpers of a scrolling column, and the slot contents kept in FilterRowContent.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FilterRow {
    /** Content of the add-preset text button. */
    public static final Function3 addIcon = FilterRowContent.addPreset;
    /** Content of a preset's remove icon button. */
    public static final Function2 removeIcon = FilterRowContent.removePreset;
    /** Content of the save-presets button. */
    public static final Function3 saveIcon = FilterRowContent.savePresets;
    /** The new-message search field's placeholder (ComposeBlockLambda kind 4). */
    public static final Function2 queryLabel = FilterRowContent.queryLabel;
    /** The new-message search field's leading icon (ComposeBlockLambda kind 4). */
    public static final Function2 queryPlaceholder = FilterRowContent.queryPlaceholder;

    private FilterRow() {
    }

    /** material3 Button (the show-key copy button). */
    public static void copyButton(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation, BorderStroke border, Function3 content, Composer composer, int changed, int mask) {
        ButtonKt.Button(onClick, modifier, enabled, shape, colors, elevation, border, null, null, content, composer, changed, mask | 0x180);
    }

    /** material3 Button (the support page's donate button). */
    public static void donate(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, Function3 content, Composer composer, int changed, int mask) {
        ButtonKt.Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, null, content, composer, changed, mask | 0x100);
    }

    /** material3 IconButton with its shape parameter (list edit, password visibility). */
    public static void pinEdit(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors, Object interactionSource, Shape shape, Function2 content, Composer composer, int changed, int mask) {
        IconButtonKt.IconButton(onClick, modifier, enabled, colors, null, shape, content, composer, changed, mask | 0x10);
    }

    /** LaunchedEffect(key) { block }. */
    public static void effect(Function2 block, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** LaunchedEffect(key) { block }, as the address card's timer calls it. */
    public static void timerEffect(Function2 block, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** LaunchedEffect(key1, key2) { block }. */
    public static void launchedEffect(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    /** LaunchedEffect(key1, key2, key3) { block }. */
    public static void fetchEffect(Object key1, Object key2, Object key3, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, key3, block, composer, 0);
    }

    /** rememberScrollState() at 0. */
    public static ScrollState rememberScroll(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    /** Modifier.verticalScroll(state, enabled) with the default fling and direction. */
    public static Modifier scrollable(Modifier modifier, ScrollState state, boolean enabled) {
        return ScrollKt.verticalScroll(modifier, state, enabled, null, false);
    }

    /**
     * The composable ActionContentLambda's kinds 4 and 5 recompose (a filter row, shown in one of
     * two variants by flag). No creator in the tree selects those kinds, and the tree holds no
     * body for the row, so recomposing it is an error rather than a guess.
     */
    public static void render(int changed, Composer composer, boolean flag) {
        throw new IllegalStateException("FilterRow.render: the filter row ActionContentLambda kinds 4 and 5 recompose is not held");
    }

    /**
     * What RouteContentRenderer draws for a settings route that names no page: [block] runs once
     * (keyed on [key]), and no page is drawn.
     */
    public static void scaffold(Function2 block, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** The Messages page (RouteContentRenderer's settings page 4): the DM relays and their hint card. */
    public static void settingsPage(DirectMessagesViewModel viewModel, String focus, Function0 onBack, Composer composer, int changed) {
        SettingsPages.scaffold(SettingsPage.MESSAGES, viewModel, focus, onBack, null, null, composer);
    }
}
