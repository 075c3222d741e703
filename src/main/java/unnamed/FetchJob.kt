/*
 * Runs one FollowListLoader step chosen by mode: 0 runs primaryFilter and returns Unit, 1 returns
 * the following ids as a set, and any other mode returns secondaryFilter's result.
 */
package unnamed

class FetchJob(
    val loader: FollowListLoader,
    val mode: Byte,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return when (mode.toInt()) {
            0 -> {
                loader.primaryFilter()
                Unit
            }
            1 -> loader.repository.loadFollowingIds().toSet()
            else -> loader.secondaryFilter()
        }
    }
}
