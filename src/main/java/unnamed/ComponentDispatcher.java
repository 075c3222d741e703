/*
 * One Function3 whose kind byte picks among six bodies. Kinds 0 to 2 are composable content
 * lambdas taking a receiver, a Composer and a change mask, and they return Unit after emitting UI.
 * Kinds 3, 4 and 7 are measure lambdas taking a MeasureScope, a Measurable and Constraints, and
 * they return the result of layout. Any other kind, such as 5 or 6, throws
 * IllegalArgumentException. The caller must pass arguments of the types its kind casts to, or a
 * ClassCastException follows.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasureScope;
import kotlin.collections.MapsKt;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.unit.Constraints;

public final class ComponentDispatcher implements Function3 {
    public final byte kind;

    public ComponentDispatcher(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object contentSelector2, Object factory2, Object currentIndex22) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                LineStyle reaction = (LineStyle) contentSelector2;
                Composer intent2 = (Composer) factory2;
                int maxSize2 = (Integer) currentIndex22;
                // Bits 1 and 2 clear means the caller gave no change information for the style. It
                // is then compared with changed, giving 4 if changed and 2 if not.
                if ((maxSize2 & 6) == 0) {
                    maxSize2 |= intent2.changed(reaction) ? 4 : 2;
                }
                // The body is skipped only when the masked bits equal 18, for example an unchanged
                // style (2) plus bit 16 with bit 0 clear. A changed style (4) always runs it.
                if (intent2.shouldExecute((maxSize2 & 19) != 18, maxSize2 & 1)) {
                    LineStyle s2 = reaction;
                    // Draws a full-width bar LINE_HEIGHT tall, padded vertically by VERTICAL_GAP
                    // and filled with the style's colour in DEFAULT_SHAPE.
                    Boxes.box(ContextOps.withBackground(SizeModifier.height(Paddings.paddingVertical(ActionManager.DEFAULT, 0.0f, Dimens.VERTICAL_GAP, 1).then(SizeModifier.fillMaxWidth), Dimens.LINE_HEIGHT), s2.color, ModifierFactory.DEFAULT_SHAPE), intent2, 0);
                } else {
                    intent2.skipToGroupEnd();
                }
                return unit;
            case 1:
                ItemScope restoredIndex2 = (ItemScope) contentSelector2;
                Composer specCandidate2 = (Composer) factory2;
                int remainingAlpha2 = (Integer) currentIndex22;
                // getClass() throws NullPointerException if the item scope is null, before
                // anything is emitted.
                restoredIndex2.getClass();
                // The scope is never compared. The body is skipped when bit 16 is set and bit 0 is
                // clear, for example a mask of 16.
                if (specCandidate2.shouldExecute((17 & remainingAlpha2) != 16, remainingAlpha2 & 1)) {
                    Modifier iconISpec2 = Paddings.padding(SizeModifier.fillMaxWidth, 16.0f);
                    Composer pC2 = specCandidate2;
                    MeasurePolicy q2 = RowLayouts.rowPolicy(Arrangements.SPACED, PlatformHelper.START_BIAS, specCandidate2, 6);
                    int r2 = pC2.getCompoundKeyHash();
                    CompositionLocalMap s3 = pC2.getCurrentCompositionLocalMap();
                    Modifier t2 = ComposedModifierKt.materializeModifier(pC2, iconISpec2);
                    UiNodes.CONSTRUCTOR.getClass();
                    // Emits a layout node by hand. On first composition the node is created,
                    // otherwise the existing one is reused. Then measure policy, locals, key hash
                    // and modifier are written in that order, and the child is composed inside
                    // before endNode closes it.
                    pC2.startReusableNode();
                    if (pC2.getInserting()) {
                        pC2.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        pC2.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), pC2, q2);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), pC2, s3);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), pC2, r2);
                    ProviderRegistry.applyKeyHash(pC2);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), pC2, t2);
                    // A 24-unit circular indicator inside a spaced row whose node is full width
                    // with 16 padding.
                    ProgressIndicators.circular(SizeModifier.size(ActionManager.DEFAULT, 24.0f), 0L, 0.0f, 0L, 0, 0.0f, specCandidate2, 6, 62);
                    specCandidate2.endNode();
                } else {
                    specCandidate2.skipToGroupEnd();
                }
                return unit;
            case 2:
                ItemScope restoredIndex22 = (ItemScope) contentSelector2;
                Composer specCandidate22 = (Composer) factory2;
                int remainingAlpha22 = (Integer) currentIndex22;
                restoredIndex22.getClass();
                if (specCandidate22.shouldExecute((17 & remainingAlpha22) != 16, remainingAlpha22 & 1)) {
                    Modifier iconISpec22 = Paddings.padding(SizeModifier.fillMaxWidth, 16.0f);
                    Composer pC22 = specCandidate22;
                    // Same node emission as kind 1, but with a centred box policy and an indicator
                    // whose optional arguments are all passed as zero or null.
                    MeasurePolicy q22 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int r22 = pC22.getCompoundKeyHash();
                    CompositionLocalMap s22 = pC22.getCurrentCompositionLocalMap();
                    Modifier t22 = ComposedModifierKt.materializeModifier(pC22, iconISpec22);
                    UiNodes.CONSTRUCTOR.getClass();
                    pC22.startReusableNode();
                    if (pC22.getInserting()) {
                        pC22.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        pC22.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), pC22, q22);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), pC22, s22);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), pC22, r22);
                    ProviderRegistry.applyKeyHash(pC22);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), pC22, t22);
                    ProgressIndicators.circular(null, 0L, 0.0f, 0L, 0, 0.0f, specCandidate22, 0, 63);
                    specCandidate22.endNode();
                } else {
                    specCandidate22.skipToGroupEnd();
                }
                return unit;
            case 3:
                MeasureScope textItem = (MeasureScope) contentSelector2;
                Measurable placeable = (Measurable) factory2;
                Constraints constraints = (Constraints) currentIndex22;
                // Worked case: at density 2, 10 becomes 20 px, so a placeable measured 300 wide is
                // reported as 260 wide. The placement lambda receives the placeable and the 20 px
                // inset.
                int spaceBetween = textItem.toPixels(10.0f);
                // Measure with the horizontal inset removed, then report the narrowed width.
                Placeable placeable2 = placeable.r(ConstraintOps.offset(spaceBetween * 2, 0, constraints.a));
                return textItem.layout(placeable2.getWidth() - (spaceBetween * 2), placeable2.getHeight(), MapsKt.emptyMap(), new PlacementLambda(placeable2, spaceBetween, (byte) 1));
            case 4:
                MeasureScope textItem2 = (MeasureScope) contentSelector2;
                Measurable placeable3 = (Measurable) factory2;
                Constraints constraints2 = (Constraints) currentIndex22;
                int spaceBetween2 = textItem2.toPixels(10.0f);
                // Measure with the vertical inset removed, then report the shortened height.
                Placeable placeable4 = placeable3.r(ConstraintOps.offset(0, spaceBetween2 * 2, constraints2.a));
                // Mirror of kind 3 on the vertical axis: a 200 px tall placeable with a 20 px
                // inset is reported 160 tall. The placement lambda gets kind byte 0 here and 1 in
                // kind 3.
                return textItem2.layout(placeable4.getWidth(), placeable4.getHeight() - (spaceBetween2 * 2), MapsKt.emptyMap(), new PlacementLambda(placeable4, spaceBetween2, (byte) 0));
            case 7:
                MeasureScope textItem3 = (MeasureScope) contentSelector2;
                // The incoming constraints are passed unchanged, and the layout reports exactly
                // the placeable's size with no alignment lines.
                Placeable placeable32 = ((Measurable) factory2).r(((Constraints) currentIndex22).a);
                int width = placeable32.getWidth();
                int height = placeable32.getHeight();
                AlignmentRulesLambda deleteFilter2 = new AlignmentRulesLambda((byte) 28);
                PlaceLambda maxBubbleSize2 = new PlaceLambda(placeable32, (byte) 3);
                // This overload passes an AlignmentRulesLambda alongside the PlaceLambda built on
                // placeable32.
                return textItem3.layout(width, height, MapsKt.emptyMap(), deleteFilter2, maxBubbleSize2);
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
