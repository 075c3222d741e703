package unnamed

object RelayOperators {

    @JvmField
    val defaultScope = ay4()

    @JvmField
    val defaultScale = ky0(1)

    @JvmField
    val defaultPredicate = w04(1)

    @JvmStatic
    fun dz2.attachOperator(
        target: hy4,
        axis: gy3,
        enabled: Boolean,
        reverseDirection: Boolean,
        source: a43,
    ): dz2 = A(zx4(target, axis, enabled, reverseDirection, source))

    /** Runs the scroll block with default priority and returns what it consumed of [offset]. */
    @JvmStatic
    suspend fun py4.performScroll(offset: Long): wu3 {
        // This holder is filled while the scroll block runs and is read only after that call
        // returns.
        val consumed = yo4()
        g(f53.Default, k64(this, offset, consumed, null))
        return wu3(i(consumed.n))
    }
}
