/*
 * The session's state as SessionManager publishes it: pending while nothing is settled yet (at
 * start and between closeSession and restore), logged in with the account's LoggedInSession, or
 * logged out with an optional notice (RESTORE_FAILED when a saved login could not be restored).
 */
package unnamed

sealed interface SessionStatus

object SessionPending : SessionStatus

class SessionLoggedIn(@JvmField val session: LoggedInSession) : SessionStatus

class SessionLoggedOut(@JvmField val notice: StringResource?) : SessionStatus
