/*
 * The step R8 left between a layout node's key hash and its modifier in the link-preview card
 * (LinkPreviewKt): Compose's Updater.reconcile with ComposeUiNode.ApplyOnDeactivatedNodeAssertion,
 * as ComposeHelpers.initNode.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class Updater {
    private Updater() {
    }

    /** Fails when the node being updated was deactivated (ComposeHelpers.initNode). */
    public static void afterKeyHash(Composer composer) {
        ComposeHelpers.initNode(composer);
    }
}
