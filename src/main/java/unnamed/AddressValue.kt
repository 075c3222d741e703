/*
 * What an address card shows for an addressable-event reference (AddressCardKt.AddressCard):
 * still loading, nothing found, hidden because the event or its author is muted, or the event
 * itself. A deletion by the author is the built AddressDeleted, which the card compares against
 * on its own; every other value is one of these.
 */
package unnamed

interface AddressValue

/** The lookup is still running. */
object AddressLoading : AddressValue

/** Nothing was found, or no lookup is available to find it. */
object AddressMissing : AddressValue

/** The event was found but is hidden by a mute. */
object AddressMuted : AddressValue

/** The event that was found. */
class AddressPresent(@JvmField val event: AddressEventRef) : AddressValue {
    override fun equals(other: Any?): Boolean = other is AddressPresent && other.event == event

    override fun hashCode(): Int = event.hashCode()

    override fun toString(): String = "AddressPresent(event=$event)"
}
