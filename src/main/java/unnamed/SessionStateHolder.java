/*
 * Single-method interface that exposes the current SessionState2 through getSession.
 */
package unnamed;

public interface SessionStateHolder {
    SessionState2 getSession();
}
