/*
 * Chooses, for each request, between an image source and a general fallback source. Requests whose
 * detected MIME type is an image and whose clipping start differs from -9223372036854775807L go to
 * an ImageMediaSourceFactory; everything else goes to a VideoMediaSourceFactory. Both factories
 * are created on first use and kept in fields for later calls, and the image factory shares the
 * one ImageLoader built in the constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.metrics.LogSessionId;
import android.os.Looper;

import java.util.concurrent.Executors;

public final class DefaultMediaSourceFactory implements MediaSourceFactory {

    public final Context appContext;
    public final ImageLoader imageLoader;
    private final LogSessionId logSessionId;
    public final DataSourceFactory loaderFactory;
    public ImageMediaSourceFactory cachedFactory;
    public VideoMediaSourceFactory fallbackFactory;

    public DefaultMediaSourceFactory(Context context, DataSourceFactory loaderFactory, LogSessionId logSessionId) {
        // Only the application context is kept, and it is what both factories later receive.
        this.appContext = context.getApplicationContext();
        this.loaderFactory = loaderFactory;
        this.logSessionId = logSessionId;

        // Bitmaps are decoded into sRGB on one dedicated worker thread, with cacheSize set to 4 *
        // 1024.
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        ImageLoaderBuilder builder = new ImageLoaderBuilder(context);
        builder.executor = ComposeHelpers.wrap(Executors.newSingleThreadExecutor());
        builder.decodeOptions = decodeOptions;
        builder.cacheSize = 4 * 1024;
        this.imageLoader = new ImageLoader(builder);
    }

    @Override
    public MediaSource createMediaSource(
            MediaRequest mediaRequest,
            Looper looper,
            MediaSourceEventListener eventListener,
            DrmSessionManager drmSessionManager) {

        PositionInfo source = mediaRequest.source;
        String mime = Assertions.getMimeType(appContext, source);
        // A null MIME type, or a non-image one, skips straight to the fallback factory.
        if (mime != null && MimeTypes.isImageType(mime)) {
            ClippingConfiguration clipping = source.clipping;
            // getClass() throws NullPointerException when an image request has no clipping
            // configuration.
            clipping.getClass();
            // An image request whose clipping start equals the sentinel also ends up in the
            // fallback factory.
            if (clipping.startPositionUs != -9223372036854775807L) {
                ImageMediaSourceFactory factory =
                        cachedFactory != null ? cachedFactory : (cachedFactory = new ImageMediaSourceFactory(appContext, imageLoader));
                return factory.createMediaSource(mediaRequest, looper, eventListener, drmSessionManager);
            }
        }

        VideoMediaSourceFactory fallback =
                fallbackFactory != null
                        ? fallbackFactory
                        : (fallbackFactory = new VideoMediaSourceFactory(appContext, loaderFactory, logSessionId));
        return fallback.createMediaSource(mediaRequest, looper, eventListener, drmSessionManager);
    }
}
