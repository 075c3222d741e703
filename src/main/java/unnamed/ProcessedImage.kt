/*
 * An image ImageHasher.loadImage read from a content uri: its bytes, pixel size, SHA-256 (hex),
 * BlurHash preview (null when the bitmap could not be decoded) and the size preset asked for.
 */
package unnamed

class ProcessedImage(
    @JvmField val bytes: ByteArray,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val sha256: String,
    @JvmField val blurhash: String?,
    @JvmField val settings: SizePreset,
)
