/*
 * Delegates to the ProfileCache held as the relays' dispatcher, passing the request, the relays'
 * kind and the flag.
 */
package unnamed

class CachedValueSaver(
    private val relays: ListAddress,
    private val request: ProfileHandler,
    private val javaClass: Boolean,
) {

    suspend operator fun invoke(): Any? =
        (this.relays.dispatcher as ProfileCache).fetchAndCache(
            this.request,
            this.relays.kind,
            this.javaClass,
        )
}
