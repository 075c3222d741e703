/*
 * A request body from bytes or a file that reports how much of it has been written, as a fraction
 * from 0 to 1, to [onProgress] while OkHttp sends it.
 */
package unnamed

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.Source
import okio.source

class ProgressRequestBody private constructor(
    private val length: Long,
    private val type: MediaType?,
    private val onProgress: (Float) -> Unit,
    private val open: () -> Source,
) : RequestBody() {
    constructor(bytes: ByteArray, type: MediaType?, onProgress: (Float) -> Unit) :
        this(bytes.size.toLong(), type, onProgress, { bytes.inputStream().source() })

    constructor(file: File, type: MediaType?, onProgress: (Float) -> Unit) :
        this(file.length(), type, onProgress, { file.source() })

    override fun contentType(): MediaType? = type

    override fun contentLength(): Long = length

    override fun writeTo(sink: BufferedSink) {
        open().use { source ->
            var written = 0L
            while (true) {
                val read = source.read(sink.buffer, 8192)
                if (read == -1L) break
                written += read
                sink.emit()
                onProgress(if (length > 0) written.toFloat() / length else 1f)
            }
        }
    }
}
