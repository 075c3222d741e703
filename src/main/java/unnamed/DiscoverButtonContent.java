/*
 * Supplies the content of one lazy-list item for a discover section, in one of two variants picked
 * by which constructor is used. Variant 0 emits a row holding the section title and a follow-all
 * button, and variant 1 emits only a show-all button. Both read the section, its id and the tap
 * callback stored at construction, and both tag their button with the section id. Each caches its
 * click handler in the composition, so the handler is rebuilt only when those inputs change.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.text.font.FontWeight;
import unnamed.TextViews;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.ComposedModifierKt;
import unnamed.SearchScreenTypes.LabelContent;

public final class DiscoverButtonContent implements Function3 {

    /**
     * Zero selects the title row, and any other value (1 from the second constructor) selects the
     * show-all button.
     */
    public final byte variant;

    public final Function1 onTap;

    public final DiscoverSection action;

    public final String sectionId;

    /**
     * The two constructors differ only in parameter order, and that order alone decides the
     * variant.
     */
    public DiscoverButtonContent(DiscoverSection action, String sectionId, Function1 onTap) {
        this.variant = (byte) 0;
        this.action = action;
        this.sectionId = sectionId;
        this.onTap = onTap;
    }

    public DiscoverButtonContent(Function1 onTap, DiscoverSection action, String sectionId) {
        this.variant = (byte) 1;
        this.onTap = onTap;
        this.action = action;
        this.sectionId = sectionId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        Object empty = Composer.Companion.getEmpty();
        switch (this.variant) {
            case 0: {
                // Section title row with a "follow all" button.
                LazyItemScope rowScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changedFlags = (Integer) obj3;
                rowScope.getClass();
                // shouldExecute is asked with (changedFlags & 17) != 16 and the low bit. For
                // changedFlags 16 the first test is false, and for 0 or 17 it is true. When the
                // body is not run, skipToGroupEnd keeps the composition's groups in step.
                if (composer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    Modifier rowModifier = DpPadding.X(SizeModifier.fillMaxWidth, 16.0f, 12.0f, 8.0f, 0.0f, 8);
                    Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                    // Items start at the row's start and are centred vertically; 48 is the changed
                    // mask passed to rowMeasurePolicy.
                    MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
                    int compositeKey = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, rowModifier);
                    ComposeUiNode.Companion.getClass();
                    // Node emission is manual: start, then create or reuse, then write the measure
                    // policy, locals, key hash and modifier, with endNode closing the branch. Each
                    // start must be matched by that endNode.
                    composer.startReusableNode();
                    // With S set the node is created through k(ComposeUiNode.Companion.getConstructor()), otherwise n0 is taken. The
                    // property writes below run in both cases.
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                    Integer keyValue = Integer.valueOf(compositeKey);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyValue);
                    ProviderRegistry.e(composer);
                    ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materializedModifier);
                    String title = this.action.title;
                    // A weight of 1 with fill true lets the title take all the width the button
                    // leaves, which pushes the button to the row's end.
                    LayoutWeightElement weight = new LayoutWeightElement(1.0f, true);
                    TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleSmall();
                    TextViews.text(title, weight, 0L, 0L, FontWeight.Companion.getSemiBold(), null, 0L, null, 0L, 2, false, 1, 0, null, textStyle, composer, 1572864, 24960, 110524);
                    // Once every item in the section is followed, the follow-all button is
                    // disabled.
                    boolean enabled = !this.action.allFollowed;
                    String tag = "discover-follow-all-" + this.sectionId;
                    Modifier buttonModifier = TestTagKt.testTag(Modifier.Companion, tag);
                    // The handler is recreated when onTap changes, when action is a different
                    // instance, or when the slot is still empty; otherwise the remembered
                    // SectionAction is reused. Its byte argument, 1 here and 0 in the show-all
                    // branch, is the only difference between the two handlers.
                    boolean changed = composer.changed(this.onTap) | composer.changedInstance(this.action);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new SectionAction(this.onTap, this.action, (byte) 1);
                        composer.updateRememberedValue(remembered);
                    }
                    // The button label is a composable lambda keyed by the integer constant and
                    // built from the section with LabelContent byte 5.
                    MediaViews.j((kotlin.jvm.functions.Function0) remembered, buttonModifier, enabled, null, null, null, LambdaFactory.N(-2068254865, new LabelContent(this.action, (byte) 5), composer), composer, 805306368, 504);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // "Show all" button.
                LazyItemScope rowScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changedFlags = (Integer) obj3;
                rowScope.getClass();
                if (composer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                    boolean changed = composer.changed(this.onTap) | composer.changedInstance(this.action);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new SectionAction(this.onTap, this.action, (byte) 0);
                        composer.updateRememberedValue(remembered);
                    }
                    // The modifier is DpPadding.X with 4.0f as its first size, then the show-all
                    // test tag; the label is the fixed composable Objects2.j.
                    MediaViews.j((kotlin.jvm.functions.Function0) remembered, TestTagKt.testTag(DpPadding.X(Modifier.Companion, 4.0f, 0.0f, 0.0f, 0.0f, 14), "discover-show-all-" + this.sectionId), false, null, null, null, Objects2.j, composer, 805306368, 508);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
