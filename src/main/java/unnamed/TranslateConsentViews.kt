/*
 * The body of the translate controls' consent prompt (TranslateComposablesKt.ConsentDialog shows
 * it in a BasicAlertDialog): that note text is sent to the translation server, which server, and
 * the reader's choices: consent and translate, cancel, use the on-device translator app instead
 * (when it is ready), or get a newer version of it (when it is too old).
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melneno.app.R

/**
 * [isArticle] tells whether an article's text or a note's is to be sent; the app's texts hold one
 * wording for both, so it only marks the prompt's tag. [provider] is the server's host, shown
 * below the hint when known.
 */
@Composable
fun TranslateConsentCard(
    isArticle: Boolean,
    provider: String?,
    onUseDevice: (() -> Unit)?,
    onTooOld: (() -> Unit)?,
    onDismiss: () -> Unit,
    onConsent: () -> Unit,
) {
    Surface(
        shape = AlertDialogDefaults.shape,
        color = AlertDialogDefaults.containerColor,
        tonalElevation = AlertDialogDefaults.TonalElevation,
        modifier = Modifier.testTag(if (isArticle) "translate-consent-article" else "translate-consent-note"),
    ) {
        Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.translate_action), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.settings_translate_hint), style = MaterialTheme.typography.bodyMedium)
            if (!provider.isNullOrBlank()) {
                Text(provider, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
            }
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp, androidx.compose.ui.Alignment.End), modifier = Modifier.padding(top = 8.dp)) {
                if (onUseDevice != null) {
                    TextButton(onClick = onUseDevice, modifier = Modifier.testTag("translate-consent-device")) {
                        Text(stringResource(R.string.translate_open_device_app))
                    }
                }
                if (onTooOld != null) {
                    TextButton(onClick = onTooOld, modifier = Modifier.testTag("translate-consent-update")) {
                        Text(stringResource(R.string.translate_get_app))
                    }
                }
                TextButton(onClick = onDismiss, modifier = Modifier.testTag("translate-consent-cancel")) {
                    Text(stringResource(R.string.action_cancel))
                }
                TextButton(onClick = onConsent, modifier = Modifier.testTag("translate-consent-accept")) {
                    Text(stringResource(R.string.translate_action))
                }
            }
        }
    }
}
