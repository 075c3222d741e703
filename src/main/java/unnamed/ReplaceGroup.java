/*
 * Compose runtime statics R8 merged under ReplaceGroup in the decompiled files: the long state a
 * remember block creates (ResourceSupplier kinds 13 and 14), a replace group opened with a 4-unit
 * spacer before a settings row's extra content (SettingsScreensKt closes the group), and the node's
 * composite-key setter (as ComposeHelpers.setKeyHash).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class ReplaceGroup {

    private ReplaceGroup() {
    }

    /** mutableLongStateOf(value). */
    public static MutableLongState create(long value) {
        return SnapshotLongStateKt.mutableLongStateOf(value);
    }

    /** Opens replace group [key] and puts a spacer of [height] dp on [modifier] in it; the caller ends the group. */
    public static void rememberSpacer(Composer composer, int key, Modifier modifier, float height, Composer target) {
        composer.startReplaceableGroup(key);
        SpacerKt.Spacer(SizeModifier.height(modifier, height), target, 0);
    }

    /** Sets the node's composite key hash when it changed, as ComposeHelpers.setKeyHash. */
    public static void setCompositeKey(int hash, Composer composer, Function2 setter, Composer target) {
        ComposeHelpers.setKeyHash(hash, composer, setter, target);
    }

    /** Sets the node's composite key hash when it changed, as ComposeHelpers.setKeyHash (the link-preview card's name). */
    public static void update(int hash, Composer composer, Function2 setter, Composer target) {
        ComposeHelpers.setKeyHash(hash, composer, setter, target);
    }
}
