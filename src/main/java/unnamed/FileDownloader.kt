/*
 * Downloads the item named by a key into a local file, trying the primary source first and the
 * fallback source only when that yields nothing. Both paths stream through copyWithLimit, which
 * caps the copy at MAX_SIZE bytes by checking the declared length first and then the running
 * total. download returns null when the primary copy wrote at least one byte, and otherwise the
 * fallback stream's name.
 */
package unnamed

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import unnamed.TooLargeException as SizeLimitException

class FileDownloader(
    val fileData: File,
    val primarySource: suspend (String) -> ClosingStream?,
    val fallbackSource: suspend (String) -> ClosingStream,
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    suspend fun download(key: String, data: File): String? {
        // Try the primary source first; any failure other than cancellation or the size limit falls back.
        val copied: Boolean? = try {
            primarySource(key)?.use {
                // A null stream from the primary, or one that copies zero bytes, leaves copied not
                // true, so the fallback runs.
                copyWithLimit(it, data) > 0L
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: SizeLimitException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (copied == true) {
            return null
        }
        // The fallback writes to the same file, and FileOutputStream truncates it first, so
        // partial primary output is replaced; fallback errors propagate.
        return fallbackSource(key).use {
            copyWithLimit(it, data)
            it.name
        }
    }

    fun copyWithLimit(input: ClosingStream, outputFile: File): Long {
        FileOutputStream(outputFile).use { output ->
            var totalBytes = 0L
            val buffer = ByteArray(8192)
            var bytesRead: Int

            val contentLength = input.length
            // A declared length over the cap fails before any byte is read; an unknown length
            // relies on the loop check.
            if (contentLength != null && contentLength > MAX_SIZE) {
                throw SizeLimitException()
            }

            while (input.stream.read(buffer).also { bytesRead = it } >= 0) {
                totalBytes += bytesRead

                // Checked before writing, so the file never receives the chunk that crosses the
                // cap: exactly 52428800 bytes passes, 52428801 throws.
                if (totalBytes > MAX_SIZE) {
                    throw SizeLimitException()
                }

                output.write(buffer, 0, bytesRead)
            }

            return totalBytes
        }
    }

    companion object {
        private const val MAX_SIZE = 52428800L // 50 MB
    }
}
