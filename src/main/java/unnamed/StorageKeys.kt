/*
 * The form a pubkey takes inside storage entry names ("nsec." and "monero.view_key." entries of the
 * login's key storage): the hex key, trimmed and in lower case, so that one account always maps
 * to the same entries however its pubkey was written.
 */
package unnamed

import java.util.Locale

object StorageKeys {
    @JvmStatic
    fun forPubkey(pubkey: String): String = pubkey.trim().lowercase(Locale.ROOT)
}
