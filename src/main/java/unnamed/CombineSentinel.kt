/* The marker a combined flow holds for a source that has not emitted yet. */
package unnamed

object CombineSentinel {
    @JvmField val EMPTY: Any = Any()
}
