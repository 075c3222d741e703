/*
 * he7: R8's holder of coil-compose statics LabeledCard and RemoteImage read: a the current
 * AsyncImagePreviewHandler, b the default filter quality (FilterQuality.Low, 1), g the check coil
 * makes on a request before it builds a painter for it.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import coil3.compose.AsyncImagePreviewHandler;
import coil3.compose.LocalAsyncImagePreviewHandlerKt;
import coil3.request.ImageRequest;

public final class he7 {
    /** DrawScope.DefaultFilterQuality: FilterQuality.Low. */
    public static final int b = 1;

    private he7() {
    }

    public static AsyncImagePreviewHandler a(Composer composer) {
        return (AsyncImagePreviewHandler) composer.consume(LocalAsyncImagePreviewHandlerKt.getLocalAsyncImagePreviewHandler());
    }

    /**
     * Rejects what an image request can't load in an AsyncImage (an unbuilt request builder, or an
     * image, vector or painter that Image draws directly) and a request that already has a target.
     */
    public static void g(ImageRequest request) {
        Object data = request.getData();
        if (data instanceof ImageRequest.Builder) {
            throw unsupported("ImageRequest.Builder", "Did you forget to call ImageRequest.Builder.build()?");
        }
        if (data instanceof ImageBitmap) {
            throw unsupported("ImageBitmap", null);
        }
        if (data instanceof ImageVector) {
            throw unsupported("ImageVector", null);
        }
        if (data instanceof Painter) {
            throw unsupported("Painter", null);
        }
        if (request.getTarget() != null) {
            throw new IllegalArgumentException("request.target must be null.");
        }
    }

    private static IllegalArgumentException unsupported(String name, String description) {
        String why = description != null ? description : "If you wish to display this " + name + ", use androidx.compose.foundation.Image.";
        return new IllegalArgumentException("Unsupported type: " + name + ". " + why);
    }
}
