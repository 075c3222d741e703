/*
 * Draws a 24-unit progress spinner centred in a full-width box padded by 16, as a restartable
 * Compose group. The box's layout node is created on first composition and reused on
 * recomposition. Its measure policy, composition locals and key hash are set before initNode, and
 * its modifier after. When nothing changed, the group's earlier content is kept, and the restart
 * scope re-runs the function through ProgressSpinnerRestart.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

/** ProfileComposablesKt.ProgressSpinner, moved out of that file (which doesn't compile yet). */
public final class ProgressSpinners {
    public static final void ProgressSpinner(int changed, Composer composer) {
        composer.startRestartGroup(-1765473461);
        // shouldExecute takes whether any change bit is set and the lowest bit; when it returns
        // false the else branch skips the whole group.
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            Modifier modifier = ThemeReads.padding(SizeModifier.fillMaxWidth, 16.0f);
            MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            // This hash is written through the composite-key setter below.
            int hashCodeLong = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposeHelpers.materialize(composer, modifier);
            composer.startReusableNode();
            // Inserting is true on the first composition at this spot, so a node is created;
            // otherwise the existing node at this slot is reused.
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, policy);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(hashCodeLong));
            // initNode must come after the policy, locals and key hash have been set and before
            // the modifier is applied.
            ComposeHelpers.initNode(composer);
            ComposeHelpers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            ThemeReads.spinner(SizeModifier.size(Modifier.Companion, 24.0f), 0L, 2.0f, 0L, 0, 0.0f, composer, 390, 58);
            // The spinner above is composed inside the box node opened by startReusableNode, so
            // endNode closes that box here.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // A null scope means nothing in the group can invalidate it, so no restart lambda is
        // registered.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ProgressSpinnerRestart());
        }
    }
}
