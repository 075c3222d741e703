/*
 * Builds an image fetch result from one of four inputs, selected by the kind byte fixed at
 * construction: 0 for a ByteArray, 1 for a ByteBuffer, 2 for a Drawable, and 3 for a FrameKey
 * resolved through FrameRepository. input and request are stored as Any and cast back in fetch, so
 * the kind must match the types passed to the constructor.
 */
package unnamed

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import java.io.File
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageFetcher : Fetcher {

    private val kind: Byte
    private val input: Any
    private val request: Any

    /**
     * Callers choose kind 0, 1 or 2 to match input; any other value falls to the frame branch in
     * fetch, where the FrameKey cast throws.
     */
    constructor(input: Any, request: DecodeOptions, kind: Byte) {
        this.kind = kind
        this.input = input
        this.request = request
    }

    constructor(input: FrameKey, request: FrameRepository) {
        this.kind = 3
        this.input = input
        this.request = request
    }

    override suspend fun fetch(): FetchResult? {
        return when (kind.toInt()) {
            0 -> {
                val scratchRequest = request as DecodeOptions
                // The bytes are written into a new DataBuffer, and no MIME type is given for them.
                val buffer = DataBuffer()
                val bytes = input as ByteArray
                buffer.write(bytes, 0, bytes.size)
                val image = bufferedImageSource(buffer, scratchRequest.fileSystem)
                ImageResult(image, null, DataSource.MEMORY)
            }
            1 -> {
                val payload = input as ByteBuffer
                val request = request as DecodeOptions
                // The same buffer backs both the byte source and the ByteBufferOrigin attached to
                // the image.
                val image = ImageSource(
                    BufferedByteSource(ByteBufferSource(payload)),
                    request.fileSystem,
                    ByteBufferOrigin(payload),
                )
                ImageResult(image, null, DataSource.MEMORY)
            }
            2 -> {
                val request = request as DecodeOptions
                var drawable = input as Drawable
                // Only a VectorDrawable is turned into a bitmap, using the request's config, size,
                // scale and size limit, with INEXACT precision passed as a flag. Every other
                // drawable is used as is, and isRasterized records which path was taken.
                val isRasterized = drawable is VectorDrawable
                if (isRasterized) {
                    drawable = BitmapDrawable(
                        request.context.resources,
                        drawableToBitmap(
                            drawable,
                            bitmapConfigOf(request),
                            request.size,
                            request.scale,
                            getExtra(request, ImageExtras.sizeLimit) as BitmapSizeLimit,
                            request.precision == SizePrecision.INEXACT,
                        ),
                    )
                }
                val image = asImage(drawable)
                ImageBitmapResult(image, isRasterized, DataSource.MEMORY)
            }
            else -> {
                val key = (input as FrameKey).id
                val scratchRequest = request as FrameRepository
                // The repository lookup runs on the IO dispatcher; a null cover throws
                // SignerException naming the key.
                val cover = withContext(Dispatchers.IO) { scratchRequest.cover(key) }
                    ?: throw SignerException("no frame for $key")
                // The pair holds the file first and a flag second; true maps to DataSource.NETWORK
                // and false to DISK, with the MIME type fixed as "image/jpeg".
                val bytes = cover.first as File
                val cached = cover.second as Boolean
                ImageResult(
                    fileImageSource(toStoragePath(bytes), FileSystemHandle.DEFAULT),
                    "image/jpeg",
                    if (cached) DataSource.NETWORK else DataSource.DISK,
                )
            }
        }
    }
}
