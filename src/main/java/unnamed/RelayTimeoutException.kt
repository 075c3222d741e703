/*
 * A relay request that ran out of time (RelayEventCounter raises it for COUNT); callers skip that
 * relay for the rest of the round.
 */
package unnamed

class RelayTimeoutException(message: String, cause: Throwable?) : Exception(message, cause)
