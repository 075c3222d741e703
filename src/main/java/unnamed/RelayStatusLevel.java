/*
 * The icon state of a relay chip (AppUtils.relayStatusIcon): no state known, connected, connecting,
 * disconnected but retrying or recently seen, and disconnected for good or resting after errors.
 */
package unnamed;

public enum RelayStatusLevel {
    NONE,
    OK,
    PENDING,
    WARN,
    BAD
}
