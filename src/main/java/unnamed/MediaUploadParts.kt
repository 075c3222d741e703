/*
 * What the image upload path (MediaUploader, BlurHashHelper, MediaMetadataTask, ReadBytesTask)
 * names and the first commit holds nowhere, written from their calls: the size preset an image is
 * scaled to, the prepared image, the blurhash arithmetic (sRGB <-> linear, AC quantising, base 83),
 * the failures of reading and decoding, the video side the uploader is handed (its implementation,
 * on Media3's transformer, is not in the build), the check whether the server lacks a blob yet,
 * and the media server setting under the name MediaUploader reads.
 */
package unnamed

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.melneno.app.media.MediaUploadClient
import java.io.File
import java.io.IOException
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sign
import kotlinx.coroutines.flow.Flow
import okhttp3.Request

/** How large an image is kept: its longest side is scaled down to [maxSize] pixels. */
enum class SizePreset(@JvmField val maxSize: Short) {
    NOTE(1024),
}

/** An image ready for upload: its bytes, type, pixel size, SHA-256 (hex) and blurhash. */
class MediaPayload(
    @JvmField val bytes: ByteArray,
    @JvmField val mimeType: String,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val sha256: String,
    @JvmField val blurhash: String?,
)

object MediaViews {
    /**
     * R8's name for material3's TextButton as the discover section's buttons call it
     * (DiscoverButtonContent): the click, modifier, enabled and label; shape, colours and
     * elevation at their defaults (bit 2 of [defaults]: enabled too).
     */
    @JvmStatic
    fun j(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        content: androidx.compose.runtime.internal.ComposableLambda, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        TextButton({ onClick.invoke() }, modifier ?: Modifier, enabled = defaults and 4 != 0 || enabled) { content.invoke(this, currentComposer, 0) }
    }

    // material3's Button, OutlinedButton and TextButton as the profile and list screens call them:
    // the click, modifier, enabled, the style arguments R8 kept (each left at its default) and the
    // label; bit 1 of the mask leaves the modifier out, bit 2 enabled (on).

    @JvmStatic
    fun primaryButton(
        onClick: Function0<*>, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        border: Any?, content: Function2<androidx.compose.runtime.Composer, Int, *>, composer: androidx.compose.runtime.Composer,
        changed: Int, mask: Int,
    ) = button(composer) { androidx.compose.material3.Button({ onClick.invoke() }, modifier(modifier, mask), enabled(enabled, mask)) { label(content) } }

    @JvmStatic
    fun secondaryButton(
        onClick: Function0<*>, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        border: Any?, padding: Any?, content: Function2<androidx.compose.runtime.Composer, Int, *>, composer: androidx.compose.runtime.Composer,
        changed: Int, mask: Int,
    ) = button(composer) { androidx.compose.material3.OutlinedButton({ onClick.invoke() }, modifier(modifier, mask), enabled(enabled, mask)) { label(content) } }

    @JvmStatic
    fun textButton(
        onClick: Function0<*>, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        content: Function2<androidx.compose.runtime.Composer, Int, *>, composer: androidx.compose.runtime.Composer, changed: Int, mask: Int,
    ) = button(composer) { androidx.compose.material3.TextButton({ onClick.invoke() }, modifier(modifier, mask), enabled(enabled, mask)) { label(content) } }

    /** The list editor's dialog buttons: the click a reference's value runs, the label a RowScope content. */
    @JvmStatic
    fun textButton(
        onClick: ValueProvider2, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        content: Function3<*, *, *, *>, composer: androidx.compose.runtime.Composer, changed: Int, mask: Int,
    ) = button(composer) {
        androidx.compose.material3.TextButton({ onClick.getValue() }, modifier(modifier, mask), enabled(enabled, mask)) {
            @Suppress("UNCHECKED_CAST")
            (content as Function3<Any, androidx.compose.runtime.Composer, Int, Any?>).invoke(this, androidx.compose.runtime.currentComposer, 0)
        }
    }

    private fun modifier(modifier: androidx.compose.ui.Modifier?, mask: Int) =
        modifier?.takeIf { mask and 2 == 0 } ?: androidx.compose.ui.Modifier

    private fun enabled(enabled: Boolean, mask: Int) = mask and 4 != 0 || enabled

    @androidx.compose.runtime.Composable
    private fun label(content: Function2<androidx.compose.runtime.Composer, Int, *>) {
        content.invoke(androidx.compose.runtime.currentComposer, 0)
    }

    @Suppress("UNCHECKED_CAST")
    private fun button(composer: androidx.compose.runtime.Composer, body: @androidx.compose.runtime.Composable () -> Unit) =
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)

    private const val BASE83 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~"

    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()

    /** An 8-bit sRGB channel as linear light, 0..1. */
    fun srgbToLinear(value: Int): Double {
        val v = value / 255.0
        return if (v <= 0.04045) v / 12.92 else ((v + 0.055) / 1.055).pow(2.4)
    }

    /** Linear light, clamped to 0..1, as an 8-bit sRGB channel. */
    fun linearToSrgb(value: Double): Int {
        val v = value.coerceIn(0.0, 1.0)
        return if (v <= 0.0031308) (v * 12.92 * 255 + 0.5).toInt()
        else ((1.055 * v.pow(1 / 2.4) - 0.055) * 255 + 0.5).toInt()
    }

    /** An AC value against [maximum] as a digit 0..18 (square-root scale, 9 is zero). */
    fun quantizeAc(maximum: Double, value: Double): Int {
        val scaled = value / maximum
        return floor(sign(scaled) * abs(scaled).pow(0.5) * 9 + 9.5).toInt().coerceIn(0, 18)
    }

    /** [quantizeAc] under the British spelling ImageHasher uses. */
    fun quantiseAc(maximum: Double, value: Double): Int = quantizeAc(maximum, value)

    /** [value] as [length] base-83 digits, most significant first. */
    fun encodeBase83(value: Int, length: Int): String {
        val sb = StringBuilder(length)
        for (i in 1..length) {
            var divisor = 1
            repeat(length - i) { divisor *= 83 }
            sb.append(BASE83[(value / divisor) % 83])
        }
        return sb.toString()
    }
}

/** The picked content could not be opened or read. */
class LoadException(cause: Throwable?) : ProcessingException("could not read the file", cause)

/** The bytes are not an image BitmapFactory can read. */
class InvalidImageException(cause: Throwable?) : ProcessingException("not an image", cause)

/** Decoding or re-encoding the image failed. */
class DecodeFailure(cause: Throwable?) : ProcessingException("could not decode the image", cause)

/** The image needs more memory than there is. */
class ImageTooLargeException : ProcessingException("image too large", null)

/** A transcoded video and its poster in the cache, with the video's hash, byte size, pixel size and length. */
class CompressedVideo(
    val videoFile: File,
    val thumbnailFile: File,
    val sha256: String,
    val size: Long,
    val width: Int,
    val height: Int,
    val duration: Long?,
)

/** Turns a picked video into an MP4 and a poster, reporting progress 0..1. */
interface VideoCompressor {
    suspend fun processVideo(input: String, onProgress: (Float) -> Unit): CompressedVideo
}

/**
 * Whether [server] lacks the blob [sha256] before this upload (HEAD answers 404), so the upload
 * adds it and a cancelled one may delete it again. Any other answer or a failed request counts as
 * present, so nothing the server already held is deleted.
 */
fun remoteCheck(server: String, sha256: String, media: MediaUploadClient): Boolean {
    val request = Request.Builder().url(server.trim().trimEnd('/') + "/" + sha256).head().build()
    return try {
        media.client.newCall(request).execute().use { it.code == 404 }
    } catch (e: IOException) {
        false
    }
}

/** The account's media server. */
val AccountCache.mediaServer: Flow<String> get() = mediaServerUrl
