/*
 * Builds a BlurHash string from a bitmap and offers helpers for reading image bounds and hashing
 * bytes. fetchBlurHash holds a mutex while it reads the URI's bytes on the IO dispatcher and then
 * passes them to a metadata task on the default dispatcher. An out-of-memory error in either step
 * becomes ImageTooLargeException. encodeBlurHash shrinks the bitmap and takes a 4 by 3 cosine
 * transform of its linearised pixels. It writes the size, scale, average colour and 11 detail
 * terms as base-83 digits.
 */
package unnamed

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.MediaPayload as MediaMetadata
import unnamed.SizePreset as MediaType

class BlurHashHelper(val contentResolver: ContentResolver) {

    /**
     * Every fetchBlurHash call shares this mutex, so a second call suspends until the first has
     * finished both reading and processing.
     */
    val mutex = Mutex()

    // Reads the bytes on the IO dispatcher and decodes them on the default one, one request at a time
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchBlurHash(uri: String, mediaType: MediaType): MediaMetadata =
        mutex.withLock {
            try {
                // The byte array from the read task is the only thing handed to the second step.
                // The casts give withContext the block type it expects.
                val bytes = withContext(
                    Dispatchers.IO,
                    ReadBytesTask(this, uri, null) as suspend CoroutineScope.() -> ByteArray,
                )
                withContext(
                    Dispatchers.Default,
                    MediaMetadataTask(bytes, this, mediaType, null) as suspend CoroutineScope.() -> MediaMetadata,
                )
            } catch (e: OutOfMemoryError) {
                // Wrapping both steps means running out of memory while reading or while
                // processing reports the same exception, and withLock still releases the mutex as
                // it unwinds.
                throw ImageTooLargeException()
            }
        }

    // ── BlurHash encoder ──────────────────────────────────────────────────

    companion object {

        @JvmStatic
        fun encodeBlurHash(bitmap: Bitmap): String? {
            val w0 = bitmap.width
            val h0 = bitmap.height
            val max = maxOf(w0, h0)

            // Downscale to at most 32 pixels along the longest side
            val bmp = if (max > 32) {
                // Example: a 640 by 480 bitmap has max 640 and scale 0.05, giving 32 by 24. Both
                // sides stay at least 1, so a very thin image still yields a bitmap.
                val scale = 32.0 / max
                val nw = maxOf(1, MediaViews.roundToInt(w0 * scale))
                val nh = maxOf(1, MediaViews.roundToInt(h0 * scale))
                Bitmap.createScaledBitmap(bitmap, nw, nh, true)
            } else bitmap

            val w = bmp.width
            val h = bmp.height
            val pixels = IntArray(w * h)
            bmp.getPixels(pixels, 0, w, 0, 0, w, h)
            // Only the scaled copy is recycled, and only after its pixels are copied. The caller's
            // bitmap is left alone.
            if (bmp !== bitmap) bmp.recycle()

            // A zero-sized bitmap returns null here, before the division by w and h below.
            if (w <= 0 || h <= 0) return null

            // Compute DCT factors (4 components in X, 3 in Y)
            val factors = Array(12) { DoubleArray(3) }
            for (j in 0 until 3) {
                for (i in 0 until 4) {
                    // The average term (i=0, j=0) has weight 1 and every other basis has weight 2.
                    val norm = if (i == 0 && j == 0) 1.0 else 2.0
                    var r = 0.0
                    var g = 0.0
                    var b = 0.0
                    for (y in 0 until h) {
                        for (x in 0 until w) {
                            val basis = norm *
                                cos(PI * i * x / w) *
                                cos(PI * j * y / h)
                            val c = pixels[y * w + x]
                            r += basis * MediaViews.srgbToLinear((c shr 16) and 0xFF)
                            g += basis * MediaViews.srgbToLinear((c shr 8) and 0xFF)
                            b += basis * MediaViews.srgbToLinear(c and 0xFF)
                        }
                    }
                    // Dividing by the pixel count turns each sum into an average, so factors[0] is
                    // the mean linear colour. Factors are stored row by row at index j*4+i.
                    val scale = 1.0 / (w * h)
                    factors[j * 4 + i] = doubleArrayOf(r * scale, g * scale, b * scale)
                }
            }

            val dc = factors[0]
            // drop(1) keeps the 11 detail terms in j-major order, which is the order they are
            // written.
            val ac = factors.drop(1)

            // Size flag: nx-1 + 9*(ny-1)
            val sb = StringBuilder(MediaViews.encodeBase83(21, 1))

            // Quantised maximum AC value
            val realMax: Double
            if (ac.isNotEmpty()) {
                val maxAc = ac.maxOf { maxOf(abs(it[0]), abs(it[1]), abs(it[2])) }
                // Example: a largest magnitude of 0.3 gives floor(49.8 - 0.5) = 49, so realMax =
                // 50/166, about 0.301. Clamping to 0..82 keeps the value within one base-83 digit.
                val quantMax = floor(maxAc * 166.0 - 0.5).toInt().coerceIn(0, 82)
                realMax = (quantMax + 1) / 166.0
                sb.append(MediaViews.encodeBase83(quantMax, 1))
            } else {
                sb.append(MediaViews.encodeBase83(0, 1))
                realMax = 1.0
            }

            // DC component
            sb.append(
                MediaViews.encodeBase83(
                    (MediaViews.linearToSrgb(dc[0]) shl 16) or (MediaViews.linearToSrgb(dc[1]) shl 8) or MediaViews.linearToSrgb(dc[2]),
                    4
                )
            )

            // AC components
            for (ac in ac) {
                val ri = MediaViews.quantizeAc(realMax, ac[0])
                val gi = MediaViews.quantizeAc(realMax, ac[1])
                val bi = MediaViews.quantizeAc(realMax, ac[2])
                // Each channel is packed as a base-19 digit, so values stay below 6859 and fit in
                // two base-83 digits. The whole string is 1 + 1 + 4 + 11*2 = 28 characters.
                sb.append(MediaViews.encodeBase83(ri * 19 * 19 + gi * 19 + bi, 2))
            }

            return sb.toString()
        }

        // ── BitmapFactory bounds check ───────────────────────────────────────

        @Throws(InvalidImageException::class)
        @JvmStatic
        fun decodeBounds(data: ByteArray): BitmapFactory.Options {
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(data, 0, data.size, opts)
            // inJustDecodeBounds reads only the header. BitmapFactory leaves the size non-positive
            // when it cannot read the header, and that is reported as InvalidImageException.
            if (opts.outWidth <= 0 || opts.outHeight <= 0) throw InvalidImageException(null)
            return opts
        }

        // ── SHA-256 helper ────────────────────────────────────────────────────

        @Throws(NoSuchAlgorithmException::class)
        @JvmStatic
        fun hashSha256(data: ByteArray): String {
            val digest = MessageDigest.getInstance("SHA-256").digest(data)
            // Each byte, negative ones included, becomes two lowercase hex digits, which gives 64
            // characters for the 32-byte digest.
            return digest.joinToString("") { "%02x".format(it) }
        }
    }
}
