/*
 * SettingsHighlight: R8's holder of the settings rows' search highlight: a marks a row selected when the
 * settings route's focus key names it (HighlightKt.highlightIf).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class SettingsHighlight {
    private SettingsHighlight() {
    }

    public static Modifier a(Modifier modifier, String focusKey, Composer composer) {
        return HighlightKt.highlightIf(modifier, focusKey, composer);
    }
}
