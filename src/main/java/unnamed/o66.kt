/*
 * o66: a step of the tip setup screen (R8's name, a subclass of TipSetupStep): the registration under way.
 */
package unnamed

class o66 private constructor() : TipSetupStep() {
    companion object {
        @JvmField
        val a = o66()
    }
}
