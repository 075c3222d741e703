/*
 * The logged-in account's session as the account-scoped view models read it (the session the
 * SessionManager holds). Its parts are LoggedInSession's; this type names them where a view model
 * takes the session whole.
 */
package unnamed;

public final class Session {
    public final LoggedInSession session;

    public Session(LoggedInSession session) {
        this.session = session;
    }
}
