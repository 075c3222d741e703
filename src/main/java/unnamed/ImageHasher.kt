/*
 * Reads an image from a content URI and derives its bytes, pixel size, SHA-256 hex digest and a
 * BlurHash preview string. loadImage goes through a mutex and reads the bytes on the IO
 * dispatcher. It then reads the bounds, fully decodes a bitmap and feeds it to encodeBlurHash on
 * the Default dispatcher. The companion helpers need no instance.
 */
package unnamed

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt
import unnamed.MediaViews as BlurHashCodec
import unnamed.SizePreset as ImageSettings

class ImageHasher(@JvmField val resolver: ContentResolver) {
    private val lock = Mutex()

    companion object {
        /** The image's pixel size from its header (decodeImageBounds). */
        @JvmStatic
        fun readBounds(bytes: ByteArray): BitmapFactory.Options = decodeImageBounds(bytes)

        /** The BlurHash placeholder of [bitmap] (encodeBlurHash). */
        @JvmStatic
        fun placeholderHash(bitmap: Bitmap): String? = encodeBlurHash(bitmap)

        /** The SHA-256 of [bytes] as hex (sha256Hex). */
        @JvmStatic
        fun digest(bytes: ByteArray): String = sha256Hex(bytes)

        @Throws(NoSuchAlgorithmException::class)
        fun sha256Hex(bytes: ByteArray): String =
            MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

        fun encodeBlurHash(bitmap: Bitmap): String? {
            val originalWidth = bitmap.width
            val originalHeight = bitmap.height
            val largest = max(originalWidth, originalHeight)
            // Images are shrunk so the longer side is 32 pixels; 640x480 gives scale 0.05 and
            // 32x24, and each side is kept at least 1.
            val (w, h) = if (largest <= 32) {
                originalWidth to originalHeight
            } else {
                val scale = 32.0 / largest
                max(1, (originalWidth * scale).roundToInt()) to max(1, (originalHeight * scale).roundToInt())
            }
            val source = if (w != bitmap.width || h != bitmap.height) {
                Bitmap.createScaledBitmap(bitmap, w, h, true)
            } else {
                bitmap
            }
            val pixelCount = w * h
            val pixels = IntArray(pixelCount)
            source.getPixels(pixels, 0, w, 0, 0, w, h)
            // The pixels are already copied, so only the scaled copy is recycled and the caller's
            // bitmap is left alone.
            if (source !== bitmap) {
                source.recycle()
            }
            if (w <= 0 || h <= 0) return null

            // 4 x 3 components, stored row by row
            val factors = Array(12) { DoubleArray(3) }
            for (j in 0 until 3) {
                for (i in 0 until 4) {
                    // The DC term uses weight 1 and every AC term weight 2, and each
                    // cosine-weighted sum is averaged over all pixels.
                    val normalisation = if (i == 0 && j == 0) 1.0 else 2.0
                    var r = 0.0
                    var g = 0.0
                    var b = 0.0
                    for (y in 0 until h) {
                        for (x in 0 until w) {
                            val xBasis = cos(i * Math.PI * x / w) * normalisation
                            val basis = cos(j * Math.PI * y / h) * xBasis
                            val color = pixels[y * w + x]
                            r = BlurHashCodec.srgbToLinear((color shr 16) and 255) * basis + r
                            g = BlurHashCodec.srgbToLinear((color shr 8) and 255) * basis + g
                            b = BlurHashCodec.srgbToLinear(color and 255) * basis + b
                        }
                    }
                    val scale = 1.0 / pixelCount
                    factors[j * 4 + i] = doubleArrayOf(r * scale, g * scale, b * scale)
                }
            }
            val dc = factors[0]
            val ac = factors.drop(1)
            // Size flag: (4 - 1) + (3 - 1) * 9
            val hash = StringBuilder(BlurHashCodec.encodeBase83(21, 1))
            val maximumValue: Double
            if (ac.isNotEmpty()) {
                val actualMaximum = ac.maxOf { max(abs(it[0]), max(abs(it[1]), abs(it[2]))) }
                // The largest AC magnitude is quantised to 0..82; for 0.3, floor(49.8 - 0.5) is 49
                // and maximumValue becomes 50/166, about 0.301, so AC values scale against a bound
                // just above the true maximum.
                val quantisedMaximum = floor(actualMaximum * 166.0 - 0.5).toInt().coerceIn(0, 82)
                maximumValue = (quantisedMaximum + 1) / 166.0
                hash.append(BlurHashCodec.encodeBase83(quantisedMaximum, 1))
            } else {
                hash.append(BlurHashCodec.encodeBase83(0, 1))
                maximumValue = 1.0
            }
            // The average colour is converted back to sRGB and packed as a 24-bit RGB integer in
            // four base-83 digits.
            val dcValue = (BlurHashCodec.linearToSrgb(dc[0]) shl 16) or (BlurHashCodec.linearToSrgb(dc[1]) shl 8)
            hash.append(BlurHashCodec.encodeBase83(BlurHashCodec.linearToSrgb(dc[2]) or dcValue, 4))
            for (component in ac) {
                // The three quantised channels combine as base-19 digits, with 361 being 19
                // squared; 19 cubed is 6859, which fits in two base-83 digits (6889).
                val value = BlurHashCodec.quantiseAc(maximumValue, component[0]) * 361 +
                    BlurHashCodec.quantiseAc(maximumValue, component[1]) * 19 +
                    BlurHashCodec.quantiseAc(maximumValue, component[2])
                hash.append(BlurHashCodec.encodeBase83(value, 2))
            }
            return hash.toString()
        }

        @Throws(InvalidImageException::class)
        fun decodeImageBounds(bytes: ByteArray): BitmapFactory.Options {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // Only the header is parsed; an unreadable or zero-size image leaves the bounds
            // non-positive and is rejected.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw InvalidImageException(null)
            }
            return options
        }
    }

    suspend fun loadImage(uri: String, settings: ImageSettings): ProcessedImage =
        lock.withLock {
            try {
                val bytes = withContext(Dispatchers.IO) {
                    resolver.openInputStream(Uri.parse(uri))!!.use { it.readBytes() }
                }
                withContext(Dispatchers.Default) {
                    val bounds = decodeImageBounds(bytes)
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    ProcessedImage(
                        bytes,
                        bounds.outWidth,
                        bounds.outHeight,
                        sha256Hex(bytes),
                        bitmap?.let { encodeBlurHash(it) },
                        settings,
                    )
                }
            } catch (e: OutOfMemoryError) {
                throw ImageTooLargeException()
            }
        }
}
