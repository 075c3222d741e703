/*
 * The status chip of an address card for a live activity (kind 30311): live now, planned, or
 * ended. AddressStatusLabel switches on the ordinal in this order.
 */
package unnamed;

public enum AddressStatus {
    LIVE,
    PLANNED,
    ENDED
}
