/*
 * BoxScope's modifiers under R8's names in the decompiled media composables (b80.a is the box scope
 * those composables draw in): a = align(modifier, alignment), b = matchParentSize on an empty
 * modifier. Each hands the call to Compose's BoxScopeInstance.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class b80 {
    public static final b80 a = new b80();

    private b80() {
    }

    public Modifier a(Modifier modifier, Alignment alignment) {
        return BoxScopeInstance.INSTANCE.align(modifier, alignment);
    }

    public Modifier b() {
        return BoxScopeInstance.INSTANCE.matchParentSize(Modifier.Companion);
    }
}
