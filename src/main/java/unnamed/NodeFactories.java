/*
 * The layout-node factory's holder the decompiled bodies null-check before emitting a node
 * (SettingsPageContent): ComposeUiNode's companion.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public final class NodeFactories {
    public static final ComposeUiNode.Companion instance = ComposeUiNode.Companion;

    private NodeFactories() {
    }
}
