/*
 * Emits one of several small composable bodies, mostly single text labels, chosen by a byte fixed
 * at construction. It is called as a three-argument composable lambda with a scope object, the
 * Composer and a changed-flags integer, and the switch on kind picks what to emit. Most kinds load
 * a string resource and pass it to TextViews.text. Some add colour, padding, a test tag or
 * typography, two show a ProgressSpinner, one lays out an icon, a spacer and a label, and the rest
 * emit a weighted Spacer in a RowScope. Every branch asks the composer whether to run before
 * emitting anything.
 */
package unnamed;

import com.melneno.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ListKt;
import androidx.compose.material3.MaterialTheme;

/**
 * Holds no state besides kind, so what it draws depends only on that byte, the arguments of
 * invoke, and the theme and resources of the composition.
 */
public final class ActionButtonContent implements Function3 {
    /**
     * Selects the switch branch in invoke. Values 0 to 28 have their own case, and every other
     * byte value, negatives included, takes the default branch.
     */
    public final byte kind;

    /**
     * Stores the byte as given with no range check; see kind for how values outside 0 to 28
     * behave.
     */
    public ActionButtonContent(byte index) {
        this.kind = index;
    }

    /**
     * The first argument is the lambda's scope, the second the Composer and the third the boxed
     * changed mask. Only case 26 and default read the first argument, casting it to RowScope, so
     * other kinds accept any value there, including null. The method always returns Unit.INSTANCE.
     */
    @Override // unnamed.ComposableFunction3
    public final Object invoke(Object droppedTag, Object composer, Object changed) {
        String label;
        // Unboxing throws NullPointerException if changed is null, and ClassCastException if it is
        // not an Integer.
        int changedFlags = (Integer) changed;
        // Empty modifier chain that starts the padding, weight and width modifiers built in cases
        // 16, 17, 26, 27 and default; the label-only cases ignore it.
        Modifier modifier = Modifier.Companion;
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                // This skip test is shared by every kind that ignores the scope: (changedFlags &
                // 17) != 16 is passed as whether inputs may have changed, and bit 0 is passed
                // through. Example: changedFlags 16 gives 16 & 17 = 16, so false with bit 0 clear,
                // and the composer may skip. changedFlags 17 gives 17, so true with bit 0 set, and
                // the body runs.
                if (composer2.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.action_check, composer2, 0);
                    // Label-only call: every other argument is a zero or null placeholder. The
                    // trailing 0, 0, 262142 is the flag set paired with this argument pattern
                    // throughout the switch, so change it together with the arguments.
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                // Taken when the composer decides not to run; skipToGroupEnd moves past the
                // content emitted last time so it stays as it was.
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
            // Cases 1 to 15 repeat case 0 exactly and differ only in the string resource loaded.
            case 1:
                Composer composer3 = (Composer) composer;
                if (composer3.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.setup_register, composer3, 0);
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer3.skipToGroupEnd();
                return Unit.INSTANCE;
            case 2:
                Composer composer4 = (Composer) composer;
                if (composer4.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.action_copy_address, composer4, 0);
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer4.skipToGroupEnd();
                return Unit.INSTANCE;
            case 3:
                Composer composer5 = (Composer) composer;
                if (composer5.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.action_done, composer5, 0);
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer5.skipToGroupEnd();
                return Unit.INSTANCE;
            case 4:
                Composer composer6 = (Composer) composer;
                if (composer6.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.setup_keep_existing, composer6, 0);
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer6.skipToGroupEnd();
                return Unit.INSTANCE;
            case 5:
                Composer composer7 = (Composer) composer;
                if (composer7.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.setup_personal_watcher, composer7, 0);
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer7.skipToGroupEnd();
                return Unit.INSTANCE;
            case 6:
                Composer composer8 = (Composer) composer;
                if (composer8.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.setup_skip, composer8, 0);
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer8.skipToGroupEnd();
                return Unit.INSTANCE;
            case 7:
                Composer composer9 = (Composer) composer;
                if (composer9.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.setup_personal_confirm, composer9, 0);
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer9.skipToGroupEnd();
                return Unit.INSTANCE;
            case 8:
                Composer composer10 = (Composer) composer;
                if (composer10.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.action_back, composer10, 0);
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer10, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer10.skipToGroupEnd();
                return Unit.INSTANCE;
            // Case 9 emits the same action_back label as case 8.
            case 9:
                Composer composer11 = (Composer) composer;
                if (composer11.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.action_back, composer11, 0);
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer11, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer11.skipToGroupEnd();
                return Unit.INSTANCE;
            case 10:
                Composer composer12 = (Composer) composer;
                if (composer12.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.setup_new_wallet, composer12, 0);
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer12, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer12.skipToGroupEnd();
                return Unit.INSTANCE;
            case 11:
                Composer composer13 = (Composer) composer;
                if (composer13.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.setup_existing_wallet, composer13, 0);
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer13, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer13.skipToGroupEnd();
                return Unit.INSTANCE;
            case 12:
                Composer composer14 = (Composer) composer;
                if (composer14.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.setup_reuse_wallet, composer14, 0);
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer14, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer14.skipToGroupEnd();
                return Unit.INSTANCE;
            case 13:
                Composer composer15 = (Composer) composer;
                if (composer15.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.setup_seed_written, composer15, 0);
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer15, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer15.skipToGroupEnd();
                return Unit.INSTANCE;
            // Case 14 produces the same output as case 0.
            case 14:
                Composer composer16 = (Composer) composer;
                if (composer16.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.action_check, composer16, 0);
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer16, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer16.skipToGroupEnd();
                return Unit.INSTANCE;
            case 15:
                Composer composer17 = (Composer) composer;
                if (composer17.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.setup_back_to_seed, composer17, 0);
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer17, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer17.skipToGroupEnd();
                return Unit.INSTANCE;
            case 16:
                Composer composer18 = (Composer) composer;
                if (composer18.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.mute_read_only, composer18, 0);
                    long color = ThemeReads.error(composer18);
                    // The modifier is built inside out: 16.0f padding from ThemeReads.padding,
                    // then the test tag muted-read-only, which UI tests can look up. The
                    // bodyMedium typography is the style. Because modifier, colour and style are
                    // supplied here, the flags become 48, 0, 131064 instead of the 0, 0, 262142 of
                    // the label-only calls.
                    TextViews.text(label, TestTagKt.testTag(ThemeReads.padding(modifier, 16.0f), "muted-read-only"), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer18, 0).getBodyMedium(), composer18, 48, 0, 131064);
                    return Unit.INSTANCE;
                }
                composer18.skipToGroupEnd();
                return Unit.INSTANCE;
            // Same layout as case 16, but with the mute_settings_empty label, the onSurfaceVariant
            // colour and the muted-empty test tag. Tests that find either text by tag depend on
            // these exact strings.
            case 17:
                Composer composer19 = (Composer) composer;
                if (composer19.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.mute_settings_empty, composer19, 0);
                    long color2 = ThemeReads.onSurfaceVariant(composer19);
                    TextViews.text(label, TestTagKt.testTag(ThemeReads.padding(modifier, 16.0f), "muted-empty"), color2, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer19, 0).getBodyMedium(), composer19, 48, 0, 131064);
                    return Unit.INSTANCE;
                }
                composer19.skipToGroupEnd();
                return Unit.INSTANCE;
            case 18:
                Composer composer20 = (Composer) composer;
                if (composer20.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.unmute_account, composer20, 0);
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer20, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer20.skipToGroupEnd();
                return Unit.INSTANCE;
            case 19:
                Composer composer21 = (Composer) composer;
                if (composer21.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.note_react_send, composer21, 0);
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer21, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer21.skipToGroupEnd();
                return Unit.INSTANCE;
            // Only the colour is set here, from ThemeReads.error, and the last flag drops to
            // 262138, which is 4 less than the label-only 262142.
            case 20:
                Composer composer22 = (Composer) composer;
                if (composer22.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.note_delete_confirm, composer22, 0);
                    TextViews.text(label, null, ThemeReads.error(composer22), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer22, 0, 0, 262138);
                    return Unit.INSTANCE;
                }
                composer22.skipToGroupEnd();
                return Unit.INSTANCE;
            case 21:
                Composer composer23 = (Composer) composer;
                if (composer23.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.action_cancel, composer23, 0);
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer23, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer23.skipToGroupEnd();
                return Unit.INSTANCE;
            // Colour comes from ThemeReads.primary and the labelLarge style from the current
            // MaterialTheme typography, with no modifier. The last flag is 131066, which is 2 more
            // than the 131064 used in cases 16 and 17, where a modifier is also passed.
            case 22:
                Composer composer24 = (Composer) composer;
                if (composer24.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.note_show_more, composer24, 0);
                    long color3 = ThemeReads.primary(composer24);
                    TextViews.text(label, null, color3, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer24, 0).getLabelLarge(), composer24, 0, 0, 131066);
                    return Unit.INSTANCE;
                }
                composer24.skipToGroupEnd();
                return Unit.INSTANCE;
            case 23:
                Composer composer25 = (Composer) composer;
                if (composer25.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.profile_edit, composer25, 0);
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer25, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer25.skipToGroupEnd();
                return Unit.INSTANCE;
            // Case 24 repeats case 18 and emits the same unmute_account label.
            case 24:
                Composer composer26 = (Composer) composer;
                if (composer26.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    label = StringResources_androidKt.stringResource(R.string.unmute_account, composer26, 0);
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer26, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer26.skipToGroupEnd();
                return Unit.INSTANCE;
            // Shows a ProgressSpinner instead of text; case 28 does exactly the same.
            case 25:
                Composer composer27 = (Composer) composer;
                if (composer27.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    ProgressSpinners.ProgressSpinner(0, composer27);
                    return Unit.INSTANCE;
                }
                composer27.skipToGroupEnd();
                return Unit.INSTANCE;
            // Apart from default, this is the only branch that uses the first argument, treating
            // it as the RowScope the lambda runs in. An argument that is not a RowScope throws
            // ClassCastException here.
            case 26:
                RowScope contentAnimation = (RowScope) droppedTag;
                Composer composer28 = (Composer) composer;
                int intValue = changedFlags;
                // Bits 1 and 2 describe the scope argument. When both are clear, its state is
                // unknown, so the composer is asked directly and the answer is recorded as 4 for
                // changed or 2 for same.
                if ((intValue & 6) == 0) {
                    intValue |= composer28.changed(contentAnimation) ? 4 : 2;
                }
                // Mask 19 covers bit 0, the scope bits and bit 4. Example: changedFlags 16 with an
                // unchanged scope gives 16 | 2 = 18, and 18 & 19 = 18, so the composer may skip.
                // With a changed scope, 16 | 4 = 20 and 20 & 19 = 16, so the spacer is emitted
                // again.
                if (composer28.shouldExecute((intValue & 19) != 18, intValue & 1)) {
                    SpacerKt.Spacer(ThemeReads.weight(contentAnimation, modifier, 1.0f), composer28, 0);
                    return Unit.INSTANCE;
                }
                composer28.skipToGroupEnd();
                return Unit.INSTANCE;
            // Emits three children in order into the caller's layout: the automirrored List icon,
            // a spacer 8.0f wide from SizeModifier.width, then the list_create label. Reordering
            // these lines reorders them on screen.
            case 27:
                Composer composer29 = (Composer) composer;
                if (composer29.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    ThemeReads.icon(ListKt.getList(Icons.AutoMirrored.Filled.INSTANCE), null, null, 0L, composer29, 48, 12);
                    SpacerKt.Spacer(SizeModifier.width(modifier, 8.0f), composer29, 0);
                    label = StringResources_androidKt.stringResource(R.string.list_create, composer29, 0);
                    TextViews.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer29, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer29.skipToGroupEnd();
                return Unit.INSTANCE;
            case 28:
                Composer composer30 = (Composer) composer;
                if (composer30.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    ProgressSpinners.ProgressSpinner(0, composer30);
                    return Unit.INSTANCE;
                }
                composer30.skipToGroupEnd();
                return Unit.INSTANCE;
            // Catches kind 29 and every other value, negative bytes included, and is identical to
            // case 26: a weighted Spacer in the RowScope passed as the first argument.
            default:
                RowScope contentAnimation3 = (RowScope) droppedTag;
                Composer composer31 = (Composer) composer;
                int intValue3 = changedFlags;
                if ((intValue3 & 6) == 0) {
                    intValue3 |= composer31.changed(contentAnimation3) ? 4 : 2;
                }
                if (composer31.shouldExecute((intValue3 & 19) != 18, intValue3 & 1)) {
                    SpacerKt.Spacer(ThemeReads.weight(contentAnimation3, modifier, 1.0f), composer31, 0);
                    return Unit.INSTANCE;
                }
                composer31.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
