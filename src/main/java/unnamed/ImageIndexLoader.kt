package unnamed

import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the images of a note and determines the index of the selected
 * media item among them.
 */
class ImageIndexLoader {
    suspend fun loadImageIndex(s: String, n: Int, sp: ThreadLoader): Any {
        // A failed load and a null note both give ImageIndexContinuation(3).
        val event = runCatching { sp.loadNote(s) }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()
            ?: return ImageIndexContinuation(3)

        val j = event.media

        val list = j.filterTo(ArrayList()) { it.type == MediaType.IMAGE }
        val media = j.getOrNull(n)
        // n indexes all media, but the result indexes images only. For example, media [video,
        // imageA, imageB] with n = 2 gives 1. No match gives 0.
        val index = list.indexOfFirst { it.url == media?.url }.coerceAtLeast(0)
        return ImageIndexContinuation(list, index, list.isEmpty())
    }
}
