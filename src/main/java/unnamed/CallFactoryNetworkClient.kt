/*
 * Runs one NetworkRequest through an HttpClient as a suspending call and passes the converted
 * response to a caller block.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

data class CallFactoryNetworkClient(
    val callFactory: HttpClient,
) {
    companion object {
        @JvmStatic
        suspend fun <T> executeCall(
            callFactory: HttpClient,
            request: NetworkRequest,
            block: suspend (NetworkResponse) -> T,
        ): T {
            val httpRequest = toHttpRequest(request)
            val call = HttpCall(callFactory, httpRequest)
            // Bridges the callback-based enqueue to suspension; cancelling the coroutine cancels
            // the HTTP call.
            val response = suspendCancellableCoroutine<HttpResponse> { continuation ->
                continuation.invokeOnCancellation { call.cancel() }
                call.enqueue(ResumeCallback(continuation))
            }
            // use closes the response once block returns or throws, so block must finish reading
            // the body first.
            response.use { return block(toNetworkResponse(it)) }
        }
    }
}
