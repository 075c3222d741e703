/*
 * Hands the image loader one event listener for every request. Kind 17 (the only kind built)
 * wraps MelnenoApp's LoaderConfigAdapter, which keeps no per-request state.
 */
package unnamed

import coil3.EventListener
import coil3.request.ImageRequest

class WrappedCallback(@JvmField val listener: EventListener, @JvmField val kind: Byte) : EventListener.Factory {
    override fun create(request: ImageRequest): EventListener = listener
}
