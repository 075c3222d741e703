/*
 * Statics R8 merged under DecoderSupportCache in the decompiled screens: resolve gives the string a
 * UI text shows in the current composition (the poll's time left), errorText the message of a tip
 * preset error (the Monero settings). Not here: provide and render, which only ContentLambda's
 * profile-header kinds call and which no file creates.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class DecoderSupportCache {
    private DecoderSupportCache() {
    }

    public static String resolve(UiText text, Composer composer) {
        return UiTexts.resolve(text, composer);
    }

    public static String errorText(PresetError error, Composer composer) {
        return UiTexts.resolve(error.message(), composer);
    }
}
