/*
 * Transcodes the video at uri into file as a coroutine that suspends until the export ends. A
 * watcher job is launched with a shared holder for the transformer. Inside
 * suspendCancellableCoroutine the transformer is configured for H.264 video and AAC audio. It gets
 * a completion listener that resumes the continuation and is stored in that holder. The source
 * becomes a media item with effects built from width and height, placed in a single-sequence
 * composition carrying rotation, and exported to the file's absolute path. On cancellation the
 * transformer is stopped through the holder, and the watcher is cancelled however the call ends.
 */
package unnamed

import android.net.Uri
import java.io.File
import java.util.Collections
import java.util.concurrent.CancellationException
import androidx.media3.common.MimeTypes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.functions.Function1 as vr1
import kotlin.collections.EmptyList as ca1
import androidx.media3.common.Effect as du1
import androidx.media3.common.MediaItem as ut2
import androidx.media3.common.MediaItem.ClippingConfiguration.Builder as mt2
import androidx.media3.common.MediaItem.ClippingProperties as ot2
import androidx.media3.common.MediaItem.LiveConfiguration.Builder as pt2
import androidx.media3.common.MediaItem.LiveConfiguration as qt2
import androidx.media3.common.MediaItem.LocalConfiguration as rt2
import androidx.media3.common.MediaItem.RequestMetadata as st2
import kotlin.jvm.internal.Ref.ObjectRef as bp4
import kotlin.Unit as o16
import com.google.common.collect.ImmutableList as j32

class VideoTranscodeTask(
    val transformer: vr1,
    val compressor: VideoCompressor,
    val trackIndex: Int,
    val uri: Uri?,
    val width: Int,
    val height: Int,
    val rotation: Int,
    val file: File
) {
    suspend fun run(scope: CoroutineScope): o16 {
        // A holder rather than a local, so the watcher, the builder lambda and the cancellation
        // handler all reach the same transformer once it is built.
        val transformerRef = bp4<Any?>()
        val watcherJob = scope.launch(block = TransformerWatcher(transformerRef, transformer, null))
        try {
            val context = compressor.context
            // Returns only when CompletionListener resumes the continuation; nothing in this block
            // resumes it directly.
            return suspendCancellableCoroutine { continuation ->
                val builder = h16(context)
                // Normalized before the check so that the builder receives the same string that
                // was validated.
                val videoMimeType = MimeTypes.normalizeMimeType("video/avc")
                j71.t(MimeTypes.isVideo(videoMimeType), "Not a video MIME type: %s", videoMimeType)
                builder.c = videoMimeType
                val audioMimeType = MimeTypes.normalizeMimeType("audio/mp4a-latm")
                j71.t(MimeTypes.isAudio(audioMimeType), "Not an audio MIME type: %s", audioMimeType)
                builder.b = audioMimeType
                val encoderBuilder = sr0(context)
                encoderBuilder.o = y96(trackIndex, -1, -1, -1, -1, -1)
                encoderBuilder.p = lm(128000)
                builder.k = sr0(encoderBuilder)
                builder.e = j32.o(0)
                val factory = FactoryAdapter(VideoCompressor.createFactory(), 27.toByte())
                val output = p32(factory)
                output.c = true
                builder.l = output
                // Registered before a() builds the transformer, so completion of the export
                // started at the end of this block can reach the continuation.
                builder.h.a(CompletionListener(continuation))
                transformerRef.n = builder.a()

                ut2.g
                val sourceBuilder = mt2()
                j32.o
                lp4.r
                val emptyEntries = Collections.EMPTY_LIST
                val emptyTracks = lp4.r
                val configBuilder = pt2()
                val defaultMetadata = st2.a
                // Without a uri the media item is built with no local configuration.
                val source = if (uri != null) {
                    rt2(uri, null, null, emptyEntries, emptyTracks, -9223372036854775807L)
                } else {
                    null
                }
                val item = ut2("", ot2(sourceBuilder), source, qt2(configBuilder), yt2.C, defaultMetadata)
                val edited = v81(item)
                edited.f = e91(ca1.n, oa.R(arrayOf<du1>(ee4.f(width, height), er1())))
                val sequence = n52(arrayOf(w81(edited)))
                val compositionBuilder = ze0(x81(sequence), arrayOf<x81>())
                // Rotation is set on the whole composition rather than on the single edited item.
                compositionBuilder.f = rotation
                val composition = compositionBuilder.a()
                val current = transformerRef.n
                if (current == null) {
                    f82.S("transformer")
                    throw NullPointerException()
                }
                (current as i16).e(composition, file.absolutePath)
            }
        } catch (e: CancellationException) {
            val current = transformerRef.n
            if (current == null) {
                f82.S("transformer")
                throw NullPointerException()
            }
            (current as i16).b()
            // Rethrown after stopping the transformer so that the caller still sees the
            // cancellation.
            throw e
        } finally {
            // Runs on success, failure and cancellation alike, so the watcher is cancelled
            // whenever this call ends.
            watcherJob.cancel()
        }
    }
}
