/*
 * A channel send Java can't write: SendChannel.trySend returns the ChannelResult value class, so
 * its JVM name is mangled. LambdaDispatcher's case 15 (WorkManager's network constraint tracking,
 * which hands each new constraints state to its flow's producer) sends through this.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel

object ChannelSends {
    /** channel.trySend(value); true when the value was taken. */
    @JvmStatic
    fun trySend(channel: SendChannel<Any?>, value: Any?): Boolean = channel.trySend(value).isSuccess
}
