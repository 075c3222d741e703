/*
 * What the image loader's event listener needs when a load fails: the scope to work in, the set of
 * urls the server reported gone ([goneUrls] gives it), a HEAD probe that returns a url's HTTP status
 * or null ([probe], CollectRequest kind 17), and the loader itself ([loader], read once it is built).
 * A failed http(s) load is probed once; a 404 or 410 marks the url gone and drops what the loader's
 * caches hold for it, so a later request goes to the network instead of a stale copy.
 */
package unnamed

import coil3.ImageLoader
import coil3.memory.MemoryCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoaderConfig(
    @JvmField val scope: CoroutineScope,
    @JvmField val goneUrls: () -> Any?,
    @JvmField val probe: Any,
    @JvmField val loader: () -> Any?,
) {
    @Suppress("UNCHECKED_CAST")
    fun onLoadFailed(url: String) {
        if (!url.startsWith("https://") && !url.startsWith("http://")) return
        val gone = goneUrls() as MutableSet<String>
        if (url in gone) return
        scope.launch {
            val status = (probe as suspend (String) -> Any?).invoke(url) as Int?
            if (status == 404 || status == 410) {
                gone.add(url)
                val imageLoader = loader() as ImageLoader? ?: return@launch
                imageLoader.diskCache?.remove(url)
                imageLoader.memoryCache?.let { cache ->
                    cache.keys.filter { it.key == url }.forEach { cache.remove(it) }
                }
            }
        }
    }
}
