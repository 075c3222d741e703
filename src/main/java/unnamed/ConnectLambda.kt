package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.melneno.app.R

/**
 * The progress dialog's text (TorUiKt.TorMessageDialog): tor's bootstrap percentage once it reported
 * one, else that it is connecting. The kind byte (21) is the one its creator passes.
 */
class ConnectLambda(@JvmField val message: Int?, @JvmField val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        runComposable(composer) {
            Text(
                if (message != null) stringResource(R.string.tor_details_progress, message)
                else stringResource(R.string.tor_banner_connecting)
            )
        }
    }
}
