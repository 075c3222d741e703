/*
 * Runnable that hands a captured Bitmap and its MediaFormatHolder to a BitmapSink when run. The
 * variant byte chooses a switch branch, and both branches make the same deliver call with the same
 * arguments.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapDeliveryTask implements Runnable {
    public final byte variant;

    public BitmapDeliveryTask(BitmapSink bitmapSink, Bitmap bitmap, MediaFormatHolder mediaFormatHolder, byte b) {
        this.variant = b;
        this.sink = bitmapSink;
        this.bitmap = bitmap;
        this.request = mediaFormatHolder;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                this.sink.deliver(this.bitmap, this.request);
                break;
            default:
                this.sink.deliver(this.bitmap, this.request);
                break;
        }
    }

    public final Bitmap bitmap;
    public final MediaFormatHolder request;
    public final BitmapSink sink;
}
