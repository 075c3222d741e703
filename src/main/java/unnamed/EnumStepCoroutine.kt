/*
 * Walks statesArray in order and passes each non-skipped index, with the shared collector, to the
 * owner method chosen by that state.
 */
package unnamed

class EnumStepCoroutine(
    private val statesArray: Array<StepState>,
    private val ownerRef: StepOwner,
    private val collectorRef: StepCollector,
) : suspend (StepScope) -> Unit {
    override suspend operator fun invoke(scope: StepScope) {
        val owner = ownerRef
        val collector = collectorRef

        // Each state is handed to the owner together with its position in the array
        for (index in statesArray.indices) {
            when (statesArray[index]) {
                // Skipped entries make no call but still use up their index.
                StepState.Skipped -> continue
                StepState.Collected -> owner.handleCollected(collector, index)
                StepState.Owned -> owner.handleOwned(collector, index)
            }
        }
    }
}
