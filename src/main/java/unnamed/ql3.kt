/*
 * ql3: the tip setup view model as the setup screen binds it (R8's name): the buttons (skip,
 * publish the address, create a wallet, reuse it, finish, load the watcher, cancel a check, the
 * personal watcher's steps) and the fields' setters. The setup view model (SetupViewModel) extends
 * it.
 */
package unnamed

import androidx.lifecycle.ViewModel

abstract class ql3 : ViewModel() {
    abstract fun skip()
    abstract fun publishAddress()
    abstract fun createWallet()
    abstract fun upgrade()
    abstract fun finish()
    abstract fun loadWatcher()
    abstract fun cancelCheck()
    abstract fun startPersonal()
    abstract fun loadPersonal()
    abstract fun backToWatcher()
    abstract fun confirmPersonal()
    abstract fun setAddress(address: String)
    abstract fun setWatcherUrl(url: String)
    abstract fun setPersonalInput(input: String)
    abstract fun setPersonalRelay(relay: String)
    abstract fun setReplacePayto(replace: Boolean)
}
