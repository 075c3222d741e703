/*
 * The wall clock as a function, in milliseconds since the epoch; FrameDiskCache stamps its files
 * with it.
 */
package unnamed

object SystemClock : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
