package unnamed

internal class PeekLoader(
    private val owner: OrderedSetView,
    private val target: IndexHolder
) {
    suspend operator fun SequenceScope<Any?>.invoke() {
        val set = owner.backing

        val links = set.links
        var i = set.head
        // Int.MAX_VALUE ends the chain, so an empty set yields nothing.
        while (i != Int.MAX_VALUE) {
            // the upper bits of each link word hold the index of the next element
            val next = ((links[i] shr 31) and 0x7fffffffL).toInt()

            // Set before yielding so the consumer sees this element's index.
            target.index = i
            val element = owner.backing.elements[i]
            yield(element)

            i = next
        }
    }
}
