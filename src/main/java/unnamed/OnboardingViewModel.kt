/*
 * Holds onboarding state for a freshly generated Nostr key pair and turns that state into a setup
 * request. The bech32 forms of the keys seed the initial state. advance moves between steps, and
 * completeSetup, allowed only on Follow, builds a PendingSetup from the trimmed username, the
 * fetched inbox relays, the configured relays and the recommended follows that were not excluded.
 */
package unnamed

import com.melneno.app.R
import com.melneno.app.session.PendingSetup
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import rust.nostr.sdk.Keys
import unnamed.CreateAccountState as OnboardingState
import unnamed.CreateAccountStep as OnboardingStep
import unnamed.InboxRelaySource as RelayFetcher
import unnamed.StringResource as UiText

class OnboardingViewModel(
    private val setupManager: SetupManager,
    private val relayFetcher: RelayFetcher,
    private val relays: List<String>,
) {
    /**
     * Generated once at construction, so every call of completeSetup hands the same keys to
     * setupManager.
     */
    private val keyPair =
        Keys.generate().let { keys ->
            GeneratedKeys(
                nsec = keys.secretKey().toHex(),
                nsecBech32 = keys.secretKey().toBech32(),
                npub = keys.publicKey().toBech32(),
                publicKeyHex = keys.publicKey().toHex(),
            )
        }

    private val state =
        MutableStateFlow(
            OnboardingState(
                OnboardingStep.WELCOME,
                keyPair.nsecBech32,
                keyPair.npub,
                false,
                "",
                emptySet<String>(),
                false,
                false,
                null,
            ),
        )
    val stateFlow = state.asStateFlow()

    /**
     * Returns false only on Welcome when the nsec is already shown. Otherwise it reveals the nsec
     * on Welcome, or moves one step back toward Welcome (Follow to Name to Backup to Welcome) and
     * clears any error.
     */
    fun advance(): Boolean {
        val current = state.value
        when (current.step) {
            OnboardingStep.WELCOME -> {
                if (current.isNsecVisible) return false
                state.update { it.copy(isNsecVisible = true) }
            }
            OnboardingStep.BACKUP -> {
                state.update { it.copy(step = OnboardingStep.WELCOME, error = null) }
            }
            OnboardingStep.NAME -> {
                state.update { it.copy(step = OnboardingStep.BACKUP, error = null) }
            }
            OnboardingStep.FOLLOW -> {
                state.update { it.copy(step = OnboardingStep.NAME, error = null) }
            }
        }
        return true
    }

    fun clearError() {
        state.update { it.copy(isNsecVisible = false) }
    }

    /**
     * Moves one step forward (Welcome to Backup to Name to Follow) when the current step allows it
     * (CreateAccountState.canProceed: the key written down, a name of 1 to 64 characters); false
     * otherwise, and always on Follow, which ends in completeSetup.
     */
    fun next(): Boolean {
        val current = state.value
        if (!current.canProceed()) return false
        val step = when (current.step) {
            OnboardingStep.WELCOME -> OnboardingStep.BACKUP
            OnboardingStep.BACKUP -> OnboardingStep.NAME
            OnboardingStep.NAME -> OnboardingStep.FOLLOW
            OnboardingStep.FOLLOW -> return false
        }
        state.update { it.copy(step = step, isNsecVisible = false, error = null) }
        return true
    }

    /** Whether the user confirmed having written the secret key down (the Backup step's check). */
    fun setSaved(saved: Boolean) {
        state.update { OnboardingState(it.step, it.key, it.npub, saved, it.name, it.unticked, it.confirmCancel, it.busy, it.error) }
    }

    fun setName(name: String) {
        state.update { OnboardingState(it.step, it.key, it.npub, it.saved, name, it.unticked, it.confirmCancel, it.busy, null) }
    }

    /** Ticks or unticks a recommended follow. */
    fun toggleFollow(pubkey: String) {
        state.update {
            val unticked = if (pubkey in it.unticked) it.unticked - pubkey else it.unticked + pubkey
            OnboardingState(it.step, it.key, it.npub, it.saved, it.name, unticked, it.confirmCancel, it.busy, it.error)
        }
    }

    suspend fun completeSetup() {
        val current = state.value
        // Stops a second save while one is running, and stops any save before the Follow step.
        if (current.isSaving || current.step != OnboardingStep.FOLLOW) return

        state.update { it.copy(isSaving = true, error = null) }

        try {
            // Example: with three contributors and one of them in excludedFollows, two pubkeys
            // remain. An empty list also sets the last PendingSetup flag to true.
            val recommended = Contributors.contributors.map { it.pubkey }.filter { it !in current.excludedFollows }
            val processedUsername = current.username.trim()
            val inboxRelays = relayFetcher()

            val pendingSetup =
                PendingSetup(
                    processedUsername,
                    inboxRelays,
                    relays,
                    recommended,
                    false,
                    false,
                    false,
                    recommended.isEmpty(),
                )

            setupManager.startSetup(keyPair, pendingSetup)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            state.update { it.copy(error = UiText(R.string.login_error_failed, arrayOf<Any>().toList())) }
        } finally {
            // Runs after success, failure and cancellation alike, so isSaving never stays true.
            state.update { it.copy(isSaving = false) }
        }
    }

    companion object
}
