/*
 * R8's merged holder PubkeyFormatter: small members of several app files that R8 moved into one
 * class. D is the account-key normalisation AccountSettingsStore uses (ComposeUtils2's
 * findAccountSettings looks an account up under it); g is the content of the invoice card's open
 * button ("Open in wallet", ComposeUtils2.renderInvoiceCard); identityHex is the hexadecimal
 * identity hash a node's toString shows (JobHandleNode).
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.melneno.app.R

object PubkeyFormatter {
    /** The one string object AccountSettingsStore knows an account id by (accountKey). */
    @JvmStatic
    fun D(accountOrPubkey: String): String = accountKey(accountOrPubkey)

    /** The open button's label on a Lightning invoice card. */
    @JvmField
    val g: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.invoice_open)) }

    /** The identity hash of [value] in hexadecimal, as kotlinx.coroutines' debug strings show it. */
    @JvmStatic
    fun identityHex(value: Any?): String = Integer.toHexString(System.identityHashCode(value))
}
