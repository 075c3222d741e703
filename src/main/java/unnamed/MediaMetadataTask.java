/*
 * Moved out of SuspendTaskRunner, where it was kind 6: prepares picked image bytes for upload on
 * BlurHashHelper's behalf. A GIF keeps its bytes; any other image is decoded with a power-of-two
 * sample, turned upright by its EXIF orientation, scaled so its longest side fits the size
 * preset, and re-encoded (PNG when it has alpha, else JPEG 85); either way capped at 10 MiB, with
 * its SHA-256 and blurhash. (The merged class's Ratio is Kotlin's Pair.)
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Turns picked image bytes into a MediaPayload ready for upload: `subject` holds the bytes,
 * `first` the BlurHashHelper and `second` the SizePreset, and `create` copies all three into a
 * fresh instance for each run. A GIF keeps its original bytes and is only decoded small for its
 * blurhash. Any other image is decoded at a reduced sample, turned upright by its EXIF
 * orientation, scaled to the preset and re-encoded. Both paths enforce a 10 MiB cap and hash the
 * bytes that are returned. The body has no suspension point, so `invokeSuspend` returns the
 * payload or throws in a single pass.
 */
public final class MediaMetadataTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object subject;
    public final Object first;
    public final Object second;

    public MediaMetadataTask(Object subject, Object first, Object second, Continuation continuation) {
        super(2, continuation);
        this.subject = subject;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is ignored; each run gets its own instance built from this one's
        // three fields.
        return new MediaMetadataTask((byte[]) this.subject, (BlurHashHelper) this.first, (SizePreset) this.second, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((MediaMetadataTask) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // i is a quarter-turn flag; it starts at 0.
        int i = 0;
        try {
        String blurHash = null;
        Object returnValue = null;
        int gifSample = 1;
        Object secondArg = this.second;
        // If the coroutine was resumed with a failure, that failure is rethrown here before any
        // work starts.
        ResultKt.throwOnFailure(result);
        byte[] bytes = (byte[]) this.subject;
        // Fails at once with a NullPointerException when no bytes were given.
        bytes.getClass();
        // "GIF87a" / "GIF89a" header: the original bytes are kept
        if (bytes.length >= 6 && bytes[0] == 71 && bytes[1] == 73 && bytes[2] == 70 && bytes[3] == 56 && (bytes[4] == 55 || bytes[4] == 57) && bytes[5] == 97) {
            // The cap is checked before decoding, so an oversized GIF is never decoded.
            if (bytes.length > 10485760) {
                throw new TooLargeException();
            }
            BitmapFactory.Options options = BlurHashHelper.decodeBounds(bytes);
            BitmapFactory.Options sampled = new BitmapFactory.Options();
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            // Doubles the sample while the longest side would stay at or above 32 pixels, since
            // this decode only feeds the blurhash. Example: 640x480 gives sample 16 (640/32 = 20),
            // and 32 stops the loop.
            while (true) {
                int longest = Math.max(outWidth, outHeight);
                int nextSample = gifSample * 2;
                if (longest / nextSample < 32) {
                    break;
                }
                gifSample = nextSample;
            }
            sampled.inSampleSize = gifSample;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, sampled);
            // If decoding fails, the GIF is still returned with a null blurhash. Its width and
            // height come from the bounds, not from the sampled bitmap.
            if (bitmap != null) {
                blurHash = BlurHashHelper.encodeBlurHash(bitmap);
                returnValue = blurHash;
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
            return new MediaPayload(bytes, "image/gif", options.outWidth, options.outHeight, BlurHashHelper.hashSha256(bytes), blurHash);
        }
        SizePreset mediaType = (SizePreset) secondArg;
        BitmapFactory.Options options = BlurHashHelper.decodeBounds(bytes);
        BitmapFactory.Options sampled = new BitmapFactory.Options();
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        short maxSide = mediaType.maxSize;
        int sample = 1;
        // Takes the largest power-of-two sample that keeps the longest side at or above maxSide,
        // so the exact scaling below never enlarges. Example: 4000x3000 with 1024 gives sample 2
        // (2000), because 4000/4 = 1000 is below 1024.
        while (true) {
            int longest = Math.max(outWidth, outHeight);
            int nextSample = sample * 2;
            if (longest / nextSample < maxSide) {
                break;
            }
            sample = nextSample;
        }
        sampled.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, sampled);
        // A failed decode here throws, unlike the GIF path.
        if (bitmap == null) {
            throw new DecodeFailure(null);
        }
        boolean hasAlpha = bitmap.hasAlpha();
        int orientation = 1;
        // Missing or unreadable EXIF leaves orientation 1, which means no flip or rotation.
        try {
            ExifInterface exifInterface = new ExifInterface(new ByteArrayInputStream(bytes));
            orientation = exifInterface.getAttributeInt("Orientation", 1);
        } catch (Exception ignored) {
        }
        short maxSideLimit = mediaType.maxSize;
        Matrix matrix = new Matrix();
        // Orientations 5-8 turn the image by 90 degrees, swapping width and height
        switch (orientation) {
            case 2:
                matrix.postScale(-1.0F, 1.0F);
                break;

            case 3:
                matrix.postRotate(180.0F);
                break;

            case 4:
                matrix.postScale(1.0F, -1.0F);
                break;

            case 5:
                matrix.postRotate(90.0F);
                matrix.postScale(-1.0F, 1.0F);
                i = 1;
                break;

            case 6:
                matrix.postRotate(90.0F);
                i = 1;
                break;

            case 7:
                matrix.postRotate(270.0F);
                matrix.postScale(-1.0F, 1.0F);
                i = 1;
                break;

            case 8:
                matrix.postRotate(270.0F);
                i = 1;
                break;
        }
        // These are the sampled bitmap's dimensions before rotation. When the quarter-turn flag is
        // set they are swapped, so the scaling below works in the upright frame.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Pair size;
        if (i != 0) {
            Integer orientedWidth = height;
            Integer orientedHeight = width;
            size = new Pair(orientedWidth, orientedHeight);
        } else {
            Integer orientedWidth = width;
            Integer orientedHeight = height;
            size = new Pair(orientedWidth, orientedHeight);
        }
        int sourceWidth = ((Number)size.getFirst()).intValue();
        int sourceHeight = ((Number)size.getSecond()).intValue();
        int longest = Math.max(sourceWidth, sourceHeight);
        Pair scaled;
        if (longest <= maxSideLimit) {
            Integer scaledWidth = sourceWidth;
            Integer scaledHeight = sourceHeight;
            scaled = new Pair(scaledWidth, scaledHeight);
        } else {
            // Example: the 2000x1500 decode with orientation 6 becomes 1500x2000. The ratio is
            // 1024/2000 = 0.512, giving 768x1024. Each side is at least 1.
            double ratio = (double) maxSideLimit / (double) longest;
            Integer scaledWidth = Math.max(1, MediaViews.roundToInt(ratio * (double) sourceWidth));
            Integer scaledHeight = Math.max(1, MediaViews.roundToInt(ratio * (double) sourceHeight));
            scaled = new Pair(scaledWidth, scaledHeight);
        }
        // This is posted after the rotation, so x and y are the oriented axes, and the factors map
        // the oriented size to the target size exactly.
        matrix.postScale((float) ((Number) scaled.getFirst()).intValue() / (float) sourceWidth, (float) ((Number) scaled.getSecond()).intValue() / (float) sourceHeight);
        Bitmap oriented;
        // With orientation 1 and no downscaling the matrix stays identity, so the decoded bitmap
        // is used as is without a copy.
        if (matrix.isIdentity()) {
            oriented = bitmap;
        } else {
            oriented = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            oriented.getClass();
        }
        // The source bitmap is freed only when createBitmap produced a separate one; otherwise
        // `oriented` still needs it.
        if (oriented != bitmap) {
            bitmap.recycle();
        }
        MediaPayload payload;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Images with alpha become PNG to keep transparency, and the quality argument does not
            // affect PNG. Other images become JPEG at quality 85. A false return from compress is
            // reported as DecodeFailure.
            if (hasAlpha ? !oriented.compress(Bitmap.CompressFormat.PNG, 100, buffer) : !oriented.compress(Bitmap.CompressFormat.JPEG, 85, buffer)) {
                throw new DecodeFailure(null);
            }
            byte[] encoded = buffer.toByteArray();
            // This cap applies to the re-encoded bytes, not the picked ones.
            if (encoded.length > 10485760) {
                throw new TooLargeException();
            }
            // The blurhash is taken from the final oriented bitmap, before the finally block
            // recycles it.
            payload = new MediaPayload(encoded, hasAlpha ? "image/png" : "image/jpeg", oriented.getWidth(), oriented.getHeight(), BlurHashHelper.hashSha256(encoded), BlurHashHelper.encodeBlurHash(oriented));
        } finally {
            // Runs even when TooLargeException or DecodeFailure is thrown, so the bitmap is always
            // released.
            oriented.recycle();
        }
        return payload;
        } catch (Throwable t) {
            // Every failure, including the ProcessingException subclasses, reaches the awaiting
            // caller unchanged and unwrapped.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
