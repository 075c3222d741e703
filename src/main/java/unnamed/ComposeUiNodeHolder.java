/*
 * ComposeUiNode's companion, which holds the node constructor and setters the decompiled layouts
 * emit with (LoginContent reads it before its first node).
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public final class ComposeUiNodeHolder {
    private ComposeUiNodeHolder() {
    }

    public static final ComposeUiNode.Companion companion = ComposeUiNode.Companion;
}
