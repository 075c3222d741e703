/*
 * Emits the state on the owner's events: kinds 0 and 1 wrapped in ValueWrapperFalse, 2 bare,
 * others in ValueWrapperTrue.
 */
package unnamed

internal suspend fun runStateValue(owner: StateOwner, state: StateValue, kind: Byte) {
    when (kind.toInt()) {
        0, 1 -> owner.events?.emit(ValueWrapperFalse(state))
        2 -> owner.events?.emit(state)
        else -> owner.events?.emit(ValueWrapperTrue(state))
    }
}
