/*
 * The client a SessionHolder2 shares with its caller; each holder pairs it with a store of its
 * own.
 */
package unnamed;

public interface SessionClient {
}
