/*
 * Whether the running session's relays are connected, as AccountSessionControl.connection reads
 * it from the session's engine; TranslatorServiceClient passes it to the background check's
 * schedule (a connected session gets the longer interval).
 */
package unnamed

sealed interface ConnectionStatus

/** At least one relay connection of the running session is up. */
object ConnectedStatus : ConnectionStatus

/** No session runs, or none of its relay connections is up. */
object DisconnectedStatus : ConnectionStatus

/** The connection of the session [session] reads; status.value is read when asked. */
class SessionConnection(private val session: () -> LoggedInSession?) {
    val status: Status = Status()

    inner class Status {
        val value: ConnectionStatus
            get() = if (session()?.engine?.relayStates?.value == true) ConnectedStatus else DisconnectedStatus
    }
}
