/*
 * The view models AppUtils.ProfileScreen resolves from the activity (their names are the ones
 * ProfileScreen gives them; they sit in this package because the profile page's repository and
 * view model carry the same names beside them):
 * - ProfileRepository: whether the session's network path is ready (always, without the built-in
 *   Tor; once Tor has bootstrapped, with it), which starts the account's feed reload once Tor is
 *   up for a session opened under Tor.
 * - ProfileViewModel: what the shell shares with every account's screen: the tint icons are drawn
 *   with, the loaded link previews, the poll votes cast from this device, and the link-preview mode.
 * - ProfileHandler: the route a notification asked the shell to open, for the logged-in account.
 */
package unnamed.shell

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Collections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import unnamed.DefaultTint
import unnamed.LinkPreview
import unnamed.NewnymScheduler
import unnamed.SessionLoggedIn
import unnamed.SessionManager
import unnamed.TorState
import unnamed.TorSwitch
import unnamed.c87

class ProfileRepository(torSwitch: TorSwitch, tor: NewnymScheduler) : ViewModel() {
    /** True while sends can go out: Tor is off, or Tor is on and has bootstrapped. */
    @JvmField val active: StateFlow<Boolean> = combine(torSwitch.state, tor.sendState) { torOn, state ->
        !torOn || state == TorState.Ready
    }.stateIn(viewModelScope, SharingStarted.Eagerly, !torSwitch.state.value || tor.sendState.value == TorState.Ready)
}

class ProfileViewModel : ViewModel() {
    /** The tint icons are drawn with; the theme's own until one is set. */
    @JvmField val tint = MutableStateFlow(DefaultTint.THEME)

    /** Link previews loaded in this process, by URL, shared by every account's screen. */
    @JvmField val previews: MutableMap<String, LinkPreview> = Collections.synchronizedMap(LinkedHashMap())

    /** The options this device voted for, by poll note id. */
    @JvmField val votes = MutableStateFlow<Map<String, List<String>>>(emptyMap())

    /** How link previews show: [PreviewMode.a] is the mode note cards read. */
    @JvmField val previewMode = PreviewMode(true)

    fun setTint(tint: DefaultTint) {
        this.tint.value = tint
    }

    /** Whether link previews show their image (a large card) or only their text. */
    class PreviewMode(@JvmField val a: Boolean)
}

class ProfileHandler(private val sessions: SessionManager) : ViewModel() {
    /** The route waiting to be opened on the account's screen. */
    @JvmField val navStore = c87()

    /** The pubkey of the logged-in account, null while nobody is. */
    fun activeAccount(): String? = (sessions.state.value as? SessionLoggedIn)?.session?.pubkey
}
