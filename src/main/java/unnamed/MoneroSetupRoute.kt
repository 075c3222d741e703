/*
 * MainNavGraph's "monero-setup?intro=&upgrade=" entry: the Monero wallet setup of the session's
 * account. The setup's view model (SetupViewModel, over the account's watcher setup) is made from
 * the graph's bindings per account; the screen is the tree's parts arranged in a column: the bar
 * (SetupScreenLambda case 0, with ScreenPartLambdas kind 17's title and the back action) and the
 * step under it (ScreenLambda tag 5, which picks yi5's step composable by the step's class). Tag 5
 * reads the setup as steps (f66) where the view model publishes its phases (ViewState), so the
 * step is the phase shown as tag 5 reads it. The setup announces the pay-to address through the
 * account's engine (signed with its key, sent to its relays); a new wallet's view key is then kept
 * in the device keychain.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melneno.app.MelnenoApp
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient

@Composable
fun MoneroSetupRoute(session: Settings2, intro: Boolean, upgrade: Boolean, onBack: () -> Unit) {
    val app = LocalContext.current.applicationContext as MelnenoApp
    val model = viewModel(key = "monero-setup:" + session.accountId) { newSetup(app, session, intro) }
    val state = remember(model) { mutableStateOf(model.stateFlow.value) }
    val step = remember(model) { mutableStateOf(setupStep(model, model.stateFlow.value)) }
    LaunchedEffect(model) {
        model.stateFlow.collect {
            state.value = it
            step.value = setupStep(model, it)
        }
    }
    LaunchedEffect(model, upgrade) { if (upgrade) model.upgrade() }
    Column(Modifier.fillMaxSize()) {
        SetupScreenLambda(state, true, onBack).invoke(currentComposer, 0)
        ScreenLambda(model, step, 5.toByte()).invoke(PaddingValues(0.dp), currentComposer, 0)
    }
}

/** The phase [state] shows, as the step ScreenLambda tag 5 draws. */
private fun setupStep(model: SetupViewModel, state: ViewState): f66 {
    val phase = state.phase
    val step: TipSetupStep = when (phase) {
        is LookupState -> r66(phase.url)
        is PersonalState -> m66(phase.input, phase.relay, phase.loading)
        is ScanConfig -> n66((model.scanJob as? PersonalState)?.input ?: "", model.replacePayto)
        is ExistingKey -> j66(phase.address)
        is SetupPhases.AddressEntry -> g66(phase.address)
        is StateParam -> if (phase.active) o66.a else k66(phase.address)
        SetupPhases.IdleStatus.INSTANCE -> o66.a
        SetupPhases.SeedWords.INSTANCE -> p66(model.relays)
        is SetupPhases.ViewKeyState -> q66(phase.positions.map { it as Int }, phase.wrong)
        else -> k66(model.pendingAddress ?: "")
    }
    return f66(step, state.status as? qb7, state.isBusy || (phase as? LookupState)?.loading == true, state.notice as? String, !state.isNetworkClaimed)
}

/** The account's setup: its watcher setup over the account's tip settings and the device keychain. */
private fun newSetup(app: MelnenoApp, session: Settings2, intro: Boolean): SetupViewModel {
    val graph = app.generatedComponent() as AppComponent
    val stores = graph.accountSettingsStoreProvider.get() as AccountSettingsStore
    val tips = TipRepository(stores.accountDataStore(session.accountId))
    val settings = graph.settingsRepositoryProvider.get() as SettingsRepository
    val keychain = graph.keyValueStoreProvider.get() as KeyValueStore
    val http = graph.httpClientProvider.get() as OkHttpClient
    val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO)
    val watcher = WatcherSetupViewModel(false, NetworkService(http, tips), WalletClient(tips), settings, keychain, {}, scope, "", {})
    val engine = session.session.engine
    return SetupViewModel(Network2.MAINNET, watcher, { false }, null, false, { engine.publish(it).hasSuccessRelays() }, tips::saveSettings,
        { key -> keychain.putString(ViewKeyPublisher.VIEW_KEY, key.joinToString("") { "%02x".format(it) }) }).also {
        it.stateFlow.value.phase.intro = intro
        // The watcher's lookups end with the setup.
        it.addCloseable { scope.cancel() }
    }
}
