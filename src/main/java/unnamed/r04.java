/*
 * One resolved typeface result kept alive while text uses it (Compose's typeface dirty tracker,
 * a linked list): q is the typeface read from the result, next the previously kept one.
 */
package unnamed;

import androidx.compose.runtime.State;

public final class r04 {
    public final State resolved;
    public final r04 next;
    public final Object q;

    public r04(State resolved, r04 next) {
        this.resolved = resolved;
        this.next = next;
        this.q = resolved.getValue();
    }
}
