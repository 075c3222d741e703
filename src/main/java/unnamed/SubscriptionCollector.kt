/*
 * Runs one of three collection jobs on the shared PendingTipSync, chosen by mode: mode 0
 * transforms the store's change stream and forwards it to a TipSyncCollector, while the other
 * modes combine the primary, secondary and source flows through a SubscriptionStep and attach a
 * SubscriptionHandler.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SubscriptionCollector(
    private val mode: Int,
    private val state: PendingTipSync
) : suspend CoroutineScope.() -> Unit {
    suspend override fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                TransformedFlow(state.store.changes, PairwiseStep(3, null, 3), 3)
                    .collectInto(ForwardingCollector(TipSyncCollector(state, 0), state, 23))
            }
            1 -> {
                FlowOperators.attach(ErrorMessages.adaptFlow(CoroutineScope3Helper.combineFlows(state.primaryFlow, state.secondaryFlow, state.sourceFlow, SubscriptionStep(0, null, state))), SubscriptionHandler(0, null, state))
                    .collectInto(TipSyncCollector(state, 1))
            }
            else -> {
                // Any mode other than 0 or 1 lands here, using variant 1 of the step and handler
                // and collector index 2.
                FlowOperators.attach(ErrorMessages.adaptFlow(CoroutineScope3Helper.combineFlows(state.primaryFlow, state.secondaryFlow, state.sourceFlow, SubscriptionStep(1, null, state))), SubscriptionHandler(1, null, state))
                    .collectInto(TipSyncCollector(state, 2))
            }
        }
    }
}
