/*
 * f66: the tip setup screen's state (R8's name): the step shown (a), the error under it (b, a UI
 * text), whether work is under way (c), a notice above the step (e) and whether a new wallet can
 * be made here (f).
 */
package unnamed

class f66(
    @JvmField val a: TipSetupStep,
    @JvmField val b: qb7?,
    @JvmField val c: Boolean,
    @JvmField val e: String?,
    @JvmField val f: Boolean,
)
