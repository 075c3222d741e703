/*
 * R8's rl3 holder as the start's loop calls it: the Tor status row's button labels, the clipboard
 * copy a Lightning invoice falls back to when no wallet takes it, and foundation's smart-selection
 * flag the text field reads.
 */
@file:Suppress("ClassName", "UNCHECKED_CAST")

package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.ComposeFoundationFlags
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.melneno.app.R

object rl3 {
    private val torDetailsLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.tor_details)) }

    /** The Tor row's retry button label (tor_retry). */
    @JvmField
    val P: Function3<RowScope, Composer, Int, Unit> = UiComposables.bannerRetryLabel.asFunction<Function3<RowScope, Composer, Int, Unit>>()

    /** The Tor row's details button label (tor_details). */
    @JvmField
    val Q: Function3<RowScope, Composer, Int, Unit> = torDetailsLabel.asFunction<Function3<RowScope, Composer, Int, Unit>>()

    /**
     * Puts [text] on the clipboard under [label] and shows [toast] (the invoice copy when no app
     * handles a lightning: link).
     */
    @JvmStatic
    fun k(context: Context, text: String, toast: String, label: String) {
        context.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText(label, text))
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show()
    }

    /**
     * ComposeFoundationFlags.isSmartSelectionEnabled as it stood when this holder loaded (the app
     * never changes the flag).
     */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmField
    val r0: Boolean = ComposeFoundationFlags.isSmartSelectionEnabled
}
