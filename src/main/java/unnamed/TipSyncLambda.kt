/*
 * Runs one sync call chosen by the variant byte: a list fetch with the flag false or true, an
 * event fetch, or a tab write.
 */
package unnamed

class TipSyncLambda(
    val service: SyncServices,
    val input: ListRequest,
    val variant: Byte,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // Any variant other than 0, 1 or 2, including negative bytes, ends in the tab write.
        return when (variant.toInt()) {
            0 -> (service.listRepository as DefaultListRepository).getList(input, false)
            1 -> (service.listRepository as DefaultListRepository).getList(input, true)
            2 -> (service.listRepository as DefaultListRepository).fetchEventFor(input)
            else -> (service.feedTabsSync as DefaultFeedTabsSync).writeTabs(
                TabsUpdateLambda(ListRequestLambda(input, 0.toByte()), 5.toByte())
            )
        }
    }
}
