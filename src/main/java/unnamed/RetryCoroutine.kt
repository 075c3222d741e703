/*
 * Wraps the client, urls, byte-narrowed timeout and mode in a RetryAttempt and passes it to
 * Retry.tryInvoke.
 */
package unnamed

private class RetryCoroutine(private val client: FeedFetcher, private val urls: List<String>, timeout: Int, private val mode: Byte) {
    private val timeout: Byte = timeout.toByte()

    suspend operator fun invoke() {
        Retry.tryInvoke(RetryAttempt(client, urls, timeout, null, mode))
    }
}
