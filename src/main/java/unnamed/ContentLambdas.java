/*
 * Runs one of two composable content blocks, chosen by the variant byte, and each block reads its
 * inputs from the four captured objects. Both blocks first check the changed flags with
 * composer.shouldExecute and call skipToGroupEnd when it returns false. Variant 0 remembers a move
 * callback bound to the view model's lists target and hands it, with the reorder state, scope and
 * items, to ReorderDragHandle.a. Every other variant emits a layout node tagged "Container": it
 * creates or reuses the node, then sets the measure policy, composition locals, key hash and
 * modifier in that order before handing the content lambda to hi1.w.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.internal.MutablePropertyReference0Impl;
import androidx.compose.ui.layout.LayoutIdKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.internal.TextFieldImplKt;
import unnamed.profile.ProfileViewModel;

/**
 * One Function2 class serves several content lambdas. The casts inside invoke decide what each
 * captured slot must hold, so the constructor arguments must match the variant or invoke fails
 * with ClassCastException.
 */
public final class ContentLambdas implements Function2 {
   /**
    * 0 selects the reorder drag-handle content and any other value selects the Container layout;
    * first to fourth are read differently in each case.
    */
   public final byte variant;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   public ContentLambdas(Object first, Object second, Object third, Object fourth, byte variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   /**
    * composerArg must be a Composer and changedArg a Number, and both branches return Unit. The
    * low two bits of changed feed the first shouldExecute argument: with changed 2 it is false and
    * the composer may skip, while 0 or 3 make it true.
    */
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      byte variant = this.variant;
      Unit unit = Unit.INSTANCE;
      Object fourth = this.fourth;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      Modifier modifierCompanion = Modifier.Companion;
      switch (variant) {
         case 0: {
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               ReorderState state = (ReorderState) first;
               ReorderableListScope scope = (ReorderableListScope) second;
               List items = (List) third;
               // The ProfileViewModel in fourth is used only for its lists field, which becomes
               // the receiver of the move reference.
               MoveTarget target = ((ProfileViewModel) fourth).lists;
               boolean targetChanged = composer.changedInstance(target);
               Object move = composer.rememberedValue();
               // The reference is rebuilt only when changedInstance reports a different target or
               // nothing is remembered yet (the empty sentinel). Otherwise the remembered instance
               // is reused, so ReorderDragHandle.a gets the same callback object across passes.
               if (targetChanged || move == Composer.Companion.getEmpty()) {
                  move = new MergedFunctionReference(2, target, MoveTarget.class, "move", "move(II)V", 0, (byte) 14);
                  composer.updateRememberedValue(move);
               }

               // The modifier carries the test tag "list-drag", so UI tests can find the handle.
               ReorderDragHandle.a(state, scope, items, (Function2) move, TestTagKt.testTag(modifierCompanion, "list-drag"), composer, 24576);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
         default: {
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               // The layout id "Container" lets the enclosing layout pick out this child by id.
               Modifier container = LayoutIdKt.layoutId(modifierCompanion, "Container");
               // The MutableState reaches ElementLambdas as a property reference to its value, not
               // as the value read now.
               MutablePropertyReference0Impl valueProperty = new MutablePropertyReference0Impl((MutableState) first, MutableState.class, "value", "getValue()Ljava/lang/Object;", 0);
               Alignment.Horizontal alignment = TextFieldImplKt.getMinimizedAlignment((TextFieldLabelPosition.Attached) second);
               PaddingValues params = (PaddingValues) third;
               Modifier modifier = ow3.i(container, new ElementLambdas(valueProperty, params, alignment, (byte) 25));
               ComposableLambdaImpl content = (ComposableLambdaImpl) fourth;
               // TopStart alignment with propagateMinConstraints set to true, so the child is
               // measured with the box's minimum constraints.
               MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), true);
               int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
               CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
               Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
               // Inlined layout node emission: create or reuse the node, then apply its setters.
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(ComposeUiNode.Companion.getConstructor());
               } else {
                  composer.useNode();
               }

               ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
               ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
               Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
               // The key hash is written only when the node is new or the remembered value
               // differs, so an unchanged reused node skips this setter.
               if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                  ay3.q(keyHash, composer, keyHash, setKeyHash);
               }

               ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
               // The content lambda runs only after all node setters have been applied.
               hi1.w(0, content, composer, true);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
         }
      }
   }
}
