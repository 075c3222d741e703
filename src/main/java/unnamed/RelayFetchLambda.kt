/*
 * One class carries three suspend functions, and the constructor used decides which one runs by
 * setting a variant byte. Variant 0 does a keyed load, variant 1 queries relays for one event by
 * author and kind, and variant 2 submits a holder's source to a sink. Owner and argument are
 * stored as Any, and invoke casts them back for the chosen variant.
 */
package unnamed

import java.time.Duration

import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey

class RelayFetchLambda private constructor(
    private val variant: Byte,
    private val owner: Any,
    private val argument: Any,
    private val number: Int,
) : suspend (Any?) -> Any? {

    constructor(loader: KeyedLoader, key: String, number: Int) : this(0, loader, key, number)

    constructor(relayManager: RelayManager, author: PublicKey) : this(1, relayManager, author, 0)

    constructor(sink: ValueSink, number: Int, source: SourceHolder) : this(2, sink, source, number)

    /**
     * Variants 0 and 2 ignore the invocation input.
     */
    override suspend fun invoke(input: Any?): Any? = when (variant.toInt()) {
        0 -> (owner as KeyedLoader).load(argument as String, number)
        1 -> {
            // The invocation argument is the event kind to look up.
            val kind = (input as Number).toInt()
            // The filter asks for at most one matching event, and the query gives up after five
            // seconds.
            val filter = Filter()
                .kind(Kind(kind.toUShort()))
                .author(argument as PublicKey)
                .limit(1uL)
            val timeout = Duration.ofSeconds(5L)
            (owner as RelayManager).queryEventsSafely(filter, timeout)
        }
        else -> {
            (owner as ValueSink).submit(number, (argument as SourceHolder).source)
            // This variant returns Unit rather than the result of submit.
            Unit
        }
    }
}
