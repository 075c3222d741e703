/*
 * Turns a FileRequest for a downloaded image into either a saved gallery copy or a shareable
 * content URI, depending on the byte chosen at construction. Both branches first decode only the
 * image bounds to learn its MIME type. They then derive the final MIME type and file name from
 * that result, the request's content type and the stored string. Branch 0 writes into the public
 * Pictures/melneno folder, through MediaStore on API 29 and later or by direct file copy plus a
 * media scan before that, and returns the resulting Uri. Any other id copies the file into a cache
 * folder and returns a SharedFile with a provider content URI.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.io.CloseableKt;

public final class ImageSaver implements Function1 {
    /**
     * Selects the branch: 0 saves to the gallery, any other value prepares a share.
     */
    public final byte $r8$classId;
    public final ContextHolder ContextHolderholder;
    /**
     * Holds the base name string passed to FileNames for both the MIME type and the file name.
     */
    public final String this$0;

    public ImageSaver(ContextHolder contextHolder, String str, byte b) {
        this.$r8$classId = b;
        this.ContextHolderholder = contextHolder;
        this.this$0 = str;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.$r8$classId) {
                case 0: {
                    String model1 = this.this$0;
                    ContextHolder holder = this.ContextHolderholder;
                    FileRequest request = (FileRequest) obj;

                    File file = request.file;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // With inJustDecodeBounds set, decodeFile reads only the header and fills
                    // outMimeType without allocating pixels; if the file cannot be decoded,
                    // outMimeType is null and mimeTypeFor receives that null.
                    BitmapFactory.decodeFile(file.getPath(), options);

                    String mimeType = FileNames.mimeTypeFor(options.outMimeType, request.contentType, model1);

                    Context context = holder.context;
                    File sourceFile = request.file;
                    String fileName = FileNames.fileNameFor(model1, mimeType);

                    // relative_path and is_pending are MediaStore columns from API 29, so older
                    // devices skip to the direct file copy below.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ContentResolver resolver = context.getContentResolver();
                        ContentValues values = new ContentValues();
                        values.put("_display_name", fileName);
                        values.put("mime_type", mimeType);
                        // Places the row under Pictures/melneno in shared storage.
                        values.put("relative_path", Environment.DIRECTORY_PICTURES + "/melneno");
                        values.put("is_pending", Integer.valueOf(1));
                        // insert returns null when the row cannot be created; that case falls
                        // through to Logger2.fail below.
                        Uri insertedUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        if (insertedUri != null) {
                            try {
                                OutputStream output = resolver.openOutputStream(insertedUri);
                                // A null stream becomes an IOException so the outer catch deletes
                                // the new row.
                                if (output == null) {
                                    throw new IOException("no output stream");
                                }
                                Throwable t2 = null;
                                try {
                                    FileInputStream input = new FileInputStream(sourceFile);
                                    Throwable t3 = null;
                                    try {
                                        // The nested try blocks record the first throwable, so
                                        // Closer.closeFinally can close both streams without
                                        // hiding it.
                                        ByteStreamsKt.copyTo(input, output, 8192);
                                    } catch (Throwable t) {
                                        t3 = t;
                                        throw t3;
                                    } finally {
                                        // Input is closed before output because its try block is
                                        // nested inside the output's.
                                        CloseableKt.closeFinally(input, t3);
                                    }
                                } catch (Throwable t4) {
                                    t2 = t4;
                                    throw t2;
                                } finally {
                                    CloseableKt.closeFinally(output, t2);
                                }
                                // The row stays hidden from other apps until it is marked as no longer pending.
                                ContentValues doneValues = new ContentValues();
                                doneValues.put("is_pending", Integer.valueOf(0));
                                // Runs only after both streams have closed, so the row is not made
                                // visible until its bytes are written.
                                resolver.update(insertedUri, doneValues, null, null);
                                return insertedUri;
                            } catch (Exception e) {
                                // Any failure once the row exists, including the update, removes
                                // the row and rethrows the original exception.
                                resolver.delete(insertedUri, null, null);
                                throw e;
                            }
                        }
                        // Reached only when insert returned null; the method then returns null.
                        Logger2.fail("no MediaStore row");
                        return null;
                    }

                    //FILE METHOD
                    File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    // Files written here land in Pictures/melneno, the same folder the MediaStore
                    // path uses.
                    File galleryDir = new File(downloadDir, "melneno");
                    // The mkdirs result is ignored, so an already existing folder is not an error.
                    galleryDir.mkdirs();
                    File destinationFile = new File(galleryDir, fileName);
                    try {
                        FilesKt.copyTo(sourceFile, destinationFile, true, 8192);
                    } catch (Exception e2) {
                        // A failed copy removes the partly written destination before the
                        // exception propagates.
                        destinationFile.delete();
                        throw e2;
                    }

                    final Uri resultUri;
                    // The scan is started with no callback, so the file Uri is returned without
                    // waiting for the media index.
                    MediaScannerConnection.scanFile(context, new String[]{destinationFile.getAbsolutePath()}, new String[]{mimeType}, (MediaScannerConnection.OnScanCompletedListener) null);
                    resultUri = Uri.fromFile(destinationFile);
                    return resultUri;
                }
                // Share branch: the result is a SharedFile carrying a content URI and the MIME
                // type, not a file Uri.
                default: {
                    String baseName = this.this$0;
                    ContextHolder model = this.ContextHolderholder;
                    FileRequest request = (FileRequest) obj;

                    File file = request.file;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getPath(), options);
                    String mimeType = FileNames.mimeTypeFor(options.outMimeType, request.contentType, baseName);
                    Context context = model.context;
                    File sourceFile = request.file;
                    String fileName = FileNames.fileNameFor(baseName, mimeType);
                    // One shared cache folder is reused for every share; emptying it first keeps
                    // only the newest shared file.
                    File sharedDir = new File(context.getCacheDir(), "shared");
                    File[] oldFiles = sharedDir.listFiles();
                    // listFiles returns null when the folder does not exist yet, as on the first
                    // share.
                    if (oldFiles != null) {
                        for (File oldFile : oldFiles) {
                            oldFile.delete();
                        }
                    }
                    // Created after the clean-up so the copy below has a directory to write into.
                    sharedDir.mkdirs();
                    File shareFile = new File(sharedDir, fileName);
                    FilesKt.copyTo(sourceFile, shareFile, true, 8192);
                    // The provider is looked up for the authority made of the package name plus
                    // ".files"; its b map links root names to root directories and its a is used
                    // as the URI authority.
                    ProviderPaths provider = ProviderPaths.b(context, context.getPackageName() + ".files", 0);
                    String canonicalPath;
                    try {
                        // The canonical path resolves links, so the prefix test compares real
                        // locations; if it cannot be resolved, Errors.fail is called and null
                        // returned.
                        canonicalPath = shareFile.getCanonicalPath();
                    } catch (IOException e) {
                        Errors.fail("Failed to resolve canonical path for ", shareFile);
                        return null;
                    }
                    // Pick the configured root with the longest path that contains the file.
                    Map.Entry longestPrefixEntry = null;
                    for (Map.Entry entry : (Set<Map.Entry>) provider.b.entrySet()) {
                        String currentPrefix = ((File) entry.getValue()).getPath();
                        // Appending "/" to the root stops a root such as /x/cache from matching
                        // /x/cache2/f; both sides go through FileProvider.d before comparing.
                        if (ProviderPaths.d(canonicalPath).startsWith(ProviderPaths.d(currentPrefix).concat("/"))
                                && (longestPrefixEntry == null || currentPrefix.length() > ((File) longestPrefixEntry.getValue()).getPath().length())) {
                            longestPrefixEntry = entry;
                        }
                    }

                    if (longestPrefixEntry != null) {
                        String prefixPath = ((File) longestPrefixEntry.getValue()).getPath();
                        // Skips the separator after the root: a root /a/b of length 4 gives 5, so
                        // /a/b/shared/x.jpg yields shared/x.jpg; a root already ending in "/" is
                        // used as is.
                        int rootPathLength = prefixPath.endsWith("/") ? prefixPath.length() : prefixPath.length() + 1;
                        String relativePath = canonicalPath.substring(rootPathLength);
                        String encodedRoot = Uri.encode((String) longestPrefixEntry.getKey());
                        String encodedPath = Uri.encode(relativePath, "/");
                        Uri contentUri = new Uri.Builder().scheme("content").authority(provider.a).encodedPath(encodedRoot + "/" + encodedPath).build();
                        Object result = new SharedFile(Objects.requireNonNull(contentUri), mimeType);
                        return result;
                    } else {
                        // No configured root contains the file, so no URI can be built and null is
                        // returned.
                        Logger2.fail("Failed to find configured root that contains " + canonicalPath);
                        return null;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves invoke unchanged through rethrow,
            // since invoke declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged through a method that does not declare them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable object itself is thrown.
        throw (T) thrown;
    }
}
