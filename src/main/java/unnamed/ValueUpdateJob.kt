/*
 * Animates one of the owner's two animatables to a target value, using the secondary one for kind
 * 0 and the primary one otherwise. It does nothing when the chosen animatable is null.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ValueUpdateJob(
    private val owner: AnimatedState,
    private val value: Float,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val animatable =
            when (kind.toInt()) {
                0 -> owner.secondaryAnimatable
                else -> owner.primaryAnimatable
            } ?: return

        animatable.animateTo(value, if (owner.useDefaultSpec) AnimationDefaults.defaultSpec else owner.animationSpec)
    }
}
