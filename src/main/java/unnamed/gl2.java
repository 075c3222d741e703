/*
 * gl2: an indication that builds its own modifier node (foundation's IndicationNodeFactory under
 * R8's name): clickable reads it from LocalIndication (dl2.a) and creates the node for its
 * interaction source.
 */
package unnamed;

import androidx.compose.foundation.IndicationNodeFactory;

public interface gl2 extends IndicationNodeFactory {
}
