/*
 * Runs one account operation on the owner as a suspend lambda chosen by index; any index other
 * than 0 to 3 resets the account.
 */
package unnamed

class StateSyncLambda(
    private val owner: SessionController,
    private val index: Byte,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (index) {
        0.toByte() -> owner.cache.load(owner.account.id)
        1.toByte() -> owner.store.refresh(owner.account)
        2.toByte() -> (owner.store as AccountStoreImpl).sync(owner.account, false)
        3.toByte() -> owner.store.refresh(owner.account)
        else -> (owner.store as AccountStoreImpl).reset(owner.account)
    }
}
