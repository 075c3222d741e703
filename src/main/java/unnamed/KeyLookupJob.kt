/*
 * Looks up the view model's profile pubkey on the receiver, which must be a KeyStore: lookup when
 * mode is 0, lookupCached otherwise.
 */
package unnamed

class KeyLookupJob(
        private val request: ProfileFeedViewModel,
        private val mode: Byte,
) {
    suspend operator fun KeyScope.invoke() {
                val pubkey = request.profilePubkey
                val keyStore = this as KeyStore
                if (mode == 0) keyStore.lookup(pubkey) else keyStore.lookupCached(pubkey)
            }
}
