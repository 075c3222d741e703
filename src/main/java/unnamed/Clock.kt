/* The current time in unix seconds. */
package unnamed

fun interface Clock {
    fun now(): Long
}
