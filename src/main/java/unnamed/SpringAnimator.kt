/*
 * Animates a value for a host by running an AnimationBody in a fixed motion context, and picks one
 * of two strategies when settling from an offset with a velocity. animateTo passes
 * ComposeUtils2.defaultDensity as the update callback to animateWith. Equality and hashing combine
 * the shape, the physics and the scope.
 */
package unnamed

class SpringAnimator(
    private val scope: AnimationScope,
    private val physics: PhysicsModel,
    private val shape: AnimationShape,
) : Animator {
    private val animationSpec: MotionContext = DelayHelper.motionContext

    override suspend fun animateTo(
        host: AnimationHost,
        amount: Float,
    ): Float = animateWith(host, amount, ComposeUtils2.defaultDensity)

    @Suppress("UNCHECKED_CAST")
    private suspend fun animateInternal(
        source: AnimationSource,
        amount: Float,
        onUpdate: Function1<Float, Unit>,
    ): AnimationOutcome<Float, AnimationComponent> {
        val result =
            Coroutines.runIn(
                animationSpec,
                AnimationBody(this, amount, onUpdate, source, null),
            )
        // After a normal finish the callback is called with 0, so the last value it receives is
        // zero.
        onUpdate(0.0f)
        return result as AnimationOutcome<Float, AnimationComponent>
    }

    private suspend fun animateWith(
        source: AnimationSource,
        amount: Float,
        onUpdate: Function1<Float, Unit>,
    ): Float {
        val result = animateInternal(source, amount, onUpdate)
        // A zero outcome value returns 0 without reading the state.
        return if (result.value != 0.0f) result.state.current() as Float else 0.0f
    }

    suspend fun snapOrAnimate(
        source: AnimationSource,
        offset: Float,
        velocity: Float,
        timing: SpringTiming,
    ): Any {
        // With a zero offset or a zero velocity no strategy runs, and the pair is wrapped
        // unchanged as a state.
        if (Math.abs(offset) == 0.0f) return AnimationStates.create(offset, velocity)
        if (Math.abs(velocity) == 0.0f) return AnimationStates.create(offset, velocity)
        // The target is computed from position 0 with the given velocity. If its magnitude reaches
        // the offset's, for example a target of 120 against an offset of 80, SnapStrategy is used;
        // otherwise MultiTypeWrapper with the shape is used.
        val strategy =
            if (
                Math.abs(
                    ServiceHub(physics.spec).computeTargetVector(
                        Vector1(0.0f),
                        Vector1(velocity),
                    ).value,
                ) >= Math.abs(offset)
            ) {
                SnapStrategy(physics, (22).toByte())
            } else {
                MultiTypeWrapper(shape, (19).toByte())
            }
        val result = strategy.animate(source, offset, velocity, timing)
        return (result as AnimationOutcome<*, *>).state
    }

    override fun equals(other: Any?): Boolean {
        if (other !is SpringAnimator) return false
        if (other.shape == shape &&
            ComposeUtils.areEqual(other.physics, physics)
        ) {
            // Scope is compared by identity while physics goes through ComposeUtils.areEqual, so
            // animators whose scopes are distinct objects are never equal.
            return (other.scope === scope)
        }
        return false
    }

    override fun hashCode(): Int {
        val result = (shape.hashCode() * 31) + physics.hashCode()
        return (result * 31) + scope.hashCode()
    }
}
