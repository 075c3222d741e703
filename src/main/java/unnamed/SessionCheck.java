/*
 * isActive asks the store for its current session on every call and reports whether that session
 * is open; the constructor only stores config, store and scheduler.
 */
package unnamed;

public final class SessionCheck implements ActiveCheck {
    public SessionConfig config;
    public final SessionStore store;

    public final SessionScheduler scheduler;

    @Override
    public final boolean isActive() {
        return store.getSession().isOpen();
    }


    public SessionCheck(SessionConfig config, SessionStore store, SessionScheduler scheduler) {
        this.config = config;
        this.store = store;
        this.scheduler = scheduler;
    }


}
