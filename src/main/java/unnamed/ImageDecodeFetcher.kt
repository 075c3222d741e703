/*
 * Limits how many image decodes run at once, since every instance waits on the Semaphore it is
 * given. Each constructor stores its inputs in untyped fields and records which form it got in
 * kind. decode later casts source and handle back according to that tag, so the fields are only
 * valid in the pairing their constructor set.
 */
package unnamed

import android.graphics.ImageDecoder
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

// Decodes an image while holding a permit of [semaphore].
//
// Kind 0 decodes a [SourceFactory] source using [DecodeStrategy]; kind 1
// decodes an [ImageDecoder.Source] with the platform decoder and closes the
// given [AutoCloseable] afterwards.
class ImageDecodeFetcher : Fetcher {
    /**
     * 0 or 1, fixed by the constructor used. It decides how source and handle are cast.
     */
    val kind: Byte
    val source: Any
    /**
     * Holds the DecodeStrategy for kind 0, or the AutoCloseable to release for kind 1.
     */
    val handle: Any
    val options: DecodeOptions
    val semaphore: Semaphore

    constructor(source: SourceFactory, options: DecodeOptions, semaphore: Semaphore, strategy: DecodeStrategy) {
        kind = 0
        this.source = source
        this.options = options
        this.semaphore = semaphore
        this.handle = strategy
    }

    /**
     * The permit is held for the whole decode and released when it finishes or throws.
     */
    override suspend fun decode(): DecodeResult? = when (kind.toInt()) {
        0 -> semaphore.withPermit {
            // Lets cancellation interrupt the blocking decode. It runs on the caller's dispatcher
            // because no context is given.
            runInterruptible {
                (source as SourceFactory).decode(options, handle as DecodeStrategy)
            }
        }
        else -> semaphore.withPermit {
            (handle as AutoCloseable).use {
                // Set by the header callback, which runs inside decodeBitmap before pixels are
                // decoded.
                var isSampled = false
                val bitmap = ImageDecoder.decodeBitmap(source as ImageDecoder.Source) { decoder, info, _ ->
                    isSampled = options.applyTo(decoder, info)
                }
                // use closes the handle after this result is built, and also when decoding throws.
                DecodeResult(BitmapKind(bitmap), isSampled)
            }
        }
    }

    constructor(source: ImageDecoder.Source, closeable: AutoCloseable, options: DecodeOptions, semaphore: Semaphore) {
        kind = 1
        this.source = source
        this.handle = closeable
        this.options = options
        this.semaphore = semaphore
    }
}
