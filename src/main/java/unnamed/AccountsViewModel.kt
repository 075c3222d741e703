/*
 * The account switcher's view model (the sheet ThreadScreen opens from the start when more than
 * one account is saved): the saved accounts, the one logged in, and switching to another, with
 * the outcome of the last switch.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AccountsViewModel(private val sessions: SessionManager) : ViewModel() {
    @JvmField val accounts: StateFlow<List<SessionInfo>> =
        sessions.accounts.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The pubkey of the account logged in, null while nobody is. */
    @JvmField val active: StateFlow<String?> = sessions.state
        .map { (it as? SessionLoggedIn)?.session?.pubkey }
        .stateIn(viewModelScope, SharingStarted.Eagerly, (sessions.state.value as? SessionLoggedIn)?.session?.pubkey)

    private val switching = MutableStateFlow<String?>(null)

    /** The account being switched to, null when no switch runs. */
    @JvmField val switchingTo: StateFlow<String?> = switching.asStateFlow()

    private val result = MutableStateFlow<SwitchResult?>(null)

    /** How the last switch ended, null before the first. */
    @JvmField val lastResult: StateFlow<SwitchResult?> = result.asStateFlow()

    /**
     * Removes the saved account [pubkey] through the account switcher (TranslatorServiceClient):
     * its data and key go; removing the active one moves to another saved account or logs out.
     */
    fun remove(pubkey: String) {
        viewModelScope.launch { (sessions.accountSwitcher as? TranslatorServiceClient)?.removeAccount(pubkey) }
    }

    /** Switches to the saved account [pubkey]; [onDone] runs once it went through. */
    fun switchTo(pubkey: String, onDone: () -> Unit) {
        if (switching.value != null) return
        switching.value = pubkey
        viewModelScope.launch {
            try {
                val outcome = sessions.switchAccount(pubkey)
                result.value = outcome
                if (outcome == Switched) onDone()
            } finally {
                switching.value = null
            }
        }
    }
}
