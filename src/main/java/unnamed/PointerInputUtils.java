/*
 * Shares one default pointer-input node built from an empty list, and appends pointer-input
 * elements keyed by key1 to modifiers.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public abstract class PointerInputUtils {
    public static final PointerInputNode defaultPointerInput = new PointerInputNode(EmptyList.INSTANCE, null);

    public static final Modifier pointerInput(Modifier modifier, Object key1, PointerInputEventHandler block) {
        // The new element goes after the existing modifier chain, so it runs after earlier
        // modifiers in that chain.
        return modifier.then(new PointerInputElement(key1, null, block, 6));
    }
}
