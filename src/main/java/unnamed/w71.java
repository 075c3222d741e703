/* w71: a modifier node a clickable node delegates to (Compose's DelegatableNode under R8's name), here its indication node. */
package unnamed;

import androidx.compose.ui.node.DelegatableNode;

public interface w71 extends DelegatableNode {
}
