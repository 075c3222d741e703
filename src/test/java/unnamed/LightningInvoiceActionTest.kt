/*
 * Checks LightningInvoiceAction under Robolectric on SDK 35. With mode 0 it copies the invoice
 * text to the clipboard and shows the given toast. With mode 1 it opens a lightning: URI in a
 * wallet and copies the invoice only when no activity can handle that URI.
 */
package unnamed

import android.app.Application
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.melneno.nostr.model.LightningInvoice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class LightningInvoiceActionTest {
    private val app = RuntimeEnvironment.getApplication()
    private val clipboard = app.getSystemService(ClipboardManager::class.java)!!
    /**
     * Only the first argument, the invoice text, is asserted on, in the clipboard and in the
     * wallet URI.
     */
    private val invoice = LightningInvoice("lnbc2500u1pexample", LightningInvoice.Network.MAINNET, 250000000L, 1700000000L, 3600L, "coffee", null)

    /**
     * Reads the text of the first clip item; the !! throws when nothing was copied, which fails
     * the test.
     */
    private fun copied() = clipboard.primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun cardTapCopiesAndOpenFallsBackToCopyWithoutAWallet() {
        LightningInvoiceAction(app, invoice, "Invoice copied", 0).invoke()
        assertEquals("lnbc2500u1pexample", copied())
        assertEquals("Invoice copied", ShadowToast.getTextOfLatestToast())

        // Clearing first ensures the next copy comes from the open path and not from the earlier
        // tap.
        clipboard.clearPrimaryClip()
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // which is what triggers the fallback to copying.
        shadowOf(app).checkActivities(true)
        LightningInvoiceAction(app, invoice, "Invoice copied", 1).invoke()
        assertEquals("lnbc2500u1pexample", copied())
    }

    @Test
    fun openHandsTheInvoiceToAWallet() {
        val wallet = ComponentName("wallet.test", "wallet.test.Pay")
        val pm = shadowOf(app.packageManager)
        pm.addActivityIfNotPresent(wallet)
        // The filter matches ACTION_VIEW with CATEGORY_DEFAULT and the lightning scheme, which an
        // implicit view intent needs in order to resolve.
        pm.addIntentFilterForActivity(wallet, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("lightning") })
        shadowOf(app).checkActivities(true)
        LightningInvoiceAction(app, invoice, "Invoice copied", 1).invoke()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Uri.parse("lightning:lnbc2500u1pexample"), started.data)
        // The action starts the activity from the Application context, outside any task, and that
        // requires FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        // A successful hand-off to a wallet leaves the clipboard untouched.
        assertFalse(clipboard.hasPrimaryClip())
    }
}
