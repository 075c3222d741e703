/*
 * Shared empty arrays: EMPTY_SERIALIZERS is what a generated serializer without child serializers
 * reports. R8 also merged the settings' confirmation dialog here (dialog, SettingsContent's).
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public abstract class CollectionToArrayKt {
    public static final KSerializer[] EMPTY_SERIALIZERS = new KSerializer[0];

    /**
     * A confirmation dialog (the Monero page's, over KeyMenuOption): title, text, the confirm label,
     * the dialog's tag, the confirm and the cancel; the other arguments are left at their defaults.
     */
    public static void dialog(String title, String text, String confirmLabel, String tag, kotlin.jvm.functions.Function0 onConfirm,
            kotlin.jvm.functions.Function0 onDismiss, Object dismissLabel, boolean destructive, Object icon, Object modifier,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        ConfirmDialog.show(title, text, confirmLabel, tag, onConfirm, onDismiss, composer);
    }
}
