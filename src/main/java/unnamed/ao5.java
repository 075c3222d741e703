/* A relay's connection state in the relay sheet. */
package unnamed;

public enum ao5 {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
