/*
 * Pairs the given SessionClient with a SessionStore created fresh for each holder.
 */
package unnamed;

public final class SessionHolder2 {
    public final SessionClient client;
    public final SessionStore store;

    public SessionHolder2(SessionClient sessionClient) {
        this.client = sessionClient;
        this.store = new SessionStore((byte) 2);
    }
}
