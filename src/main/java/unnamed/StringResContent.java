/*
 * Draws one of about thirty small pieces of UI, chosen once by the kind byte given at
 * construction, each time b is called with a scope, a composer and a changed bit set. Every case
 * casts the three Object arguments to the types it needs and null-checks the scope. It then either
 * emits its content or calls composer.Q(), depending on what composer.N returns for bits of the
 * changed value. Most cases pass one R.string id through mz1.G and give the result to TextViews.text; kinds
 * 4 and 7 call xm6.a, kind 8 builds a padded box around a text, and kind 10 puts a title first.
 */
package unnamed;

import com.melneno.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import unnamed.ThemeFieldViews.Typography;
import unnamed.ThemeFieldViews.TypographyKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.navigation.NavBackStackEntry;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.layout.RowScope;
import unnamed.TextViews;
import unnamed.StringResContentNames.TextAlign;
import unnamed.StringResContentNames.Titles;
import unnamed.StringResContentNames.vo;
import unnamed.StringResContentNames.xm6;
import unnamed.StringResContentNames.yu4;
import unnamed.ComposeHelpers;
import androidx.compose.ui.Alignment;
import unnamed.StringResContentNames.LazyItemScopeImpl;
import androidx.compose.runtime.MutableIntState;

/**
 * Implements q72 through its three-argument b, so one instance can be passed wherever a q72 is
 * expected, and it always renders the same kind.
 */
public final class StringResContent implements Function3 {
    /**
     * Picks the switch case in b. Values 0 to 28 each have their own case; any other byte,
     * including negative ones such as -1, goes to default and shows profile_unfollow_confirm.
     */
    public final byte kind;

    /**
     * Stores the byte as given with no range check, so an out-of-range kind is not rejected here
     * and is only routed to default later.
     */
    public StringResContent(byte b) {
        this.kind = b;
    }

    // Each kind renders its own body; when nothing changed and the composer can skip, it only skips.
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // Every case returns this same ec7.a object, including the cases that call composer.Q()
        // instead of drawing, so a caller cannot tell from the return value which path ran.
        Unit unit = Unit.INSTANCE;
        // There is no shared prologue because the scope type differs by kind: ColumnScope for 0 and 10,
        // lw2 for 8, NavBackStackEntry for 14 and RowScope for all the others.
        switch (this.kind) {
            case 0: {
                // A scope of the wrong type throws ClassCastException here, before anything is
                // drawn.
                ColumnScope composeScope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                // Unboxing throws NullPointerException when changedArg is null, so the caller must
                // always pass a changed value.
                int changed = (Integer) changedArg;
                // Calling getClass() on a null reference throws NullPointerException, which makes
                // this line a null check; the scope is not otherwise read in this case.
                composeScope.getClass();
                // The second argument is false only when bit 0x10 is set and bit 0x01 is clear.
                // With changed = 16, 16 & 0x11 = 16 gives false; with 17 or 0 the result is 17 or
                // 0, both true. The first argument carries bit 0x01 alone.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // The whole content of kind 0 is this one vo.b call with a leading 0 and the
                    // composer, so nothing from the scope reaches it.
                    vo.b(0, composer);
                } else {
                    // This runs only when N returns false; nothing else in the case runs on that
                    // path, and unit is still returned.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // To change a label, swap only the R.string id and keep the rest of the
                    // argument list, ending in 262142; every single-label kind from 2 to 28 uses
                    // this same layout.
                    TextViews.text(StringResources_androidKt.stringResource(R.string.article_open_browser, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // This call matches kind 1 except for the string id, compose_share_upload.
                    TextViews.text(StringResources_androidKt.stringResource(R.string.compose_share_upload, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Only upload_retry differs from kind 2, so changing the wording of this label
                    // touches no other kind.
                    TextViews.text(StringResources_androidKt.stringResource(R.string.upload_retry, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Passes a null first argument and a trailing 0 to xm6.a. Kind 7 makes exactly
                    // the same call, so kinds 4 and 7 draw the same output.
                    xm6.a(null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.chat_retry, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Kinds 6, 20 and 28 all show action_cancel with identical arguments; editing
                    // one of these cases does not carry over to the other two.
                    TextViews.text(StringResources_androidKt.stringResource(R.string.action_cancel, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // This is the same call as kind 4.
                    xm6.a(null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                // Unlike the RowScope kinds, this kind checks mask 0x13 rather than 0x11, because it
                // first folds a result of its own into changed.
                LazyItemScopeImpl paddingSource = (LazyItemScopeImpl) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                paddingSource.getClass();
                // When neither bit 0x02 nor bit 0x04 is set yet, the result of composer.f on the
                // scope is recorded: 4 if f returns true, 2 otherwise. A caller that already set
                // either bit skips the call to f.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(paddingSource) ? 4 : 2;
                }
                // Example: the caller passes 16 and f returns false, so changed becomes 18, and 18
                // & 0x13 = 18 makes the second argument false. Had f returned true, changed would
                // be 20, and 20 & 0x13 = 16 makes it true.
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    // Emits a padded box node that holds the empty-messages text.
                    MutableIntState first = paddingSource.a;
                    // Fields a and b of the scope are wrapped together in a yu4, and pp2.C
                    // combines that with 24.0f to form the modifier for the box.
                    MutableIntState second = paddingSource.b;
                    Modifier modifier = pp2.C(new yu4(first, second), 24.0f);
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    // Long.hashCode folds the 64-bit composer.T into an int as the high word XOR
                    // the low word; for example, T = 0x100000005 gives 1 ^ 5 = 4.
                    int compositeKey = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    // The modifier goes through vi0.g0 with the composer before the node is begun;
                    // that result is the value written later under z7.Q.
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                    ComposeUiNode.Companion.getClass();
                    // Everything from here to composer.p(true) makes up the box. The text below is
                    // emitted between these two calls, which is what places it inside; moving it
                    // after p(true) would take it out of the box.
                    composer.startReusableNode();
                    // When composer.S is true, k is called with LayoutNode.g0; otherwise j0 is called.
                    // Exactly one of the two runs before the values below are written.
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    // Values are written through u32.U, each under a z7 key, in this order:
                    // measure policy, locals and the boxed key, then u32.O, then the materialized
                    // modifier.
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                    Integer key = compositeKey;
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, key);
                    ComposeHelpers.initNode(composer);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                    // This call differs from the usual label call in two places: new TextAlign(3) fills
                    // an argument slot that is null elsewhere, and the last argument is 261118
                    // instead of 262142.
                    TextViews.text(StringResources_androidKt.stringResource(R.string.messages_empty, composer, 0), null, 0L, null, 0L, null, null, 0L, new TextAlign(3), 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 261118);
                    // Ends the box started above. It sits on the same path as composer.Z(), so
                    // each Z is matched by exactly one p(true).
                    composer.endNode();
                } else {
                    // On the skip path no box is begun, so there is nothing to end.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.create_cancel_no, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                // Like kind 0, this kind takes a ColumnScope scope rather than RowScope.
                ColumnScope composeScope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                composeScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Titles.title gets create_title and 0 before the welcome text is emitted, so
                    // the title comes first.
                    Titles.title(R.string.create_title, 0, composer);
                    // Unlike the plain labels, a late object argument here comes from
                    // composer.j(ma7.a), cast to ka7 and read at field j, and the last value is
                    // 131070 rather than 262142. A lookup result that is not a ka7 throws
                    // ClassCastException.
                    TextViews.text(StringResources_androidKt.stringResource(R.string.create_welcome_text, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).j, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.create_next, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.create_copy, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.backup_password_button, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L,
                            0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                // This kind only casts and unboxes: a scope that is not a NavBackStackEntry, or a null
                // changedArg, throws; otherwise unit is returned and the composer is never
                // touched.
                NavBackStackEntry scope = (NavBackStackEntry) scopeArg;
                ((Integer) changedArg).intValue();
                return unit;
            }
            case 15: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.discover_retry, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.discover_show_all, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.discover_following, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // discover_follow (kind 18) and discover_follow_all (kind 27) are separate
                    // kinds; passing the wrong byte shows the other label with no error.
                    TextViews.text(StringResources_androidKt.stringResource(R.string.discover_follow, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.dm_relay_hint_add, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 20: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // This is the second of the three action_cancel kinds; see kind 6.
                    TextViews.text(StringResources_androidKt.stringResource(R.string.action_cancel, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 21: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.dm_relay_hint_dismiss, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 22: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Kinds 22 and 23 form a yes/no pair; each returns unit whichever label it
                    // shows.
                    TextViews.text(StringResources_androidKt.stringResource(R.string.amounts_prompt_yes, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 23: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.amounts_prompt_no, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 24: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.support_hint_dismiss, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 25: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.support_hint_action, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 26: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.list_unpin, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 27: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.discover_follow_all, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 28: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // This is the third action_cancel kind, identical to kinds 6 and 20.
                    TextViews.text(StringResources_androidKt.stringResource(R.string.action_cancel, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Handles kind 29 and every byte without its own case, so an unexpected kind still
            // draws profile_unfollow_confirm instead of failing.
            default: {
                RowScope actionScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                actionScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextViews.text(StringResources_androidKt.stringResource(R.string.profile_unfollow_confirm, composer, 0), null, 0L, null, 0L, null, null, 0L, null, 0L,
                            0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
