/*
 * Says whether lookups of another author's lists go to that author's own relays first (the
 * outbox setting), as EventRepository.relaysFor asks it.
 */
package unnamed

fun interface LockFactory {
    suspend operator fun invoke(): Boolean
}
