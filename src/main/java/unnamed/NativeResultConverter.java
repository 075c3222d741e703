/*
 * A single Function1 whose behaviour is fixed by the byte passed at construction. Ids 26 and above
 * turn MediaItem or SlotValues models into modified copies.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class NativeResultConverter implements Function1 {
    public final byte $r8$classId;

    public NativeResultConverter(byte b) {
        this.$r8$classId = b;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case's cast is the only type check, so an argument of the wrong type for the chosen
        // id fails with ClassCastException.
        switch (this.$r8$classId) {
            case 26:
                MediaItem model = (MediaItem) obj;
                // getClass() rejects a null model with NullPointerException.
                model.getClass();
                // Cases 26, 28 and default differ only in the values and final int passed to
                // MediaItem.copy$default; case 28 alone passes a Float 0.0f as its fourth value.
                return MediaItem.copy$default(model, 0.0f, null, null, null, 235);
            case 27:
                SlotValues model2 = (SlotValues) obj;
                model2.getClass();
                List list = model2.items;
                // Pad to at least four entries by appending an empty one.
                if (list.size() < 4) {
                    // Only one empty string is added per call, so a list of size 2 becomes size 3,
                    // and lists of four or more come back unchanged.
                    List plus = CollectionsKt.plus(list, "");
                    // The grown list goes into SlotValues.copy$default along with zeros and 14.
                    model2 = SlotValues.copy$default(model2, plus, 0, 0, 0, 14);
                }
                return model2;
            case 28:
                MediaItem model3 = (MediaItem) obj;
                model3.getClass();
                return MediaItem.copy$default(model3, 0.0f, null, null, Float.valueOf(0.0f), 55);
            default:
                MediaItem model4 = (MediaItem) obj;
                model4.getClass();
                return MediaItem.copy$default(model4, 0.0f, null, null, null, 127);
        }
    }

    /*
     * Id 26 is created only by SwitchLambda kind 26, which nothing creates; ids 28 and up, too, are
     * merges of a compose screen's media-upload callbacks the tree no longer holds in this form.
     * The nested MediaItem stands, inside this class only, for the upload item they copy (its
     * progress and upload fields), not for the app's MediaItem.
     */
    public static final class MediaItem {
        public final float progress;
        public final Object upload;
        public final Object error;
        public final Float uploadProgress;

        public MediaItem(float progress, Object upload, Object error, Float uploadProgress) {
            this.progress = progress;
            this.upload = upload;
            this.error = error;
            this.uploadProgress = uploadProgress;
        }

        /** A copy with the given values where the mask bit of the field (0 to 3) is clear. */
        public static MediaItem copy$default(MediaItem item, float progress, Object upload, Object error, Float uploadProgress, int defaults) {
            return new MediaItem(
                    (defaults & 1) != 0 ? item.progress : progress,
                    (defaults & 2) != 0 ? item.upload : upload,
                    (defaults & 4) != 0 ? item.error : error,
                    (defaults & 8) != 0 ? item.uploadProgress : uploadProgress);
        }
    }
}
