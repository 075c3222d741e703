package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.melneno.stubs.relay.LoopbackRelay
import java.io.File
import java.nio.file.Files
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl

/**
 * Job 6: onboarding finishes on the follow step; the new account logs in with its setup pending,
 * and once its session runs the setup goes out to the loopback relay (profile, relay list, DM
 * relays, follow list) and is no longer pending.
 */
class OnboardingSetupTest {
    @Test
    fun newAccountsPendingSetupIsPublishedAndCleared() = runBlocking {
        val relay = LoopbackRelay().start()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val dir = Files.createTempDirectory("onboarding").toFile()
        val prefs = SessionPrefs(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "login.preferences_pb") })
        var manager: RelayManager? = null
        var pubkey = ""
        var completed = false
        try {
            // The login SessionManager.startLocalSession makes: the account is saved with its
            // pending setup, then its session starts on the configured relays.
            val setupManager = SetupManager { input, setup ->
                val signer = LocalSigner(input.nsec)
                pubkey = signer.pubkey
                prefs.saveLocal(pubkey, setup)
                val engine = RelayManager(ClientBuilder().signer(NostrSigner.keys(Keys.parse(input.nsec))).build(), null,
                    scope, null, ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
                manager = engine
                engine.addRelays(listOf(RelayUrl.parse(relay.url)))
                engine.start()
                val publisher = NostrEventPublisher(engine, listOf(relay.url), { false }, { 0 })
                completed = PendingSetupPublisher(NostrService(engine), FollowSync(engine, signer), publisher, prefs, pubkey)
                    .completePendingSetup()
            }
            // The relays stored in the settings, which a session starts on, begin the new relay list.
            val settings = AccountSettingsStore(SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "default.preferences_pb") }),
                AccountFactory { id, _ -> SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "a-$id.preferences_pb") }) }) {}
            settings.setActiveAccount(null)
            NostrStorage(settings).saveRelays(listOf(relay.url))
            val viewModel = OnboardingViewModel(setupManager, StoredRelaySource(NostrStorage(settings)), listOf(relay.url))
            // The screens move the steps forward; here the state is set to the follow step with a name.
            @Suppress("UNCHECKED_CAST")
            val state = OnboardingViewModel::class.java.getDeclaredField("state")
                .apply { isAccessible = true }.get(viewModel) as MutableStateFlow<CreateAccountState>
            state.value = CreateAccountState.copyWith(state.value, CreateAccountStep.FOLLOW, false, "  Alice  ", null, false, false, null, 8 or 32 or 64 or 128 or 256)

            viewModel.completeSetup()

            val done = viewModel.stateFlow.value
            assertNull(done.error)
            assertFalse(done.busy)
            assertEquals(true, completed)
            val events = relay.events().filter { it.author().toHex() == pubkey }
            fun tags(kind: Int) = events.single { it.kind().asU16().toInt() == kind }.tags().toVec().map { it.asVec() }
            assertEquals("{\"name\":\"Alice\"}", events.single { it.kind().asU16().toInt() == 0 }.content())
            assertEquals(listOf(listOf("r", relay.url)), tags(10002))
            assertEquals(listOf(listOf("relay", relay.url)), tags(10050))
            assertEquals(Contributors.contributors.map { listOf("p", it.pubkey) }, tags(3))
            assertNull(prefs.loadPendingSetup(pubkey))
        } finally {
            manager?.close()
            relay.stop()
            dir.deleteRecursively()
        }
    }

    /** Back from a later step goes one step toward the first; on the first it asks once, then leaves. */
    @Test
    fun backStepsTowardTheFirstAndAsksBeforeLeaving() {
        val viewModel = OnboardingViewModel(SetupManager { _, _ -> }, InboxRelaySource { emptyList() }, emptyList())
        @Suppress("UNCHECKED_CAST")
        val state = OnboardingViewModel::class.java.getDeclaredField("state")
            .apply { isAccessible = true }.get(viewModel) as MutableStateFlow<CreateAccountState>
        state.value = state.value.copy(step = CreateAccountStep.FOLLOW)

        assertEquals(true, viewModel.advance())
        assertEquals(CreateAccountStep.NAME, viewModel.stateFlow.value.step)
        assertEquals(true, viewModel.advance())
        assertEquals(true, viewModel.advance())
        assertEquals(CreateAccountStep.WELCOME, viewModel.stateFlow.value.step)
        assertFalse(viewModel.stateFlow.value.confirmCancel)
        assertEquals(true, viewModel.advance())
        assertEquals(true, viewModel.stateFlow.value.confirmCancel)
        assertFalse(viewModel.advance())
    }
}
