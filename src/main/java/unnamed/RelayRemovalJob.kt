/*
 * Removes the account's hex public key from the session's relay client, which must be a
 * RelayRegistryImpl.
 */
package unnamed

class RelayRemovalJob(
        private val session: SessionManager,
        private val account: NostrSignerAccount,
) {
    suspend operator fun invoke() {
                val relayClient = session.relayClient
                (relayClient as RelayRegistryImpl).remove(account.publicKeyHex)
            }
}
