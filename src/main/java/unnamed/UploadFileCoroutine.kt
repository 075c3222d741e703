/*
 * Runs transcodeAttemptCoroutine inside withinScope, passing every argument through unchanged and
 * returning its untyped result.
 */
package unnamed

import android.net.Uri

import java.io.File

suspend fun uploadFileCoroutine(uploader: (Int) -> Unit, uploadService: UploadService, mode: Int, uri: Uri, maxImageWidthShortDimension: Int, freeFuncs: Int, pxhits: Int, preLaunchStep1: Byte, numberOfGeneratedSalts: File): Any? {
    return withinScope(transcodeAttemptCoroutine(uploader, uploadService, mode, uri, maxImageWidthShortDimension, freeFuncs, pxhits, preLaunchStep1, numberOfGeneratedSalts))
}
