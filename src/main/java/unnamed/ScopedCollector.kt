/*
 * Runs one of two coroutine bodies, chosen only by the order of the constructor arguments. The
 * (scope, handler, enabled) form fills a SettingsBinding and collects from the source flow through
 * CollectAction. The (handler, scope, enabled) form delegates to handler.observe.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
private typealias SourceFlow = kotlinx.coroutines.flow.Flow<Any?>

class ScopedCollector private constructor(
    // Selects which of the two coroutine bodies this instance runs.
    private val variant: Int,
    private val scope: SourceFlow,
    private val handler: SettingsViewModel,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {

    constructor(scope: SourceFlow, handler: SettingsViewModel, enabled: Boolean) : this(0, scope, handler, enabled)

    constructor(handler: SettingsViewModel, scope: SourceFlow, enabled: Boolean) : this(1, scope, handler, enabled)

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (variant) {
            0 -> {
                // The binding is filled before collection starts, so the action sees the handler
                // and the flag.
                val ps = SettingsBinding().apply {
                    viewModel = handler
                    active = enabled
                }
                val callback = SettingsCallback(handler, 6)
                CoroutineHelpers.collectFrom(scope, CollectAction(ps, callback, null))
            }
            else -> handler.observe(scope, enabled)
        }
    }
}
