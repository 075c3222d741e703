/*
 * Defines two composition locals, each with its own default factory, and a modifier helper that
 * reads the selected one. highlightIf appends a HighlightElement only when the selected key is
 * non-null and equals route; otherwise it returns the modifier unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public abstract class HighlightKt {
    public static final Codec selectedKeyLocal;
    public static final Codec focusedKeyLocal;

    static {
        DefaultFactory selectedDefault = new DefaultFactory((byte) 24);
        selectedKeyLocal = new Codec(selectedDefault, (byte) 0);
        DefaultFactory focusedDefault = new DefaultFactory((byte) 25);
        focusedKeyLocal = new Codec(focusedDefault, (byte) 0);
    }

    public static final Modifier highlightIf(Modifier modifier, String route, Composer composer) {
        // A null modifier throws NullPointerException before any composition value is read.
        modifier.getClass();
        String selected = (String) composer.consume(selectedKeyLocal);
        return (selected != null && route.equals(selected)) ? ComposeUiHelpers.chain(modifier, new HighlightElement((byte) 26)) : modifier;
    }
}
