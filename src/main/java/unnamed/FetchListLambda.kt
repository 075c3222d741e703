package unnamed

import kotlinx.coroutines.CoroutineScope

// Collects the client's updates into a fresh list that is shared with the target.
public class
FetchListLambda(
    val variant: Byte, val client: FetchClient, val target: ListState
) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun
    invoke(p1: CoroutineScope) {
        // A new list each run, so repeated runs never append to earlier results.
        val value = mutableListOf<Any?>()
        client.updates().collect(FetchListWork(value, target, variant))
    }
}
