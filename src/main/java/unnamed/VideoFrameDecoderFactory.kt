/*
 * The image loader's fetcher for video frames: extracts the frame at the model's time with the
 * platform's MediaMetadataRetriever (local files, content uris and http(s) urls) and hands it to the
 * loader as a bitmap. [context] gives the application context on first use.
 */
package unnamed

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import coil3.ImageLoader
import coil3.asImage
import coil3.decode.DataSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.ImageFetchResult
import coil3.request.Options
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoFrameDecoderFactory(private val context: () -> Any?) : Fetcher.Factory<VideoFrameModel> {
    override fun create(data: VideoFrameModel, options: Options, imageLoader: ImageLoader): Fetcher =
        Fetcher { fetchFrame(data) }

    private suspend fun fetchFrame(frame: VideoFrameModel): FetchResult = withContext(Dispatchers.IO) {
        val retriever = MediaMetadataRetriever()
        try {
            val url = frame.url
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, HashMap())
            } else {
                retriever.setDataSource(context() as Context, Uri.parse(url))
            }
            val bitmap = retriever.getFrameAtTime(frame.timeMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                ?: throw IllegalStateException("no frame at ${frame.timeMs} ms in $url")
            ImageFetchResult(bitmap.asImage(), false, if (url.startsWith("http")) DataSource.NETWORK else DataSource.DISK)
        } finally {
            retriever.release()
        }
    }
}
