/* A relay's connection state in the relay sheet. */
package unnamed;

public enum RelayConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
