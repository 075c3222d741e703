/*
 * Compose's ComposeUiNode under the name ComposeContentLambda reads its companion by (its
 * decompiled layouts null-check the companion before building a node).
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public final class UiNode {

    public static final ComposeUiNode.Companion COMPANION = ComposeUiNode.Companion;

    private UiNode() {
    }
}
