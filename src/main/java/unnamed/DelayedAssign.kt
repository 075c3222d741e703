/*
 * After a fixed delay, updates the theme holder with the value, then stores it in the target's
 * primary or secondary slot.
 */
package unnamed

private class DelayedAssign(
    private val themeHolder: ThemeHolder,
    private val value: ThemeValue,
    private val target: Target,
) {
    suspend fun assignPrimary() {
        delay(Timeouts.DELAY_MS)
        themeHolder.update(value)
        target.primary = value
    }

    suspend fun assignSecondary() {
        delay(Timeouts.DELAY_MS)
        themeHolder.update(value)
        target.secondary = value
    }
}
