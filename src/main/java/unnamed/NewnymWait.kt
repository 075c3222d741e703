/*
 * What NewnymScheduler.waitState shows about the next new-identity request: nothing to wait for
 * (after a success, or when a wait was abandoned), the last attempt failed, or the seconds left of
 * the cooldown between two NEWNYM signals.
 */
package unnamed

sealed interface NewnymWait {
    object None : NewnymWait

    object Failed : NewnymWait

    data class Seconds(val seconds: Int) : NewnymWait
}
