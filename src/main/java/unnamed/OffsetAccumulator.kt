package unnamed

/**
 * Either caches the position computed for an offset of a [CachedMap], or sums
 * up the values returned by a [DeltaConsumer].
 */
class OffsetAccumulator {

    var total: Float = 0f
    /**
     * -1 matches no key built from a non-negative offset.
     */
    var cachedKey: Int = -1
    val source: Any

    /** Creates an accumulator backed by a [CachedMap]. */
    constructor(source: CachedMap) {
        this.source = source
        this.cachedKey = -1
    }

    /** Creates an accumulator backed by a [DeltaConsumer]. */
    constructor(a: Int, source: DeltaConsumer) {
        this.cachedKey = a
        this.source = source
    }

    fun computeOffset(i: Int, z: Boolean, z1: Boolean, z2: Boolean): Float {
        // This only works on an accumulator built from a CachedMap. Otherwise the cast throws.
        val c = source as CachedMap
        val line: Int

        if (z) {
            val i2 = Assertions.lineForOffset(c.layout, i, z)
            val iA = c.layout.getLineStart(i2)
            val iE = c.lineEnd(i2)
            line = if (i == iA || i == iE) 1 else 0
        } else {
            line = 0
        }

        // The key packs the offset together with the flags.
        val i3 = i * 4
        val nibble = if (z2) {
            if (line != 0) 0 else 1
        } else {
            if (line != 0) 2 else 3
        }
        val i5 = i3 + nibble

        if (cachedKey == i5) return total

        val i6 = if (z2) c.primaryOffset(i, z) else c.secondaryOffset(i, z)
        // The result is cached only when z1 is set.
        if (z1) {
            cachedKey = i5
            total = i6
        }
        return i6
    }

    /** Passes [f] to the [DeltaConsumer] and adds its result to the total. */
    suspend fun addSuspending(f: Float) {
        val c = (source as DeltaConsumer).invoke(f).toFloat()
        total += c
    }
}
