package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SetupFlowCollector(
  private val scope: CoroutineScope,
  private val interactions: InteractionEmitter,
  private val pressHolder: PressHolder,
) {
  // Reports the press right away, then reports its end once the pointer is released or cancelled.
  suspend operator fun invoke(pressScope: PressScope, position: PackedOffset) {
    // Launching keeps the release wait from being held up by reporting; released tells the emitter
    // whether the press ended normally.
    scope.launch { interactions.press(position, pressHolder) }
    val released: Boolean = pressScope.waitForRelease()
    scope.launch { interactions.release(released, pressHolder) }
  }
}
