/*
 * Turns accounts into ProfileItem rows in list order, calling check once for each account that is
 * not the given self key; because check suspends, the items are built one after another.
 */
package unnamed

import com.melneno.nostr.model.Profile
import unnamed.SessionInfo as Account
import unnamed.SignerType as AccountType
import rust.nostr.sdk.PublicKey

object ProfileListBuilder {

    suspend fun buildProfileItems(
        list: List<Account>,
        selfKey: String,
        check: suspend (Account) -> Boolean
    ): List<ProfileItem> = list.map { n ->

            val hex = n.pubkey

            val hexKey = n.name?.takeIf { it.isNotBlank() }
            val pass  = n.picture?.takeIf { it.isNotBlank() }

            val name = try {
                val pk = PublicKey.parse(hex)
                // Shortens the bech32 key to its first 9 and last 4 characters around an ellipsis,
                // so a 63-character key becomes 14 characters; a key that fails to parse falls
                // back to Profile.abbreviate.
                val bech = pk.toBech32()
                val start = bech.take(9)
                val end = bech.takeLast(4)
                "$start…$end"
            } catch (_: Throwable) {
                Profile.Companion.abbreviate(hex)
            }

            val isSelf = hex == selfKey
            val hasSaved = if (isSelf) false else check(n)
            val amberFlag = n.signerType == AccountType.AMBER

            ProfileItem(
                pubkey = hex,
                name = hexKey,
                picture = pass,
                npub = name,
                isSelf = isSelf,
                hasSavedKey = hasSaved,
                isAmber = amberFlag
            )
        }

}
