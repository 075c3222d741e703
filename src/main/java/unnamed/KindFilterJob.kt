/*
 * Wraps four fetch jobs behind one suspend function, with the constructor choosing the mode. Mode
 * 0 reads from a disk cache, 1 fetches a single event of the argument's kind by one author, 2 runs
 * a batch fetch over the setup entries, and 3 dispatches a pubkey fetch once, guarded by a shared
 * ReadState flag.
 */
package unnamed

import java.time.Duration
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey

class KindFilterJob private constructor(
    val mode: Byte,
    val kind: Any,
    val target: Any,
    val count: Int,
) : suspend (Any?) -> Any? {

    /**
     * The ReadState is shared state: once it is set, later invocations of mode 3 do nothing.
     */
    constructor(count: Int, fetcher: NoteFetcher, synced: ReadState) : this(3, fetcher, synced, count)

    constructor(batches: BatchFetcher, count: Int, setup: SetupDirectory) : this(2, batches, setup, count)

    constructor(cache: DiskCache, key: String, count: Int) : this(0, cache, key, count)

    constructor(client: NostrClient, author: PublicKey) : this(1, client, author, 0)

    override suspend fun invoke(value: Any?): Any? {
        return when (mode.toInt()) {
            0 -> (kind as DiskCache).getOrLoad(target as String, count)
            1 -> {
                // In this mode the kind number is passed as the argument
                val kindNumber = (value as Number).toInt()
                val client = kind as NostrClient
                val filter = Filter().kind(Kind(kindNumber.toUShort())).author(target as PublicKey).limit(1uL)
                // fetchSingle is given a five-second Duration for this one-event filter.
                BaseOrdering.fetchSingle(client, filter, Duration.ofSeconds(5))
            }
            2 -> {
                (kind as BatchFetcher).fetchBatch(count, (target as SetupDirectory).entries)
                Unit
            }
            else -> {
                val synced = target as ReadState
                if (synced.value) return Unit
                // A count of zero or less returns without setting the flag, so a later call with a
                // positive count can still dispatch.
                if (count <= 0) return Unit
                val fetcher = kind as NoteFetcher
                fetcher.dispatchForPubkey(count)
                // The flag is set only after dispatchForPubkey returns, so a dispatch that throws
                // leaves it false.
                synced.value = true
                Unit
            }
        }
    }
}
