/*
 * The list-edit route with its optional address and add arguments (moved here from
 * SettingsStore's companion, whose other members are settings code).
 */
package unnamed

import android.net.Uri
import com.melneno.nostr.model.ListAddress as Address

object ListEditRoute {
        @JvmStatic
        fun buildListEditUri(address: Address?, add: String?, flags: Int): String {
            val selectedAddress = if ((flags and 1) != 0) null else address
            val addition = if ((flags and 2) != 0) null else add
            val params = listOfNotNull(
                selectedAddress?.let { "address=" + Uri.encode(it.toString()) },
                addition?.let { "add=" + it }
            )
            return if (params.isEmpty()) "list-edit" else "list-edit?" + params.joinToString("&")
        }
}
