/*
 * The content lambda of TranslateComposablesKt.ConsentDialog's BasicAlertDialog: draws the consent
 * prompt's card (TranslateConsentViewsKt.TranslateConsentCard) with the dialog's arguments, or
 * skips when the composer lets it.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConsentDialogContent implements Function2 {
    public final boolean isArticle;
    public final String provider;
    public final Function0 onUseDevice;
    public final Function0 onTooOld;
    public final Function0 onDismiss;
    public final Function0 onConsent;

    public ConsentDialogContent(boolean isArticle, String provider, Function0 onUseDevice, Function0 onTooOld, Function0 onDismiss, Function0 onConsent) {
        this.isArticle = isArticle;
        this.provider = provider;
        this.onUseDevice = onUseDevice;
        this.onTooOld = onTooOld;
        this.onDismiss = onDismiss;
        this.onConsent = onConsent;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // This is Compose's changed bitmask; its low two bits tell whether this lambda's inputs
        // may have changed.
        int changed = ((Number) changedArg).intValue();
        // The body is skipped only when the low two bits equal 2 and the composer allows skipping.
        // For example, changed 2 with skipping allowed goes to skipToGroupEnd, while 0 or 3 draws
        // the card.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Passing 0 as the card's changed mask makes the card compare each of its arguments
            // itself.
            TranslateConsentViewsKt.TranslateConsentCard(isArticle, provider, onUseDevice, onTooOld, onDismiss, onConsent, composer, 0);
        } else {
            // A skip must still move past the group, so the composer's position stays aligned with
            // what was drawn before.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
