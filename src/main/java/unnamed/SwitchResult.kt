package unnamed

/** Outcome of moving the session to another saved account. */
sealed interface SwitchResult

/** The session now runs the requested account. */
object Switched : SwitchResult

/** The requested account was already the running one. */
object AlreadyActive : SwitchResult

/** A session is running and the switch guard is locked, so nothing was changed. */
object SwitchBlocked : SwitchResult

/** The account is unknown or could not be signed in; the previous account was restored. */
object SwitchFailed : SwitchResult

/** Thrown where a switch step cannot return its result. */
class SwitchException(@JvmField val result: SwitchResult) : Exception(result.toString())
