/*
 * ImageOutput that ignores every callback, dropping decoded bitmaps and disable notices without
 * effect.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.media3.exoplayer.image.ImageOutput;

public final class EmptyImageOutput implements ImageOutput {
    @Override
    public final void onDisabled() {
    }

    @Override
    public final void onImageAvailable(long j, Bitmap bitmap) {
    }
}
