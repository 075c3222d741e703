/*
 * Both wrappers keep the raw result beside content transformed with the provider result's source.
 */
package unnamed

/**
 * Fetches a result and wraps it according to its outcome.
 */
object RequestDispatcher {

    suspend fun fetchRequest(
        client: Client2,
        providerResult: ProviderResult,
    ): Any? {
        val result = client.fetch(providerResult)

        return if (result is Success) {
            Wrapper(CoroutineHelpers.transform(result.content, providerResult.source, 1), result)
        } else if (result is ErrorResult) {
            // Null error content gives the state a null value instead of a transformed one.
            ErrorPainterState(result.content?.let { CoroutineHelpers.transform(it, providerResult.source, 1) }, result)
        } else {
            // Any other result type is logged and yields null.
            Logger2.unexpectedBranch()
            null
        }
    }
}
