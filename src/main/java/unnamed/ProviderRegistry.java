/*
 * R8's names for Compose's node updates as the discover section's title row and the bookmark row
 * call them (ComposeHelpers holds the real ones): e and updateKeyHash finish the node's setup. The
 * profile and list screens (ProfileComposablesKt, ListComposablesKt) call update (Updater.set),
 * refreshKeyHash and applyPending (the node's setup) under this name too.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class ProviderRegistry {
    private ProviderRegistry() {
    }

    public static void e(Composer composer) {
        ComposeHelpers.initNode(composer);
    }

    public static void updateKeyHash(Composer composer) {
        ComposeHelpers.initNode(composer);
    }

    public static void update(kotlin.jvm.functions.Function2 setter, Composer composer, Object value) {
        ComposeHelpers.set(setter, composer, value);
    }

    public static void refreshKeyHash(Composer composer) {
        ComposeHelpers.initNode(composer);
    }

    public static void applyPending(Composer composer) {
        ComposeHelpers.initNode(composer);
    }
}
