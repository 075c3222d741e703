/*
 * The image loader's event listener: reports every failed load of a url to [config]
 * (LoaderConfig.onLoadFailed).
 */
package unnamed

import coil3.EventListener
import coil3.Uri
import coil3.request.ErrorResult
import coil3.request.ImageRequest

class LoaderConfigAdapter(@JvmField val config: LoaderConfig) : EventListener() {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        when (val data = request.data) {
            is String -> config.onLoadFailed(data)
            is Uri -> config.onLoadFailed(data.toString())
        }
    }
}
