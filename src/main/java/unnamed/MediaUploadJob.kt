/*
 * Runs one media upload for a draft item identified by value and reports the outcome to the draft
 * controller. Operation 0 takes the note path with one progress stage; any other byte takes the
 * encode path with separate compress and upload progress stages.
 */
package unnamed

import com.melneno.app.R
import java.util.concurrent.CancellationException
import unnamed.SizePreset as MediaType

private suspend inline fun mediaUploadJob(
    operation: Byte,
    repo: MediaUploader,
    path: String,
    callback: DraftController,
    value: Long,
) {
    when (operation) {
        0.toByte() -> {
            try {
                val count = repo.resolveAndUpload(path, MediaType.NOTE, UploadCallback(callback, value, 0))
                // Success replaces the item state and then schedules a draft save, so the uploaded
                // result is persisted.
                callback.updateItem(value, MediaSuccess(count, 0))
                callback.scheduleSave()
            } catch (t: CancellationException) {
                throw t
            } catch (e: Exception) {
                callback.updateItem(value, MediaError(e, 18))
            }
        }
        else -> {
            try {
                val result = repo.encodeAndUpload(
                    input = path,
                    onCompressProgress = UploadCallback(callback, value, 1),
                    onUploadProgress = UploadCallback(callback, value, 2),
                )
                callback.updateItem(value, MediaSuccess(result, 1))
                callback.scheduleSave()
            } catch (t: CancellationException) {
                throw t
            } catch (e: Exception) {
                // An oversized video gets its own string resource; every other failure is
                // translated by ErrorMapper.
                val error = when (e) {
                    is TooLargeException -> StringResource(R.string.upload_video_too_large, arrayOf<Any>().toList())
                    else -> ErrorMapper.map(e)
                }
                callback.updateItem(value, MediaError(error, 19))
            }
        }
    }
}
