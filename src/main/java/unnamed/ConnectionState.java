/*
 * Three connection phases; the declaration order fixes each constant's ordinal.
 */
package unnamed;

public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
