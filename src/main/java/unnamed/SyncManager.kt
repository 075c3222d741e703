/*
 * Edits and stores the tip presets and the amount unit of the Monero settings. The presets are kept
 * in the tip preferences as piconero amounts joined by commas (TipRepository.TIP_PRESETS) and the
 * unit by its name (TIPS_AMOUNT_UNIT); the screen edits them as text in the chosen unit, at most
 * six, and savePresets writes them back once every one parses as a positive amount. The settings
 * view model holds it as its syncManager (DirectMessagesViewModel names the Monero manager there
 * ViewKeyPublisher, which extends this class with the view-key publishing).
 */
package unnamed

import androidx.datastore.preferences.core.edit
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

open class SyncManager(private val tips: TipRepository, private val scope: CoroutineScope) {
    private val _state = MutableStateFlow(MoneroSettingsState())
    val state: StateFlow<MoneroSettingsState> = _state.asStateFlow()

    init {
        scope.launch {
            tips.preferences.collect { prefs ->
                val unit = TipDetails.fromName(prefs[TipRepository.TIPS_AMOUNT_UNIT])
                val saved = prefs[TipRepository.TIP_PRESETS].orEmpty().split(',')
                    .mapNotNull { it.trim().toLongOrNull() }
                    .map { format(it, unit) }
                _state.update { current ->
                    // Text being edited stays as typed; only an untouched list follows the store.
                    val edited = current.presets != current.savedPresets
                    withSupport(current.copy(
                        payToAddress = prefs[TipRepository.MONERO_ADDRESS].takeIf { accountOf(prefs) == null },
                        selectedUnit = unit,
                        savedPresets = saved,
                        presets = if (edited) current.presets else saved,
                    ), accountOf(prefs))
                }
            }
        }
    }

    /**
     * The watched account the tip settings store (TipRepository.saveSettings): its address with its
     * watcher; null before setup, and for an address kept without a watcher (the pay-to address).
     */
    private fun accountOf(prefs: androidx.datastore.preferences.core.Preferences): MoneroAccount? {
        val address = prefs[TipRepository.MONERO_ADDRESS] ?: return null
        if (prefs[TipRepository.MONERO_WATCHER_URL].isNullOrBlank()) return null
        return MoneroAccount(
            address, prefs[TipRepository.MONERO_WATCHER_URL].orEmpty(), prefs[TipRepository.MONERO_WATCHER_PUBKEY].orEmpty(),
            prefs[TipRepository.MONERO_NETWORK] ?: "mainnet", prefs[TipRepository.MONERO_REGISTERED_AT] ?: 0L,
            prefs[TipRepository.MONERO_WATCHER_RELAYS].orEmpty().toList(), prefs[TipRepository.MONERO_AMOUNTS_HIDDEN] ?: false,
        )
    }

    /** What the amounts check found for a watcher URL: whether it supports public amounts (null: unknown). */
    @Volatile
    private var support: Pair<String, Boolean?>? = null

    /** [state] with [account], whose watcher's support the check found (amountsPublic; null until then). */
    private fun withSupport(state: MoneroSettingsState, account: MoneroAccount?): MoneroSettingsState {
        val found = support?.takeIf { account != null && it.first == account.watcherUrl }?.second
        return state.copy(account = account?.copy(supportsPublic = found == true), amountsPublic = found)
    }

    /** The amounts check's answer for [watcherUrl]: whether that watcher supports public amounts. */
    fun showAmountsSupport(watcherUrl: String, supported: Boolean?) {
        support = watcherUrl to supported
        _state.update { withSupport(it, it.account) }
    }

    /** Shows the amounts setting being published (the switch waits meanwhile). */
    fun showBusy(busy: Boolean) {
        _state.update { it.copy(busy = busy) }
    }

    /** Adds an empty preset field, up to six. */
    fun addPreset() {
        _state.update { if (it.presets.size < MAX_PRESETS) it.copy(presets = it.presets + "", error = null) else it }
    }

    /** Replaces the text of the preset at index. */
    fun setPreset(index: Int, text: String) {
        _state.update { current ->
            if (index !in current.presets.indices) current
            else current.copy(presets = current.presets.toMutableList().also { it[index] = text }, error = null)
        }
    }

    /** Removes the preset at index, keeping at least one. */
    fun removePreset(index: Int) {
        _state.update { current ->
            if (index !in current.presets.indices || current.presets.size <= 1) current
            else current.copy(presets = current.presets.toMutableList().also { it.removeAt(index) }, error = null)
        }
    }

    /**
     * Stores the presets as typed, with ',' read as the decimal separator; an empty field is left
     * out, and any other one that is not a positive amount in the current unit rejects the whole
     * list with a PresetError.
     */
    fun savePresets() {
        val current = _state.value
        val unit = current.selectedUnit
        val amounts = current.presets.map { it.trim().replace(',', '.') }.filter { it.isNotEmpty() }
            .map { parse(it, unit) }
        if (amounts.isEmpty() || amounts.size > MAX_PRESETS || amounts.any { it == null || it <= 0L }) {
            _state.update { it.copy(error = PresetError(unit)) }
            return
        }
        scope.launch {
            tips.settings.edit { it[TipRepository.TIP_PRESETS] = amounts.joinToString(",") }
        }
    }

    /** Switches the unit amounts are shown in; the presets are shown again in the new unit. */
    fun selectUnit(unit: TipDetails) {
        scope.launch {
            tips.settings.edit { it[TipRepository.TIPS_AMOUNT_UNIT] = unit.name }
        }
        _state.update { current ->
            val converted = current.savedPresets.mapNotNull { parse(it, current.selectedUnit) }.map { format(it, unit) }
            current.copy(selectedUnit = unit, presets = converted, savedPresets = converted, error = null)
        }
    }

    /** Shows whether a view key is stored, with [message] under the page. */
    protected fun showViewKey(stored: Boolean, message: StringResource?) {
        _state.update { it.copy(hasViewKey = stored, message = message) }
    }

    /**
     * Forgets the stored pay-to account (the tips are off on this device; what was published
     * stays), then shows [message].
     */
    protected fun forgetAccount(message: StringResource) {
        scope.launch {
            tips.settings.edit { prefs ->
                listOf(TipRepository.MONERO_ADDRESS, TipRepository.MONERO_WATCHER_URL, TipRepository.MONERO_WATCHER_PUBKEY, TipRepository.MONERO_NETWORK)
                    .forEach { prefs.remove(it) }
            }
            _state.update { it.copy(message = message) }
        }
    }

    companion object {
        const val MAX_PRESETS = 6

        /** The amount in piconero of text in unit, or null when it is not a number. */
        @JvmStatic
        fun parse(text: String, unit: TipDetails): Long? = try {
            BigDecimal(text.replace(',', '.')).multiply(BigDecimal.valueOf(unit.atomicUnits)).longValueExact()
        } catch (e: ArithmeticException) {
            null
        } catch (e: NumberFormatException) {
            null
        }

        /** A piconero amount written in unit, without trailing zeros. */
        @JvmStatic
        fun format(atomic: Long, unit: TipDetails): String =
            BigDecimal.valueOf(atomic).divide(BigDecimal.valueOf(unit.atomicUnits)).stripTrailingZeros().toPlainString()
    }
}
