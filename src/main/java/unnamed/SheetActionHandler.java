/*
 * Renders one small piece of sheet or search UI, chosen by a fixed byte. Most kinds draw a Button
 * label from a string resource, some draw a SearchSections header or loading row, and one draws
 * image content. invoke receives a scope object, a Composer and an Integer flag word. Each branch
 * checks the scope type, then asks the composer whether to run its body; if not, it tells the
 * composer to skip to the end of the group. Nothing changes between calls, because kind is final
 * and set once.
 */
package unnamed;

import com.melneno.app.R;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import coil3.compose.SubcomposeAsyncImageKt;
import coil3.compose.SubcomposeAsyncImageScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import kotlin.jvm.functions.Function3;

/**
 * Each instance is bound to a single branch through kind. Adding a piece of UI means adding a case
 * value and constructing the handler with that byte.
 */
public final class SheetActionHandler implements Function3 {
    /**
     * Selects the switch branch in invoke. Values 0 to 28 have their own case; any other byte,
     * including a negative one, falls to default and draws the close label.
     */
    public final byte kind;

    /**
     * Stores the byte unchanged. There is no range check, so an out-of-range value only shows up
     * as the default branch.
     */
    public SheetActionHandler(byte b) {
        this.kind = b;
    }

    /**
     * Always returns Unit.INSTANCE; the UI is produced as a side effect on the composer. The
     * arguments must be the scope, a Composer and a boxed Integer, or the casts throw
     * ClassCastException. A null third argument throws NullPointerException on unboxing.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument stays untyped here because its expected type depends on the branch:
        // RowScope (a Button label), LazyItemScope (a list row) or SubcomposeAsyncImageScope.
        Object obj7 = obj;
        Composer composer2 = (Composer) obj2;
        // intValue is a bit field read with the masks 1, 17, 6 and 19 below, and case 18 may add
        // bits to it before use.
        int intValue = ((Integer) obj3).intValue();
        switch (this.kind) {
            // Calling getClass on the cast scope throws NullPointerException for a null scope and
            // ClassCastException for a scope of the wrong type, before anything is drawn. The
            // returned value itself is unused.
            case 0:
                ((RowScope) obj7).getClass();
                // The second argument is bit 0 of the flags. The first is false only when bit 4 is
                // set and bit 0 is clear. Example: flags 16 give 16 & 17 = 16, so false with second
                // argument 0; flags 17 give true with 1; flags 0 give true with 0. Every branch
                // except case 18 repeats this test.
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    // The label text is resolved through the composer, and every other parameter
                    // gets null, zero or false. The trailing integers are identical in every
                    // Button branch, so changing one call's options means editing that branch
                    // alone.
                    TextViews.text(StringResources_androidKt.stringResource(R.string.settings_reset_relays, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    // When the composer says not to run, the branch draws nothing and calls
                    // skipToGroupEnd instead. Every branch pairs its draw call with this skip, so
                    // each call does exactly one of the two.
                    composer2.skipToGroupEnd();
                    break;
                }
            // Cases 1 to 4 differ from case 0 only in the string resource used for the label.
            case 1:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.relay_sheet_manage_short, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 2:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.action_add, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 3:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.settings_relay_signup, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 4:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.settings_search_relays_reset, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            // Cases 5 and 6 expect a LazyItemScope instead of a RowScope. Both draw the same
            // SearchSections loading element with argument 0, so either kind byte gives identical
            // output.
            case 5:
                ((LazyItemScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    SearchSections.loading(0, composer2);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 6:
                ((LazyItemScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    SearchSections.loading(0, composer2);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            // Cases 7 and 8 go back to RowScope button labels, using the search settings and
            // clear-recent strings.
            case 7:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.search_open_settings, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 8:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.search_recent_clear, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            // Cases 9 to 11 draw a section header through SearchSections.header, resolving the
            // title from a string resource first and passing the trailing 0 unchanged.
            case 9:
                ((LazyItemScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    SearchSections.header(StringResources_androidKt.stringResource(R.string.discover_title, composer2, 0), composer2, 0);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 10:
                ((LazyItemScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    SearchSections.header(StringResources_androidKt.stringResource(R.string.search_people, composer2, 0), composer2, 0);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 11:
                ((LazyItemScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    SearchSections.header(StringResources_androidKt.stringResource(R.string.search_notes, composer2, 0), composer2, 0);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 12:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.seed_copy, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            // Case 13 repeats case 12 exactly, both using the seed_copy string, so the two kinds
            // are interchangeable.
            case 13:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.seed_copy, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 14:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.action_close, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 15:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.settings_logout_show_key, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 16:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.create_copy, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 17:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.backup_password_button, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            // The only branch that can change the flags and then passes part of them on to the
            // callee.
            case 18:
                SubcomposeAsyncImageScope imageScopeImpl = (SubcomposeAsyncImageScope) obj7;
                // If neither bit 1 nor bit 2 is set, the composer is asked whether the image scope
                // changed, and the answer is recorded in the flags: 4 for changed, 2 for
                // unchanged. Flags that already have either bit set are left as given.
                if ((intValue & 6) == 0) {
                    intValue |= composer2.changed(imageScopeImpl) ? 4 : 2;
                }
                // Mask 19 covers bits 0, 1 and 4, and the second argument is false only when they
                // read exactly 18. Example: flags 16 with an unchanged scope become 18, and 18 &
                // 19 = 18, giving false with second argument 0. With a changed scope the flags
                // become 20, and 20 & 19 = 16, giving true.
                if (composer2.shouldExecute((intValue & 19) != 18, 1 & intValue)) {
                    // Only bits 1 to 3 of the flags are forwarded: 18 & 14 = 2 and 20 & 14 = 4, so
                    // the callee sees the changed or unchanged mark set above.
                    SubcomposeAsyncImageKt.SubcomposeAsyncImageContent(imageScopeImpl, null, null, null, null, null, 0.0f, null, false, composer2, intValue & 14, 255);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 19:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.support_button, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 20:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.support_repo, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 21:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.action_copy_address, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            // The close label appears in cases 14, 22, 24, 27 and default, and the copy-address
            // label in cases 21 and 25. Each is a separate branch, so editing one leaves the
            // others as they are.
            case 22:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.action_close, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 23:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.unmute_thread, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 24:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.action_close, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 25:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.action_copy_address, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 26:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.action_copy_uri, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 27:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.action_close, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 28:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.tip_payto_pay, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            // Reached for kind 29 and above and for negative bytes. It draws the close label and
            // needs a RowScope, like the other Button branches.
            default:
                ((RowScope) obj7).getClass();
                if (composer2.shouldExecute((intValue & 17) != 16, 1 & intValue)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.action_close, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
        }
        // Reached after every branch, whether it drew or skipped.
        return Unit.INSTANCE;
    }
}
