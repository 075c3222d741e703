/*
 * The state of the app's relay connections as the status dot shows it, in ConnectionState's
 * order: some relay connecting, some relay connected, none connected.
 */
package unnamed;

public enum RelayState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
