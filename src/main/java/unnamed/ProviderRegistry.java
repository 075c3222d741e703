/*
 * R8's names for Compose's node updates as the discover section's title row and the bookmark row
 * call them (ComposeHelpers holds the real ones): e and updateKeyHash finish the node's setup.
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
}
