/*
 * ComposeUiNode's companion, which holds the node constructor and setters the decompiled layouts
 * emit with (the profile and settings blocks read it before each node).
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public final class UiNodeHolder {
    private UiNodeHolder() {
    }

    public static final ComposeUiNode.Companion companion = ComposeUiNode.Companion;
}
