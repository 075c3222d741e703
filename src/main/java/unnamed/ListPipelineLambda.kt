/*
 * Dispatches on caseIndex to one step of a list pipeline over the owner's source and cache. Case 2
 * passes the list to Batching.forEachBatch along with a case-1 instance, which upserts, plus owner
 * settings and a ListBatchLambda. Every list case returns Unit, except upsert and delete, which
 * return what the DAO returns.
 */
package unnamed

class ListPipelineLambda(
    private val owner: ListRepository,
    private val caseIndex: Int
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(it: Any?): Any? = when (caseIndex) {
        1 -> owner.source.queries().dao.upsertAll(it as List<Any?>)
        2 -> {
            Batching.forEachBatch(
                it as List<Any?>,
                ListPipelineLambda(owner, 1), owner.settings, ListBatchLambda(owner, null, 0.toByte())
            )
            Unit
        }

        3 -> owner.source.queries().dao.deleteAll(it as List<Any?>)
        4 -> {
            // Failures are deliberately ignored.
            try {
                CoroutineHelpers.withContextOf(owner.cache.dispatcher, ScopedTask(2, null, 6.toByte()))
            } catch (e: Throwable) {
            }
            Unit
        }

        0 -> {
            owner.source.submit(it as List<Any?>)
            Unit
        }

        else -> {
            owner.cache.store(it as List<Any?>)
            Unit
        }
    }
}
