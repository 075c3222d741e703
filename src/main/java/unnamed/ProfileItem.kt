/*
 * One row of the accounts page, as ProfileListBuilder builds it from a saved account: its hex
 * pubkey, profile name and picture, the shortened npub shown when there is no name, whether it is
 * the account in use, whether the check for it passed, and whether its key is in a signer app.
 */
package unnamed

data class ProfileItem(
    val pubkey: String,
    val name: String?,
    val picture: String?,
    val npub: String,
    val isSelf: Boolean,
    val hasSavedKey: Boolean,
    val isAmber: Boolean,
)
