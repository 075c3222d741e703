/*
 * How the app reaches the network: directly, through the built-in Tor, or through Orbot. Only
 * DIRECT lets ProxySocketFactory open plain sockets.
 */
package unnamed;

public enum ProxyMode {
    DIRECT,
    TOR,
    ORBOT
}
