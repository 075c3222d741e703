/*
 * When invoked, runs an EventFetchLoader for this controller and status through runSafely.
 */
package unnamed

internal class RelayStarter(
    private val status: Byte,
    private val controller: NoteFeed,
) {
    suspend operator fun invoke() {
        runSafely(
            EventFetchLoader(
                controller,
                null,
                status,
            ),
        )
    }
}
