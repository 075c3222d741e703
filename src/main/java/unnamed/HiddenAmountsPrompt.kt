/*
 * Decides, for one account, whether a prompt tied to the "amounts_hidden_prompt" key applies.
 * shouldShowPrompt may gate on the relay client and then runs setup for that key, while
 * isPromptNeeded walks a chain of checks where the first failing one, or any non-cancellation
 * exception, yields false.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

class HiddenAmountsPrompt(
    val amountsRepository: UserOnlyEventsRepository,
    val checkPromptShownAsync: EventRepositoryAsync,
    val preferences: WalletSetupRepository,
    val relayClient: RelayStatusUpdater,
    val accountId: String
) {
    suspend fun shouldShowPrompt(checkTipThreshold: Boolean): Boolean {
        if (checkTipThreshold) {
            val eligibleForTip = relayClient.checkEnabled(active = true)
            if (!eligibleForTip) return false
        }
        try {
            // A failed setup is swallowed so the method still returns true; cancellation is
            // rethrown so coroutine cancellation still propagates.
            preferences.runSetup(accountKey = accountId, key = "amounts_hidden_prompt")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
        }
        return true
    }

    suspend fun isPromptNeeded(): Boolean {
        return try {
            val hiddenPreferences = amountsRepository.watcherFlow.first() ?: return false
            if (hiddenPreferences.amountsHidden) {
                return false
            }
            if (preferences.newWalletFlow(accountKey = accountId, key = "amounts_hidden_prompt").first()) {
                return false
            }
            // A null or non-CachedEventResult cached entry ends the check with false.
            val promptShown = (checkPromptShownAsync as NostrTipService).getCachedEvent(accountId, 0L) as? CachedEventResult
            if (promptShown == null) {
                return false
            }
            if (promptShown.isHandled) {
                return false
            }
            val promptFlow = relayClient.isVersionSupported(hiddenPreferences)
            // Only an explicit true counts; a null answer yields false.
            promptFlow == true
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            false
        }
    }

    companion object
}
