/*
 * The wall clock in seconds, as the relay caches count their time-to-live values.
 */
package unnamed

class SecondsClock : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis() / 1000L

    /** The same reading, under the name the coroutine steps call. */
    fun now(): Long = invoke()
}
