/*
 * The watcher setup's state and the small helpers WatcherSetupViewModel calls: the setup's view
 * state (WatcherSetupData with its WatcherSetupScreen), the stored config it syncs (WatcherConfig), the parsed wallet address
 * (WalletAddress over AddressParser), the registration lookup's result (RegistrationFound naming a
 * WatcherTarget), and the hex and wipe helpers for view keys.
 */
package unnamed

import com.melneno.tips.watcher.WatcherInfo
import unnamed.StringResource as UiText

/** The setup's view state: the screen shown, the error under it, and the flags it was opened with. */
data class WatcherSetupData(
    val screen: WatcherSetupScreen,
    val error: UiText?,
    val isNetworkClaimed: Boolean,
    val isBusy: Boolean,
    val notice: UiText?,
)

sealed class WatcherSetupScreen {
    /** The watcher URL being checked. */
    data class Loading(val url: String, val showsProgressBar: Boolean = false) : WatcherSetupScreen()

    /** The watcher's info and the wallet details shown for it. */
    data class WalletInfo(
        val info: WatcherInfo,
        val details: Any?,
        val selected: Boolean = false,
        val showsProgressBar: Boolean = false,
    ) : WatcherSetupScreen()

    /** The registration is on its way. */
    data object Submitting : WatcherSetupScreen()
}

/** The stored watcher setup of the account: its pay-to address, watcher URL and whether it is on. */
data class WatcherConfig(val address: String, val watcherUrl: String, val enabled: Boolean)

/** The setup's watcher session (not yet opened by any caller). */
class WatcherSession

/** The status of the setup's watcher session (not yet read by any caller). */
class WatcherStatus

/** A Monero primary address as the setup registers it. */
class WalletAddress(@JvmField val address: MoneroAddress) {
    override fun toString(): String = address.toString()

    companion object {
        /** Throws AddressException when [text] is not a primary address. */
        fun parse(text: String): WalletAddress = WalletAddress(AddressParser.parse(text))
    }
}

/** The account's stored registration as the lookup found it. */
class RegistrationRecord(private val account: MoneroAccount) {
    fun value(): MoneroAccount = account
}

/** The watcher a registration points at. */
data class WatcherTarget(val watcherUrl: String)

/** A registration was found: its [record] and the watcher it names. */
class RegistrationFound(@JvmField val record: RegistrationRecord, @JvmField val target: Any)

/** A text resource without arguments. */
fun resourceText(id: Int): UiText = resourceText(id, emptyList())

fun isHexString(text: String): Boolean =
    text.isNotEmpty() && text.length % 2 == 0 && text.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }

fun decodeHex(hex: String): ByteArray = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

/** Zeroes [bytes] in place. */
fun wipe(bytes: ByteArray) = bytes.fill(0)
