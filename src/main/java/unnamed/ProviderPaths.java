/*
 * The roots of the app's FileProvider (meta-data android.support.FILE_PROVIDER_PATHS, res/xml/
 * file_paths.xml), as ImageSaver builds share URIs from them: a is the provider's authority, b maps
 * each root name to its folder, d drops a trailing slash from a path before roots are compared.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ProviderPaths {
    public final String a;
    /**
     * b is declared raw and is filled through roots() while parsing, keyed by each element's name
     * attribute; a repeated name replaces the earlier root, and a missing name is stored under the
     * null key.
     */
    @SuppressWarnings("rawtypes")
    public final HashMap b = new HashMap<String, File>();

    private ProviderPaths(String authority) {
        this.a = authority;
    }

    /**
     * GET_META_DATA is added to the caller's flags so the provider's meta-data can be loaded. A
     * missing provider throws IllegalArgumentException. So does missing meta-data, and I/O or XML
     * errors are wrapped in the same exception.
     */
    public static ProviderPaths b(Context context, String authority, int flags) {
        PackageManager pm = context.getPackageManager();
        ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA | flags);
        if (info == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        ProviderPaths paths = new ProviderPaths(authority);
        // The parser is closed on every exit from this block; a null parser has nothing to close
        // and is reported by the throw below.
        try (XmlResourceParser parser = info.loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS")) {
            if (parser == null) {
                throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data");
            }
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                // Only start tags are examined; a tag that rootFor does not know, such as the
                // enclosing paths element, yields null and is skipped.
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                File base = rootFor(context, parser.getName());
                if (base != null) {
                    String path = parser.getAttributeValue(null, "path");
                    // For example, files-path with path "images/" gives new File(filesDir,
                    // "images/"); without a path attribute the base folder itself is the root.
                    File root = path == null ? base : new File(base, path);
                    // getCanonicalFile resolves "." and ".." segments and symbolic links; if it
                    // throws IOException, that surfaces as the parse failure below.
                    paths.roots().put(parser.getAttributeValue(null, "name"), root.getCanonicalFile());
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
        }
        return paths;
    }

    /**
     * A null result means the tag names no root. The external-*-path tags use only the first
     * volume, and an empty array gives null.
     */
    private static File rootFor(Context context, String tag) {
        switch (tag) {
            case "root-path":
                return new File("/");
            case "files-path":
                return context.getFilesDir();
            case "cache-path":
                return context.getCacheDir();
            case "external-path":
                return Environment.getExternalStorageDirectory();
            case "external-files-path":
                File[] files = context.getExternalFilesDirs(null);
                return files.length > 0 ? files[0] : null;
            case "external-cache-path":
                File[] caches = context.getExternalCacheDirs();
                return caches.length > 0 ? caches[0] : null;
            case "external-media-path":
                File[] media = context.getExternalMediaDirs();
                return media.length > 0 ? media[0] : null;
            default:
                return null;
        }
    }

    @SuppressWarnings("unchecked")
    private HashMap<String, File> roots() {
        return (HashMap<String, File>) b;
    }

    /**
     * Only one trailing slash is removed: "a/b/" gives "a/b", "a//" gives "a/", "/" gives the
     * empty string, and an empty path is returned as it is.
     */
    public static String d(String path) {
        return path.length() > 0 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }
}
