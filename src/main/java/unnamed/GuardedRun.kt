/*
 * Holds an action that execute applies to the raw connection of a ChannelBridge receiver, which
 * must be a ConnectionWrapper.
 */
package unnamed

class GuardedRun(
    private val returnResult: Boolean,
    private val retryPolicy: TransactionHost,
    private val action: (Any?) -> Any?
) {
    suspend fun ChannelBridge.execute(): Any? {
        return action((this as ConnectionWrapper).rawConnection())
    }
}
