/*
 * Runs one PrefetchAction on a coroutine context through CoroutineHelpers.withContext, with the
 * variant byte fixed at construction choosing both the context and the byte tag passed to the
 * action. The enabled flag is forwarded as-is, except by variant 0, and the action's second
 * argument is always null.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope as CoroutineScope3

class PrefetchCoroutine(
    private val variant: Byte,
    private val config: DirectMessagesViewModel,
    private val enabled: Boolean
) {
    /**
     * Suspends until the chosen withContext call finishes; the scope parameter is never read.
     */
    suspend fun run(scope: CoroutineScope3): Unit {
        when (variant) {
            // This is the only branch that negates enabled, so variant 0 built with enabled=true
            // hands false to its action.
            0.toByte() -> {
                val settings = config.settings
                withContext(settings.context, PrefetchAction(!enabled, null, 10.toByte()) as suspend CoroutineScope.() -> Any?)
            }
            1.toByte() -> {
                val settings = config.settings
                withContext(settings.context, PrefetchAction(enabled, null, 7.toByte()) as suspend CoroutineScope.() -> Any?)
            }
            2.toByte() -> {
                val settings = config.settings
                withContext(settings.context, PrefetchAction(enabled, null, 8.toByte()) as suspend CoroutineScope.() -> Any?)
            }
            3.toByte() -> {
                val settings = config.settings
                val act = PrefetchAction(enabled, null, 9.toByte())
                withContext(settings.context, act as suspend CoroutineScope.() -> Any?)
            }
            // Variants 4 and 5 are the only ones that run on the account-state context; every
            // other branch uses the settings context.
            4.toByte() -> withContext(config.accountState.context, PrefetchAction(enabled, null, 2.toByte()) as suspend CoroutineScope.() -> Any?)
            5.toByte() -> withContext(config.accountState.context, PrefetchAction(enabled, null, 3.toByte()) as suspend CoroutineScope.() -> Any?)
            6.toByte() -> {
                val settings = config.settings
                withContext(settings.context, PrefetchAction(enabled, null, 11.toByte()) as suspend CoroutineScope.() -> Any?)
            }
            else -> {
                val settings = config.settings
                withContext(settings.context, PrefetchAction(enabled, null, 12.toByte()) as suspend CoroutineScope.() -> Any?)
            }
        }
    }
}
