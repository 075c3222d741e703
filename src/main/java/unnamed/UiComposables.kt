package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melneno.app.R

/**
 * The Tor UI's fixed pieces (TorUiKt's composable singletons): the banner's shape, the buttons'
 * labels and the two dialogs' titles (which the decompiled calls name confirmDialogIcon and
 * progressDialogIcon, though AlertDialog takes them as titles: see fc2).
 */
object UiComposables {
    @JvmField
    val bannerShape: Shape = RoundedCornerShape(12.dp)

    @JvmField
    val bannerRetryLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.tor_retry)) }

    @JvmField
    val sheetRetryLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.tor_retry)) }

    @JvmField
    val loginRetryLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.tor_retry)) }

    @JvmField
    val sheetTurnOffLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.tor_turn_off)) }

    @JvmField
    val sheetTurnOffOutlinedLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.tor_turn_off)) }

    /** The confirm dialog's confirm label (DialogButtonContent kind 3). */
    @JvmField
    val dialogContinueLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.tor_dialog_continue)) }

    /** The progress dialog's confirm label (DialogButtonContent kind 5). */
    @JvmField
    val dialogOkLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.tor_dialog_ok)) }

    /** Both dialogs' dismiss label (DialogButtonContent kinds 4 and 6). */
    @JvmField
    val dialogCancelLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_cancel)) }

    /** The confirm dialog's title. */
    @JvmField
    val confirmDialogIcon: @Composable () -> Unit = { Text(stringResource(R.string.tor_dialog_title)) }

    /** The progress dialog's title. */
    @JvmField
    val progressDialogIcon: @Composable () -> Unit = { Text(stringResource(R.string.tor_banner_connecting)) }
}
