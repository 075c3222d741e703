/*
 * What the Monero section of the settings shows: the registered account (null before setup), the
 * amount unit, the tip presets as typed (presets) and as last saved (savedPresets, normalised with
 * '.' as the decimal separator), the error of the last save, whether an operation is running
 * (busy while the view key or amounts setting is being published, working while the account is
 * being changed), whether a view key is stored, whether the watcher shows amounts publicly (null
 * while that is being checked; the switch's click handler reads it as hasPendingPayment), the
 * message the page shows after an action (the view key deleted, the tips turned off), and the
 * pay-to address kept without a watched account (payToAddress: tips go to it, nothing watches it).
 * pendingSetup is a wallet setup under way: the build's setup keeps nothing before it is done, so
 * none is pending. The danger section shows without an account while a view key is kept.
 */
package unnamed

data class MoneroSettingsState(
    @JvmField val account: MoneroAccount? = null,
    @JvmField val selectedUnit: TipDetails = TipDetails.XMR,
    @JvmField val presets: List<String> = emptyList(),
    @JvmField val savedPresets: List<String> = emptyList(),
    @JvmField val error: PresetError? = null,
    @JvmField val busy: Boolean = false,
    @JvmField val working: Boolean = false,
    @JvmField val hasViewKey: Boolean = false,
    @JvmField val amountsPublic: Boolean? = null,
    @JvmField val message: StringResource? = null,
    @JvmField val payToAddress: String? = null,
    @JvmField val pendingSetup: Any? = null,
) {
    @JvmField val dangerZoneVisible: Boolean = hasViewKey

    /** [amountsPublic] under the name DispatchingFunction kind 7 (the switch's click) reads it by. */
    @JvmField val hasPendingPayment: Boolean? = amountsPublic
}
