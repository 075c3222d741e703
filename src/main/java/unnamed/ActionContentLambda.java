/*
 * Draws one of several small pieces of UI, picked by kind, with flag choosing between two variants
 * of each piece. invoke receives a composer (obj) and an int (obj2). Most branches ask composer.N
 * whether to draw; when it says no, they call composer.Q instead. Every branch returns Unit.INSTANCE. The
 * pin branch builds its filled and outlined vectors on first use and keeps them in the static
 * fields t42.f and c42.w, so later calls reuse the same instances. The other branches show mute or
 * repost labels, a tip icon, a FilterRow, or a scrollable block of Tor explanation text.
 */
package unnamed;

import com.melneno.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import unnamed.ThemeFieldViews.ColorScheme;
import unnamed.ThemeFieldViews.ColorSchemeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import unnamed.SizeModifier;
import androidx.compose.ui.graphics.vector.VectorKt;
import unnamed.TextViews;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.foundation.ScrollKt;
import unnamed.ComposeHelpers;

public final class ActionContentLambda implements Function2 {
    /**
     * Picks the switch branch in invoke: values 0 to 5 each have their own case, and any other
     * value runs the final Tor branch.
     */
    public final byte kind;
    /**
     * Picks the variant inside each branch, such as pinned versus unpinned, or whether the extra
     * Tor restart line is shown.
     */
    public final boolean flag;

    public ActionContentLambda(byte b, boolean z) {
        this.kind = b;
        this.flag = z;
    }

    /**
     * Every branch casts obj to Composer and obj2 to Integer. A null obj2 throws on unboxing or on
     * getClass before anything is drawn.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Modifier.Companion modifier = Modifier.Companion;
        boolean z = false;
        Unit unit = Unit.INSTANCE;
        boolean z2 = this.flag;
        switch (b) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // composer.N receives bit 0 of the int and whether bits 0-1 differ from 2. For
                // example, 3 passes (3 & 1) = 1 and true, while 2 passes 0 and false.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ImageVector imageVector;
                    if (z2) {
                        imageVector = t42.f;
                        // The filled pin vector is built only while t42.f is null and is stored
                        // there afterwards, so every later pinned call returns that same object.
                        if (imageVector == null) {
                            ComposeValues.VectorBuilder imageVectorBuilder = ComposeValues.r8VectorBuilder("Filled.PushPin", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            SolidColor solidColor = ComposeValues.solidColor(bj0.b);
                            PathBuilder pathBuilder = new PathBuilder();
                            pathBuilder.t(16.0F, 9.0F);
                            pathBuilder.x(4.0F);
                            pathBuilder.s(1.0F, 0.0F);
                            pathBuilder.l(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                            pathBuilder.y(0.0F);
                            pathBuilder.l(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                            pathBuilder.p(7.0F);
                            pathBuilder.k(6.45F, 2.0F, 6.0F, 2.45F, 6.0F, 3.0F);
                            pathBuilder.y(0.0F);
                            pathBuilder.l(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                            pathBuilder.s(1.0F, 0.0F);
                            pathBuilder.y(5.0F);
                            pathBuilder.l(0.0F, 1.66F, -1.34F, 3.0F, -3.0F, 3.0F);
                            pathBuilder.q(0.0F);
                            pathBuilder.y(2.0F);
                            pathBuilder.q(5.97F);
                            pathBuilder.y(7.0F);
                            pathBuilder.s(1.0F, 1.0F);
                            pathBuilder.s(1.0F, -1.0F);
                            pathBuilder.y(-7.0F);
                            pathBuilder.p(19.0F);
                            pathBuilder.y(-2.0F);
                            pathBuilder.q(0.0F);
                            pathBuilder.k(17.34F, 12.0F, 16.0F, 10.66F, 16.0F, 9.0F);
                            pathBuilder.j();
                            ComposeValues.addPath(imageVectorBuilder, pathBuilder.a, 1, solidColor, null, 1.0F, 0, 2, 1.0F, 14336);
                            imageVector = imageVectorBuilder.b();
                            t42.f = imageVector;
                        }
                    } else {
                        imageVector = c42.w;
                        // The outlined pin is cached in c42.w in the same way. The two variants
                        // are kept apart, so building one never fills the other's slot.
                        if (imageVector == null) {
                            ComposeValues.VectorBuilder imageVectorBuilder2 = ComposeValues.r8VectorBuilder("Outlined.PushPin", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = VectorKt.getDefaultFillType();
                            SolidColor solidColor = ComposeValues.solidColor(bj0.b);
                            PathBuilder pathBuilder = new PathBuilder();
                            pathBuilder.t(14.0F, 4.0F);
                            pathBuilder.y(5.0F);
                            pathBuilder.l(0.0F, 1.12F, 0.37F, 2.16F, 1.0F, 3.0F);
                            pathBuilder.p(9.0F);
                            pathBuilder.l(0.65F, -0.86F, 1.0F, -1.9F, 1.0F, -3.0F);
                            pathBuilder.x(4.0F);
                            pathBuilder.p(14.0F);
                            pathBuilder.t(17.0F, 2.0F);
                            pathBuilder.p(7.0F);
                            pathBuilder.k(6.45F, 2.0F, 6.0F, 2.45F, 6.0F, 3.0F);
                            pathBuilder.l(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                            pathBuilder.l(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
                            pathBuilder.s(1.0F, 0.0F);
                            pathBuilder.y(5.0F);
                            pathBuilder.l(0.0F, 1.66F, -1.34F, 3.0F, -3.0F, 3.0F);
                            pathBuilder.y(2.0F);
                            pathBuilder.q(5.97F);
                            pathBuilder.y(7.0F);
                            pathBuilder.s(1.0F, 1.0F);
                            pathBuilder.s(1.0F, -1.0F);
                            pathBuilder.y(-7.0F);
                            pathBuilder.p(19.0F);
                            pathBuilder.y(-2.0F);
                            pathBuilder.l(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
                            pathBuilder.l(-1.66F, 0.0F, -3.0F, -1.34F, -3.0F, -3.0F);
                            pathBuilder.x(4.0F);
                            pathBuilder.s(1.0F, 0.0F);
                            pathBuilder.l(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
                            pathBuilder.l(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                            pathBuilder.k(18.0F, 2.45F, 17.55F, 2.0F, 17.0F, 2.0F);
                            pathBuilder.r(17.0F, 2.0F);
                            pathBuilder.j();
                            ComposeValues.addPath(imageVectorBuilder2, pathBuilder.a, 0, solidColor, null, 1.0F, 0, 2, 1.0F, 14336);
                            imageVector = imageVectorBuilder2.b();
                            c42.w = imageVector;
                        }
                    }
                    // The text resource doubles as the icon's description passed to vh2.a: unpin
                    // when flag is set, pin otherwise.
                    String result = StringResources_androidKt.stringResource(z2 ? R.string.list_unpin : R.string.list_pin, composer, 0);
                    long tint;
                    // The tint comes from a different source per variant: pinned reads field a of
                    // the jj0 from lj0.a, and unpinned reads field a of the bj0 from ContentColorKt.getLocalContentColor. Each
                    // branch calls W with its own key, and the single p(false) after the if
                    // follows whichever one ran.
                    if (z2) {
                        composer.startReplaceGroup(-357055190);
                        tint = ((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).a;
                    } else {
                        composer.startReplaceGroup(-357054198);
                        tint = ThemeFieldViews.contentColor(composer);
                    }
                    composer.endReplaceGroup();
                    vh2.a(imageVector, result, null, tint, composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                // z is always false at this point, so this ternary gives the same test as the
                // other branches.
                if (composer2.shouldExecute((intValue2 & 3) != 2 ? true : z, intValue2 & 1)) {
                    // Shows the muted-threads text when flag is set and the mute settings title
                    // otherwise, through TextViews.text with defaults elsewhere.
                    TextViews.text(StringResources_androidKt.stringResource(z2 ? R.string.settings_muted_threads : R.string.mute_settings_title, composer2, 0), null, 0L,
                            null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                if (composer3.shouldExecute((intValue3 & 3) != 2 ? true : z, intValue3 & 1)) {
                    // Shows the undo-repost text when flag is set and the repost text otherwise.
                    TextViews.text(StringResources_androidKt.stringResource(z2 ? R.string.action_undo_repost : R.string.note_repost, composer3, 0), null, 0L, null, 0L,
                            null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 262142);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    // The tip icon comes from TipIcons.lazyIcon rather than a local cache. flag
                    // only changes the tint, choosing field a or field s of the same jj0 value.
                    ImageVector imageVector2 = (ImageVector) TipIcons.lazyIcon.getValue();
                    String stringResource = StringResources_androidKt.stringResource(R.string.note_tip, composer4, 0);
                    long tint;
                    if (z2) {
                        composer4.startReplaceGroup(18697047);
                        tint = ((ColorScheme) composer4.consume(ColorSchemeKt.getLocalColorScheme())).a;
                    } else {
                        composer4.startReplaceGroup(18698304);
                        tint = ((ColorScheme) composer4.consume(ColorSchemeKt.getLocalColorScheme())).s;
                    }
                    composer4.endReplaceGroup();
                    // Unlike the pin icon, this call passes a modifier built by SizeModifier.size from Modifier.Companion
                    // with 42.0F.
                    vh2.a(imageVector2, stringResource, SizeModifier.size(modifier, 42.0F), tint, composer4, 384, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                FilterRow.render(RecomposeScopeImplKt.updateChangedFlags(1), composer5, z2);
                return unit;
            }
            case 5: {
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                FilterRow.render(RecomposeScopeImplKt.updateChangedFlags(1), composer6, z2);
                return unit;
            }
            default: {
                Composer composer7 = (Composer) obj;
                int intValue5 = (Integer) obj2;
                if (composer7.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    // The modifier chain starts from Modifier.Companion and is wrapped by af.I with
                    // af.H(composer7) and true. It is then passed through vi0.g0 below before it
                    // is stored.
                    Modifier scrollModifier = af.I(modifier, ScrollKt.rememberScrollState(0, composer7, 0, 1), true);
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(new SpacedAlignedArrangement(8.0F, true, new h11((byte) 8)), Alignment.Companion.getStart(), composer7, 6);
                    int compositeKeyHash = composer7.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer7.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer7, scrollModifier);
                    ComposeUiNode.Companion.getClass();
                    composer7.startReusableNode();
                    // composer7.getInserting() chooses between k(ComposeUiNode.Companion.getConstructor()) and j0() right after Z, before any
                    // values are stored.
                    if (composer7.getInserting()) {
                        composer7.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer7.useNode();
                    }
                    // Each u32.U call pairs a z7 key with one value captured above, namely the
                    // measure policy, local map, key hash and materialized modifier. u32.O runs
                    // between the key hash and the modifier.
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer7, measurePolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer7, localMap);
                    Integer keyHash = compositeKeyHash;
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer7, keyHash);
                    ComposeHelpers.initNode(composer7);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer7, materializedModifier);
                    // e11.K tags the explanation text "tor-explain". The restart line below gets
                    // its own tag and appears only when flag is set.
                    TextViews.text(StringResources_androidKt.stringResource(R.string.tor_explanation, composer7, 0), TestTagKt.testTag(modifier, "tor-explain"), 0L, null, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, null, composer7, 48, 0, 262140);
                    // Both branches call W with distinct keys before the shared p(false). p(true)
                    // is the last call of the sequence that began with Z.
                    if (z2) {
                        composer7.startReplaceGroup(-823716011);
                        TextViews.text(StringResources_androidKt.stringResource(R.string.tor_restart_once, composer7, 0), TestTagKt.testTag(modifier, "tor-explain-restart"), 0L,
                                null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer7, 48, 0, 262140);
                    } else {
                        composer7.startReplaceGroup(234702576);
                    }
                    composer7.endReplaceGroup();
                    composer7.endNode();
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Stores b and z but never uses i, so this constructor behaves exactly like the first one with
     * the same byte and boolean.
     */
    public ActionContentLambda(boolean z, int i, byte b) {
        this.kind = b;
        this.flag = z;
    }
}
