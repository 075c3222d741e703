/*
 * The image loader's fetcher for media on the device: opens the model's uri through the content
 * resolver [resolver] gives and hands the stream to the loader's decoders.
 */
package unnamed

import android.content.ContentResolver
import android.net.Uri
import coil3.ImageLoader
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.fetch.Fetcher
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import java.io.FileNotFoundException
import okio.buffer
import okio.source

class MediaDecoderFactory(private val resolver: () -> Any?) : Fetcher.Factory<MediaModel> {
    override fun create(data: MediaModel, options: Options, imageLoader: ImageLoader): Fetcher = Fetcher {
        val uri = Uri.parse(data.uri)
        val stream = (resolver() as ContentResolver).openInputStream(uri)
            ?: throw FileNotFoundException("cannot open ${data.uri}")
        SourceFetchResult(
            ImageSource(stream.source().buffer(), options.fileSystem),
            (resolver() as ContentResolver).getType(uri),
            DataSource.DISK,
        )
    }
}
