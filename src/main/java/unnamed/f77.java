/*
 * The translation of a note's text as the note rows use it: g remembers the translation state of a
 * note (its id, text and declared language) and b draws the translate action and status line for
 * it. Both are TranslateComposablesKt's (rememberTranslationState, TranslationStatusView).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class f77 {
    private f77() {
    }

    public static TranslationState g(String eventId, String text, String language, Composer composer) {
        return TranslateComposablesKt.rememberTranslationState(eventId, text, language, composer);
    }

    public static void b(TranslationState state, String eventId, Modifier modifier, boolean translated, Composer composer, int changed, int defaults) {
        TranslateComposablesKt.TranslationStatusView(state, eventId, modifier, translated, composer, changed, defaults);
    }
}
