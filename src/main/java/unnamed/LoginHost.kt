/*
 * The logged-out home of the shell (AppUtils.ThreadScreen shows it while no account is logged
 * in): d70.e hosts the login screen, xv.c (CreateAccountOverlay) lays the create-account steps over it. Each runs with the
 * composer the Java caller holds; their view models come from the activity's factory.
 */
@file:Suppress("ClassName")

package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.activity.compose.BackHandler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melneno.app.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
private fun compose(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

/** The login host; the unfollow confirmation's button label. */
object d70 {
    /**
     * A composable over a relay list and a snackbar host that the first commit doesn't hold; only
     * ComposeLambda2 kind 24, its restart lambda, names it, and no creator selects that kind.
     */
    @JvmStatic
    fun c(relays: RelayList, snackbars: androidx.compose.material3.SnackbarHostState, composer: androidx.compose.runtime.Composer, changed: Int): Unit =
        throw IllegalStateException("d70.c (relay list composable): not in the first commit; only ComposeLambda2 kind 24, which no creator selects, names it")

    /** The confirm label of the unfollow dialog ("Unfollow"; ScreenContentLambda case 21). */
    @JvmField val f: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.profile_unfollow_confirm)) }

    /**
     * The login screen filling [modifier]: the key and password fields keep their text across
     * configuration changes, the password field shows for an ncryptsec key, and the screen reads
     * the login holder's state. [onCreateAccount] opens the create-account steps, [onAccounts] (null
     * without other saved accounts) the account switcher; a [compact] screen drops both and offers
     * [onBack] instead. Bit 1 of [defaults] leaves [modifier] out, bit 2 [compact], bit 3 [onBack].
     */
    @JvmStatic
    fun e(
        onCreateAccount: Function0<*>, modifier: Modifier?, compact: Boolean, onBack: Function0<*>?, onAccounts: Function0<*>?,
        composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        val viewModel: AccountViewModel = viewModel()
        val login by AccountLogins.state(viewModel).collectAsState()
        val uiState = remember { mutableStateOf(LoginUiState.of(login)) }
        val current = LoginUiState.of(login)
        SideEffect { uiState.value = current }
        val secret = rememberSaveable { mutableStateOf("") }
        val password = rememberSaveable { mutableStateOf("") }
        val showPassword = secret.value.trim().startsWith("ncryptsec", ignoreCase = true)
        val isCompact = defaults and 4 == 0 && compact
        val back = if (defaults and 8 != 0) null else onBack
        BoxWithConstraints(
            (if (defaults and 2 != 0 || modifier == null) Modifier else modifier).fillMaxSize().testTag("login"),
        ) {
            val content = remember(viewModel, isCompact, back, onAccounts, showPassword, onCreateAccount) {
                LoginContent(isCompact, back, onAccounts, viewModel, showPassword, onCreateAccount, uiState, secret, password)
            }
            content.invoke(LoginScope(this, LocalDensity.current), currentComposer, 0)
        }
    }
}

/**
 * The create-account steps' view model: the onboarding of a freshly generated key pair, whose
 * setup logs the new account in (SessionManager.loginWithNsec with the pending setup, published
 * once the account's session runs) with the relays stored in the settings.
 */
class CreateAccountViewModel(sessions: SessionManager, storage: NostrStorage) : ViewModel() {
    /** The stored relays, filled once read; the setup reads the list when it runs. */
    private val relays = java.util.Collections.synchronizedList(ArrayList<String>())

    @JvmField val onboarding = OnboardingViewModel(
        SetupManager { input, setup -> sessions.loginWithNsec(input, setup) },
        StoredRelaySource(storage),
        relays,
    )

    val state: StateFlow<CreateAccountState> get() = onboarding.stateFlow

    fun finish() {
        viewModelScope.launch { onboarding.completeSetup() }
    }

    init {
        viewModelScope.launch { relays.addAll(storage.relays().first()) }
    }
}

/** The create-account overlay; xv.c hands the Java callers' call here. */
internal object CreateAccountOverlay {
    /**
     * The create-account steps over the login: the new public key, the secret key to write down,
     * (copying it counts as written down), the name, and the recommended follows, which end in the
 * setup. Back moves one step back; on
     * the first step it asks whether to stop, and [onClose] closes the overlay. Bit 1 of [defaults]
     * leaves [modifier] out.
     */
    @JvmStatic
    fun c(onClose: Function0<*>, modifier: Modifier?, unused: Boolean, composer: Composer, changed: Int, defaults: Int) = compose(composer) {
        val viewModel: CreateAccountViewModel = viewModel()
        val state by viewModel.state.collectAsState()
        val onboarding = viewModel.onboarding
        BackHandler {
            if (!onboarding.advance()) onClose.invoke()
        }
        Surface((if (defaults and 2 != 0 || modifier == null) Modifier else modifier).fillMaxSize().testTag("create-account")) {
            Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text(stringResource(R.string.create_title), style = MaterialTheme.typography.headlineSmall)
                CreateAccountStepContent(state, onboarding)
                state.error?.let { error ->
                    val text = (error as? StringResource)?.let { stringResource(it.id, *it.args.map { arg -> arg ?: "" }.toTypedArray()) }
                    if (text != null) Text(text, color = MaterialTheme.colorScheme.error)
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    if (state.step == CreateAccountStep.FOLLOW) {
                        Button(onClick = { viewModel.finish() }, enabled = !state.busy, modifier = Modifier.testTag("create-finish")) {
                            Text(stringResource(R.string.discover_follow_all))
                        }
                    } else {
                        Button(onClick = { onboarding.next() }, enabled = state.canProceed(), modifier = Modifier.testTag("create-next")) {
                            Text(stringResource(R.string.create_next))
                        }
                    }
                }
            }
        }
        if (state.confirmCancel) {
            AlertDialog(
                onDismissRequest = { onboarding.clearError() },
                text = { Text(stringResource(R.string.create_cancel_text)) },
                confirmButton = { TextButton(onClick = { onboarding.clearError() }) { Text(stringResource(R.string.create_cancel_no)) } },
                dismissButton = { TextButton(onClick = { onClose.invoke() }) { Text(stringResource(R.string.action_cancel)) } },
            )
        }
    }

    @Composable
    private fun CreateAccountStepContent(state: CreateAccountState, onboarding: OnboardingViewModel) {
        val context = LocalContext.current
        when (state.step) {
            CreateAccountStep.WELCOME -> {
                Text(stringResource(R.string.create_welcome_text))
                Text(stringResource(R.string.create_npub_label), style = MaterialTheme.typography.labelMedium)
                Text(state.npub, modifier = Modifier.testTag("create-npub"))
            }
            CreateAccountStep.BACKUP -> {
                Text(stringResource(R.string.create_backup_warning))
                Text(state.key, modifier = Modifier.testTag("create-nsec"))
                val copied = remember { mutableStateOf(false) }
                TextButton(onClick = {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    clipboard?.setPrimaryClip(ClipData.newPlainText("nsec", state.key))
                    copied.value = true
                    onboarding.setSaved(true)
                }) {
                    Text(stringResource(if (copied.value) R.string.create_copied else R.string.create_copy))
                }
                // The optional password backup: an ncryptsec of the new key counts as saved too.
                val backup = remember { mutableStateOf(false) }
                if (backup.value) {
                    PasswordBackup(state.key) { onboarding.setSaved(true) }
                } else {
                    TextButton(onClick = { backup.value = true }, modifier = Modifier.testTag("create-backup-password")) {
                        Text(stringResource(R.string.backup_password_button))
                    }
                }
            }
            CreateAccountStep.NAME -> {
                OutlinedTextField(
                    value = state.name,
                    onValueChange = { onboarding.setName(it) },
                    label = { Text(stringResource(R.string.create_name_label)) },
                    supportingText = {
                        Text(stringResource(if (state.name.trim().length > 64) R.string.create_name_too_long else R.string.create_name_hint))
                    },
                    isError = state.name.trim().length > 64,
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().testTag("create-name"),
                )
            }
            CreateAccountStep.FOLLOW -> {
                Text(stringResource(R.string.discover_title), style = MaterialTheme.typography.titleMedium)
                Contributors.contributors.forEach { contributor ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(
                            checked = contributor.pubkey !in state.unticked,
                            onCheckedChange = { onboarding.toggleFollow(contributor.pubkey) },
                        )
                        Text(contributor.pubkey.take(8) + "\u2026" + contributor.pubkey.takeLast(4))
                    }
                }
            }
        }
    }
}
