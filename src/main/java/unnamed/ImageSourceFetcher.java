/*
 * Turns a data object into a FetchResult, and the variant fixed at construction decides what type
 * data must be. Variant 0 reads a Uri as a URL, 1 a File path, 2 a ContentSource path, 3 an int
 * resource id, and any other value a String URL. A data object of the wrong type for the variant
 * fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.File;

public final class ImageSourceFetcher {
    public final byte variant;

    public ImageSourceFetcher(byte b) {
        this.variant = b;
    }

    public final FetchResult fetch(Object data, FetchOptions fetchOptions) {
        switch (this.variant) {
            case 0:
                String url = ((Uri) data).toString();
                return FetchResults.fromUrl(url);
            case 1:
                String path = ((File) data).getPath();
                return FetchResults.fromPath(path);
            case 2:
                String path2 = ((ContentSource) data).path.toPathString();
                return FetchResults.fromPath(path2);
            case 3:
                int intValue = ((Number) data).intValue();
                Context context = fetchOptions.context;
                try {
                    // Unknown ids make getResourceEntryName throw NotFoundException, which is
                    // caught below, so a missing resource gives null instead of an exception.
                    if (context.getResources().getResourceEntryName(intValue) == null) {
                        return null;
                    }
                    StringBuilder sb = new StringBuilder("android.resource://");
                    sb.append(context.getPackageName());
                    sb.append('/');
                    sb.append(intValue);
                    return FetchResults.fromUrl(sb.toString());
                } catch (Resources.NotFoundException unused) {
                    return null;
                }
            default:
                String str = (String) data;
                return FetchResults.fromUrl(str);
        }
    }
}
