/*
 * Produces one button label inside a composition. invoke receives a scope, a Composer and an
 * Integer of flags, and checks that the scope is non-null. It then either asks the composer to
 * skip the group or calls TextViews.text with a localized string chosen by id. The id is fixed at
 * construction, so one instance always produces the same label, and every call returns the shared
 * Unit.INSTANCE. Ids 1 to 3 and 24 also read a value from the composer with consume, pass it
 * to TextViews.text and change the final integer of that call to match.
 */
package unnamed;

import com.melneno.app.R;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.MaterialTheme;

// Label content for buttons; the id picks the string resource (and, for some, the text style or color).
public final class ButtonContent implements Function3 {
    /**
     * Selects the branch in invoke. Ids 0 to 28 each have their own case, and every other value,
     * negative bytes included, falls to the default. Several ids share a string resource, so the
     * id is not a one-to-one key for the label.
     */
    public final byte id;

    /**
     * Stores the id without a range check. An out-of-range id is not rejected here; it gets the
     * default label in invoke.
     */
    public ButtonContent( byte id ) {
        this.id = id;
    }

    /**
     * Takes its three arguments as plain Objects and casts them, so the caller must pass an
     * RowScope, a Composer and an Integer in that order. A wrong type fails with
     * ClassCastException before any branch runs. The result carries no data and is the same
     * singleton for every id and every path.
     */
    @Override
    public final Object invoke( Object arg1, Object arg2, Object arg3 ) {
        Unit unit = Unit.INSTANCE;
        RowScope scope = (RowScope) arg1;
        Composer composer = (Composer) arg2;
        // Unboxing throws NullPointerException if arg3 is null. Only the bits of value 1 and 16
        // are ever read, and only to feed shouldExecute.
        int flags = ((Integer) arg3).intValue();

        // Every case has the same shape: a null check, execute-or-skip, one TextViews.text call,
        // then return. Cases differ only in the string resource and, for ids 1, 2, 3 and 24, in
        // one consumed argument and the final integer.
        switch ( this.id ) {
            case 0: {
                // Calling getClass on the scope throws NullPointerException when it is null, so a
                // null scope fails even on the skip path. The returned Class is discarded.
                scope.getClass();

                // The second argument is false only when the 16 bit is set and the 1 bit is clear.
                // Flags 16 gives 16 & 17 = 16, so false; flags 17 gives 17, so true; flags 0 gives
                // 0, so true. The first argument passes the 1 bit itself, 0 or 1.
                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    // When shouldExecute returns false, no button call is made for this group, and
                    // the method still returns the unit value.
                    composer.skipToGroupEnd();
                } else {
                    // The text is looked up through the composer on each executed call. Every
                    // other argument before the composer is null, zero or false, and 262142 is the
                    // final integer in every case that passes nothing beyond the text.
                    TextViews.text( StringResources_androidKt.stringResource(R.string.action_cancel, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                // Each case returns inside its own block, so branches never fall through and no
                // code runs after the switch.
                return unit;
            }
            case 1: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    // Reads the theme's typography from the composer and passes its labelLarge
                    // style as the sixteenth argument. The final integer here is 131070, which is
                    // 262142 minus 131072. That change appears together with the non-null
                    // sixteenth argument in cases 1 to 3.
                    TextViews.text( StringResources_androidKt.stringResource(R.string.profile_following, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, 0).getLabelLarge(), composer, 0, 0, 131070 );
                }

                return unit;
            }
            case 2: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    // Same consumed label and final integer as id 1; only the string resource
                    // differs.
                    TextViews.text( StringResources_androidKt.stringResource(R.string.profile_follow, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, 0).getLabelLarge(), composer, 0, 0, 131070 );
                }

                return unit;
            }
            case 3: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    // Ids 2 and 3 make exactly the same call, so either id yields this label.
                    TextViews.text( StringResources_androidKt.stringResource(R.string.profile_follow, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, 0).getLabelLarge(), composer, 0, 0, 131070 );
                }

                return unit;
            }
            case 4: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    TextViews.text( StringResources_androidKt.stringResource(R.string.support_button, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 5: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    TextViews.text( StringResources_androidKt.stringResource(R.string.invoice_open, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 6: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    TextViews.text( StringResources_androidKt.stringResource(R.string.unsaved_keep, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 7: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    // Ids 7 to 14 all take link_prompt_ resources and use the plain call shape
                    // with no consumed values.
                    TextViews.text( StringResources_androidKt.stringResource(R.string.link_prompt_cancel, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 8: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    TextViews.text( StringResources_androidKt.stringResource(R.string.link_prompt_copy, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 9: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    TextViews.text( StringResources_androidKt.stringResource(R.string.link_prompt_open, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 10: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    TextViews.text( StringResources_androidKt.stringResource(R.string.link_prompt_torbrowser_copy, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 11: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    TextViews.text( StringResources_androidKt.stringResource(R.string.link_prompt_torbrowser, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 12: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    // Id 12 repeats the call of id 9 exactly.
                    TextViews.text( StringResources_androidKt.stringResource(R.string.link_prompt_open, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 13: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    // Id 13 is a third id with the same call as 9 and 12. Editing one of these
                    // three cases does not change the others.
                    TextViews.text( StringResources_androidKt.stringResource(R.string.link_prompt_open, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 14: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    TextViews.text( StringResources_androidKt.stringResource(R.string.link_prompt_always, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 15: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    // Ids 15 to 17 and 19 use list_ resources with the plain call shape.
                    TextViews.text( StringResources_androidKt.stringResource(R.string.list_save, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 16: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    TextViews.text( StringResources_androidKt.stringResource(R.string.list_delete, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 17: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    TextViews.text( StringResources_androidKt.stringResource(R.string.list_public_confirm, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 18: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    // Id 18 duplicates id 0: same resource, same arguments.
                    TextViews.text( StringResources_androidKt.stringResource(R.string.action_cancel, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 19: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    TextViews.text( StringResources_androidKt.stringResource(R.string.list_edit, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 20: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    // Ids 20 to 23 use account and login resources with the plain call shape.
                    TextViews.text( StringResources_androidKt.stringResource(R.string.accounts_switch_label, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 21: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    TextViews.text( StringResources_androidKt.stringResource(R.string.login_amber, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 22: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    TextViews.text( StringResources_androidKt.stringResource(R.string.login_button, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 23: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    TextViews.text( StringResources_androidKt.stringResource(R.string.login_create, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 24: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    // Reads the theme's colour scheme and passes its error colour as the third
                    // argument in place of 0. The final
                    // integer 262138 is 262142 minus 4. This is the only case here with that
                    // change, and it comes alongside the consumed third argument.
                    TextViews.text( StringResources_androidKt.stringResource(R.string.settings_media_server_reset, composer, 0), null, ThemeReads.error(composer), null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262138 );
                }

                return unit;
            }
            case 25: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    TextViews.text( StringResources_androidKt.stringResource(R.string.action_copy_address, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 26: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    TextViews.text( StringResources_androidKt.stringResource(R.string.settings_monero_set_up, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 27: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    // Id 27 repeats the call of id 25 exactly.
                    TextViews.text( StringResources_androidKt.stringResource(R.string.action_copy_address, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            case 28: {
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    TextViews.text( StringResources_androidKt.stringResource(R.string.settings_preset_add, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
            }
            // Reached for id 29 and for any value outside 0 to 28, negatives included, so an
            // unexpected id shows this label rather than failing.
            default:
                scope.getClass();

                if ( !composer.shouldExecute(( flags & 17 ) != 16, flags & 1) ) {
                    composer.skipToGroupEnd();
                } else {
                    TextViews.text( StringResources_androidKt.stringResource(R.string.settings_presets_save, composer, 0), null, 0, null, 0, null, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142 );
                }

                return unit;
        }

    }
}
