/*
 * Keeps task handlers in a vector; dispatch calls each stored handler in order, handing it the
 * given bounds.
 */
package unnamed

class TaskQueue {
    val queue = TaskVector(0, arrayOfNulls<TaskHandler>(16))

    suspend fun dispatch(target: Bounds) {
        val handlers = queue.content
        val size = queue.size
        for (i in 0 until size) {
            val handler = handlers[i] as TaskHandler
            handler.execute { target }
        }
    }
}
