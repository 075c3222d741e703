/*
 * Works as a three-argument callback whose body is picked by a stored byte. Each call casts its
 * arguments to a Transformer, a Composer and an Integer of flags, then runs the shared flags test.
 * The test either has the composer skip its current group or emits one text element through
 * TextViews.text. The label comes from stringResource looked up through the same composer, except
 * in two cases that pass fixed literal text instead. Nothing is written between calls, so the byte
 * given at construction and the arguments are the only inputs.
 */
package unnamed;

import com.melneno.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import unnamed.TextViews;

/**
 * One function type shared by many call sites, with the byte variant picking the body. Variants 0
 * to 23 draw a single text label, other values draw nothing, and all return Unit. Existing
 * instances are tied to these numbers, so renumbering cases changes what they do.
 */
public final class DialogActionFunction implements Function3 {
    /**
     * Set once in the constructor and final, so an instance always takes the same branch, and two
     * instances with the same value behave the same.
     */
    public final byte variant;

    /**
     * Takes any byte without checking it. A value below 0 or above 23 gives an instance whose
     * invoke only returns Unit.
     */
    public DialogActionFunction(byte b) {
        this.variant = b;
    }

    /**
     * Arguments come in untyped through Function3 and are cast inside each case, so callers must
     * pass a Transformer, a Composer and a boxed Integer in that order. A wrong type throws
     * ClassCastException only once a case from 0 to 23 is taken. A null third argument throws
     * NullPointerException when unboxed.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Transformer transformer;
        // There is no default branch. Unmatched variants go straight to the return below without
        // reading the arguments, so null or wrongly typed arguments pass without error for them.
        switch (this.variant) {
            // Variant 0 draws the settings_search_relays_reset label. Cases 1 to 23 repeat this
            // exact shape with a different label, so a change to argument order or to the flags
            // handling must be made in every case.
            case 0:
                transformer = (Transformer) obj;
                Composer composer = (Composer) obj2;
                // The cast runs before unboxing, so a non-Integer fails with ClassCastException
                // before any NullPointerException could arise.
                int intValue = (Integer) obj3;
                // Every label case uses this same flags test, and only bits 1 and 16 matter.
                // (flags & 17) != 16 is false only when bit 16 is set and bit 1 is clear. For
                // example, 16 or 48 give false, while 0, 1 or 17 give true. Bit 1 alone goes in as
                // the first argument. When the call returns false, only composer.skipToGroupEnd() runs and no
                // text is drawn.
                if (!com.melneno.app.R(intValue & 1, (intValue & 17) != 16)) {
                    // Composer.skipToGroupEnd moves past the rest of the current group, so this
                    // branch emits no text.
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // The label string is resolved through the composer by stringResource. Each
                    // argument between the text and the composer is left at null, zero or false,
                    // and the three trailing numbers are the same in every resource-backed case.
                    TextViews.text(StringResources_androidKt.stringResource(R.string.settings_search_relays_reset, composer, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    break;
                }
            // Variants 1, 3, 4 and 5 each read a different resource from the same settings_ group
            // of names, one label per variant.
            case 1:
                transformer = (Transformer) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                if (!com.melneno.app.R(intValue2 & 1, (intValue2 & 17) != 16)) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.settings_monero_set_up, composer2, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                }
            // Variant 2 uses action_copy_address, the same resource as variants 14 and 19, so
            // those three instances render identical text.
            case 2:
                transformer = (Transformer) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = (Integer) obj3;
                if (!com.melneno.app.R(intValue3 & 1, (intValue3 & 17) != 16)) {
                    composer3.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.action_copy_address, composer3, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 262142);
                    break;
                }
            case 3:
                transformer = (Transformer) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = (Integer) obj3;
                if (!com.melneno.app.R(intValue4 & 1, (intValue4 & 17) != 16)) {
                    composer4.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.settings_monero_switch_watcher, composer4, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 262142);
                    break;
                }
            case 4:
                transformer = (Transformer) obj;
                Composer composer5 = (Composer) obj2;
                int intValue5 = (Integer) obj3;
                if (!com.melneno.app.R(intValue5 & 1, (intValue5 & 17) != 16)) {
                    composer5.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.settings_monero_disable, composer5, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 262142);
                    break;
                }
            case 5:
                transformer = (Transformer) obj;
                Composer composer6 = (Composer) obj2;
                int intValue6 = (Integer) obj3;
                if (!com.melneno.app.R(intValue6 & 1, (intValue6 & 17) != 16)) {
                    composer6.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.settings_monero_delete_view_key, composer6, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 262142);
                    break;
                }
            // Variant 6 shows the settings_presets_save label.
            case 6:
                transformer = (Transformer) obj;
                Composer composer7 = (Composer) obj2;
                int intValue7 = (Integer) obj3;
                if (!com.melneno.app.R(intValue7 & 1, (intValue7 & 17) != 16)) {
                    composer7.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.settings_presets_save, composer7, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 262142);
                    break;
                }
            // Variant 7 shows the mute_settings_title label.
            case 7:
                transformer = (Transformer) obj;
                Composer composer8 = (Composer) obj2;
                int intValue8 = (Integer) obj3;
                if (!com.melneno.app.R(intValue8 & 1, (intValue8 & 17) != 16)) {
                    composer8.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.mute_settings_title, composer8, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 262142);
                    break;
                }
            // Variants 8 and 9 show support_title and about_title, two different resources drawn
            // with the same arguments.
            case 8:
                transformer = (Transformer) obj;
                Composer composer9 = (Composer) obj2;
                int intValue9 = (Integer) obj3;
                if (!com.melneno.app.R(intValue9 & 1, (intValue9 & 17) != 16)) {
                    composer9.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.support_title, composer9, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 262142);
                    break;
                }
            case 9:
                transformer = (Transformer) obj;
                Composer composer10 = (Composer) obj2;
                int intValue10 = (Integer) obj3;
                if (!com.melneno.app.R(intValue10 & 1, (intValue10 & 17) != 16)) {
                    composer10.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.about_title, composer10, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer10, 0, 0, 262142);
                    break;
                }
            // Variant 10 shows the action_add label.
            case 10:
                transformer = (Transformer) obj;
                Composer composer11 = (Composer) obj2;
                int intValue11 = (Integer) obj3;
                if (!com.melneno.app.R(intValue11 & 1, (intValue11 & 17) != 16)) {
                    composer11.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.action_add, composer11, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer11, 0, 0, 262142);
                    break;
                }
            // Variant 11 shows the create_copy label.
            case 11:
                transformer = (Transformer) obj;
                Composer composer12 = (Composer) obj2;
                int intValue12 = (Integer) obj3;
                if (!com.melneno.app.R(intValue12 & 1, (intValue12 & 17) != 16)) {
                    composer12.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.create_copy, composer12, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer12, 0, 0, 262142);
                    break;
                }
            // Variants 12 and 13 show support_button and support_repo, separate resources, so they
            // can differ by locale.
            case 12:
                transformer = (Transformer) obj;
                Composer composer13 = (Composer) obj2;
                int intValue13 = (Integer) obj3;
                if (!com.melneno.app.R(intValue13 & 1, (intValue13 & 17) != 16)) {
                    composer13.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.support_button, composer13, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer13, 0, 0, 262142);
                    break;
                }
            case 13:
                transformer = (Transformer) obj;
                Composer composer14 = (Composer) obj2;
                int intValue14 = (Integer) obj3;
                if (!com.melneno.app.R(intValue14 & 1, (intValue14 & 17) != 16)) {
                    composer14.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.support_repo, composer14, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer14, 0, 0, 262142);
                    break;
                }
            // Same resource as variants 2 and 19, so switching among these three numbers does not
            // change the output.
            case 14:
                transformer = (Transformer) obj;
                Composer composer15 = (Composer) obj2;
                int intValue15 = (Integer) obj3;
                if (!com.melneno.app.R(intValue15 & 1, (intValue15 & 17) != 16)) {
                    composer15.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.action_copy_address, composer15, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer15, 0, 0, 262142);
                    break;
                }
            // Variant 15 uses action_close, which variants 16 and 23 also use.
            case 15:
                transformer = (Transformer) obj;
                Composer composer16 = (Composer) obj2;
                int intValue16 = (Integer) obj3;
                if (!com.melneno.app.R(intValue16 & 1, (intValue16 & 17) != 16)) {
                    composer16.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.action_close, composer16, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer16, 0, 0, 262142);
                    break;
                }
            // Identical in body to variant 15, so the two numbers cannot be told apart by what
            // they draw.
            case 16:
                transformer = (Transformer) obj;
                Composer composer17 = (Composer) obj2;
                int intValue17 = (Integer) obj3;
                if (!com.melneno.app.R(intValue17 & 1, (intValue17 & 17) != 16)) {
                    composer17.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.action_close, composer17, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer17, 0, 0, 262142);
                    break;
                }
            // Variants 17 and 18 are the only cases that pass a literal string instead of a
            // resource lookup.
            case 17:
                transformer = (Transformer) obj;
                Composer composer18 = (Composer) obj2;
                int intValue18 = (Integer) obj3;
                if (!com.melneno.app.R(intValue18 & 1, (intValue18 & 17) != 16)) {
                    composer18.skipToGroupEnd();
                    break;
                } else {
                    // The literal is passed directly, so there is no resource lookup and the
                    // locale does not change the text. The argument after the composer is 6 here,
                    // where the resource-backed cases pass 0.
                    TextViews.text("Unstoppable", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer18, 6, 0, 262142);
                    break;
                }
            // Same shape as variant 17, with another fixed literal and the same 6 after the
            // composer.
            case 18:
                transformer = (Transformer) obj;
                Composer composer19 = (Composer) obj2;
                int intValue19 = (Integer) obj3;
                if (!com.melneno.app.R(intValue19 & 1, (intValue19 & 17) != 16)) {
                    composer19.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text("Cake Wallet", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer19, 6, 0, 262142);
                    break;
                }
            // A third variant using action_copy_address, matching variants 2 and 14.
            case 19:
                transformer = (Transformer) obj;
                Composer composer20 = (Composer) obj2;
                int intValue20 = (Integer) obj3;
                if (!com.melneno.app.R(intValue20 & 1, (intValue20 & 17) != 16)) {
                    composer20.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.action_copy_address, composer20, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer20, 0, 0, 262142);
                    break;
                }
            // Variant 20 shows the action_copy_uri label.
            case 20:
                transformer = (Transformer) obj;
                Composer composer21 = (Composer) obj2;
                int intValue21 = (Integer) obj3;
                if (!com.melneno.app.R(intValue21 & 1, (intValue21 & 17) != 16)) {
                    composer21.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.action_copy_uri, composer21, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer21, 0, 0, 262142);
                    break;
                }
            // Variant 21 shows the tip_open_wallet_again label.
            case 21:
                transformer = (Transformer) obj;
                Composer composer22 = (Composer) obj2;
                int intValue22 = (Integer) obj3;
                if (!com.melneno.app.R(intValue22 & 1, (intValue22 & 17) != 16)) {
                    composer22.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.tip_open_wallet_again, composer22, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer22, 0, 0, 262142);
                    break;
                }
            // Variant 22 shows the action_done label.
            case 22:
                transformer = (Transformer) obj;
                Composer composer23 = (Composer) obj2;
                int intValue23 = (Integer) obj3;
                if (!com.melneno.app.R(intValue23 & 1, (intValue23 & 17) != 16)) {
                    composer23.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.action_done, composer23, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer23, 0, 0, 262142);
                    break;
                }
            // Variant 23 is the highest handled value and reuses action_close. A variant 24 would
            // need a new case here, or it would draw nothing.
            case 23:
                transformer = (Transformer) obj;
                Composer composer24 = (Composer) obj2;
                int intValue24 = (Integer) obj3;
                if (!com.melneno.app.R(intValue24 & 1, (intValue24 & 17) != 16)) {
                    composer24.skipToGroupEnd();
                    break;
                } else {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.action_close, composer24, 0), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer24, 0, 0, 262142);
                    break;
                }
        }
        // Reached from the label cases, drawn or skipped, and for any other variant.
        return Unit.INSTANCE;
    }
}
