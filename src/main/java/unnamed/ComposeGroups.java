/*
 * Group helpers of the decompiled login screen: the key-hash update of a layout node (Compose's
 * Updater.set with the composite key hash) and a replace group opened with a spacer of the given
 * height first (the caller closes the group).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class ComposeGroups {
    private ComposeGroups() {
    }

    public static void setKeyHash(int hash, Composer composer, Function2 setter, Composer target) {
        ComposeHelpers.setKeyHash(hash, composer, setter, target);
    }

    /** Opens replace group [key] and emits a spacer of [height] dp in it. */
    public static void startSpacerGroup(Composer composer, int key, Modifier modifier, float height, Composer target) {
        composer.startReplaceGroup(key);
        LayoutNodes.spacer(target, SizeModifier.height(modifier, height));
    }
}
