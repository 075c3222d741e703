/*
 * Refreshes a view model: kind 0 wraps viewModel and force in a RefreshState and runs a
 * RefreshBlock on the scope, while any other kind calls refresh directly.
 */
package unnamed

internal class StateRefreshJob(
    private val kind: Byte,
    private val scope: RefreshScope,
    private val viewModel: FlowController,
    private val force: Boolean
) {
    suspend fun run() {
        when {
            kind == 0.toByte() -> {
                val state = RefreshState()
                state.viewModel = viewModel
                state.force = force
                val action = StateAction(viewModel, 6)
                CoroutineHelpers.runWith(scope, RefreshBlock(state, action, null))
            }
            else -> {
                viewModel.refresh(scope, force)
            }
        }
    }
}
