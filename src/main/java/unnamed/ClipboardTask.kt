/*
 * Runs one deferred action chosen by kind against target, passing amount to each branch as its
 * delay, duration, position or limit. target must be the type its kind casts it to, or the cast
 * throws. Only kind 2 returns a value of its own; every other kind returns Unit.
 */
package unnamed

import kotlinx.coroutines.delay
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build

class ClipboardTask(val kind: Byte, val target: Any, val amount: Long) {
    suspend fun execute(): Any? {
        when (kind.toInt()) {
            0 -> CoroutineUtil.runWith((target as ServiceBinderConnection).connectionState, TypedCoroutine(amount, null, 0))
            1 -> (target as ScrollHolder).coordinator.scrollTo(amount)
            // Returns whatever the time-limited collection yields instead of Unit.
            2 -> return CoroutineHelpers.withTimeLimit(amount, CollectCoroutine(target as Collector, null, 0))
            3 -> {
                val t = target as ClipboardHolder
                val manager = t.manager as ClipboardManager
                delay(amount)
                // Clear the clip unless it now carries a different label
                if (manager.primaryClipDescription?.let { it.label == t.label } != false) {
                    // A null description, meaning there is no clip, also passes the check. On API
                    // 28 and later the clip is cleared directly; older versions overwrite it with
                    // an empty plain-text clip.
                    if (Build.VERSION.SDK_INT >= 28) {
                        manager.clearPrimaryClip()
                    } else {
                        manager.setPrimaryClip(ClipData.newPlainText("", ""))
                    }
                }
            }
            4 -> (target as Renderer).animateTo(Millis(amount), AnimationSpecs.defaultSpec)
            5 -> (target as Host).renderer.animateTo(Millis(amount), AnimationSpecs.defaultSpec)
            else -> (target as TipSyncRepository).scheduleDelayedSync(amount)
        }
        return Unit
    }
}
