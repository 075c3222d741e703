/*
 * The success callback of a note's image (NoteMediaComposables.renderMedia hands it to the image
 * loader; its creator's kind is 19): the loaded image's width and height go on to the item's size
 * callback when there is one, and the image counts as settled, which drops the blurhash placeholder
 * under it. Other files build R8's am2 with other kinds (20 in SizedLayoutModifier, 24 in ServiceHub):
 * those are bundled Compose code outside the start's loop and take other arguments; they are not
 * written here.
 */
package unnamed;

import coil3.Image;
import coil3.compose.AsyncImagePainter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class ImageLoadedCallback implements Function1 {
    public final Function2 onSize;
    public final MutableState settled;
    public final byte kind;

    public ImageLoadedCallback(Function2 onSize, State settled, byte kind) {
        this.onSize = onSize;
        // The creator holds the mutable state under its read-only type.
        this.settled = (MutableState) settled;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        if (state instanceof AsyncImagePainter.State.Success && this.onSize != null) {
            Image image = ((AsyncImagePainter.State.Success) state).getResult().getImage();
            this.onSize.invoke(Integer.valueOf(image.getWidth()), Integer.valueOf(image.getHeight()));
        }
        this.settled.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
