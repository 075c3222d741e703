/*
 * Runs one of three SettingsViewModel actions, chosen by mode, each time it is invoked.
 */
package unnamed

class ToggleStateLambda(
    private val mode: Byte,
    private val conversionSession: unnamed.SettingsViewModel
): suspend () -> Unit {

    override suspend fun invoke()
    {
        when( this.mode )
        {
            0.toByte() -> this.conversionSession.refresh()
            // Mode 1 passes the current toggleState value straight back into setToggle.
            1.toByte() -> this.conversionSession.setToggle(
                    this.conversionSession.toggleState.value
                )
            else -> {
                this.conversionSession.applyState(false)
            }
        }
    }
}
