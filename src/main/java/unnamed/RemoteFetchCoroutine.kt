package unnamed

/**
 * Delegates a single remote fetch for [key] to the fetcher or the store of [owner].
 */
class RemoteFetchCoroutine(
    val variant: Byte,
    val key: String,
    val owner: RemoteFetcher,
) : suspend () -> Any? {

    /**
     * Variant 0 passes only the key to the fetcher. Other values also pass the owner's id to the
     * store.
     */
    override suspend fun invoke(): Any? {
        return when (variant) {
            0.toByte() -> {
                // Delegates to the fetcher of the owner.
                val r = owner
                r.fetcher.invoke(key)
            }
            else -> {
                // Delegates to the store of the owner.
                val r = owner
                r.store.fetch(r.id, key)
            }
        }
    }
}
