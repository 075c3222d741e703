/*
 * MainNavGraph's "show-key" entry (KeyWriteAction 1, NavigationAction 0 and 6): the account's keys
 * as ComposeBlockLambda kind 6 draws them (the nsec shown and copied, the secret revealed, the
 * npub) over the key state read from the session's signer, and below them the password backup of
 * the key (EncryptionViewModel): the password twice (NetworkActionDispatcher cases 0 and 1), then
 * the ncryptsec. An account whose key is held by the signer app has no key here: nothing is shown.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.melneno.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rust.nostr.sdk.Keys

/** The show-key screen's state while the keys are being read, or when the account has none here. */
object KeyLoading : KeyState

/** The keys of [signer] when it holds them: the nsec, the secret key in hex and the npub. */
fun keysOf(signer: SessionSigner): KeyState {
    val local = signer as? LocalSigner ?: return KeyLoading
    return Keys.parse(local.nsec).use { keys ->
        KeyStateImpl(KeyInfo(local.nsec, keys.secretKey().toHex(), keys.publicKey().toBech32()))
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowKeyRoute(session: Settings2, navController: NavController) {
    val context = LocalContext.current
    val keyState = produceState<KeyState>(KeyLoading, session) {
        value = withContext(Dispatchers.Default) { keysOf(session.session.signer) }
    }
    val copiedAt = remember { mutableStateOf<Long?>(null) }
    val showSecret = remember { mutableStateOf(false) }
    val keys = remember(keyState, context) { ComposeBlockLambda(keyState, context, copiedAt, showSecret, 6.toByte()) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_show_key)) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }, modifier = Modifier.testTag("show-key-back")) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
                    }
                },
            )
        },
        bottomBar = { (keyState.value as? KeyStateImpl)?.let { PasswordBackup(it.keys.nsec) } },
    ) { padding ->
        rememberComposableLambda(SHOW_KEY_KEY, true, keys).invoke(padding, currentComposer, 0)
    }
}

/**
 * The key's password backup (also the create-account overlay's optional backup step): the
 * password and its repetition, the encrypt button, then the ncryptsec; [onDone] runs once it is made.
 */
@Composable
fun PasswordBackup(nsec: String, onDone: () -> Unit = {}) {
    val model = remember(nsec) { EncryptionViewModel(nsec) }
    val setPassphrase = remember(model) {
        NetworkActionDispatcher(1, model, EncryptionViewModel::class.java, "setPassphrase", "setPassphrase(Ljava/lang/String;)V", 0, 0.toByte())
    }
    val setConfirmation = remember(model) {
        NetworkActionDispatcher(1, model, EncryptionViewModel::class.java, "setConfirmation", "setConfirmation(Ljava/lang/String;)V", 0, 1.toByte())
    }
    val state = model.stateFlow.collectAsState().value
    LaunchedEffect(state.status) { if (state.status == EncryptionStatus.Done) onDone() }
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        OutlinedTextField(
            state.passphrase, { setPassphrase.invoke(it) }, Modifier.fillMaxWidth().testTag("show-key-backup-password"),
            label = { Text(stringResource(R.string.backup_password_label)) },
            visualTransformation = PasswordVisualTransformation(), singleLine = true,
        )
        OutlinedTextField(
            state.confirmation, { setConfirmation.invoke(it) }, Modifier.fillMaxWidth().testTag("show-key-backup-confirm"),
            label = { Text(stringResource(R.string.backup_password_repeat)) },
            visualTransformation = PasswordVisualTransformation(), singleLine = true,
            // A repetition that differs from the password is marked, so the disabled button says why.
            isError = state.confirmation.isNotEmpty() && state.confirmation != state.passphrase,
        )
        Button({ scope.launch { model.runEncryption() } }, Modifier.fillMaxWidth().testTag("show-key-backup"), enabled = state.canSubmit()) {
            Text(stringResource(R.string.backup_password_button))
        }
        when (state.status) {
            EncryptionStatus.Done -> SelectionContainer {
                Text(state.resultKey.orEmpty(), Modifier.testTag("show-key-ncryptsec"), fontFamily = FontFamily.Monospace)
            }
            EncryptionStatus.Failed -> Text(stringResource(R.string.login_error_failed), color = MaterialTheme.colorScheme.error)
            else -> Unit
        }
    }
}

private const val SHOW_KEY_KEY = 0x5e0e4e7
