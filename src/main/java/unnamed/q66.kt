/*
 * q66: a step of the tip setup screen (R8's name, a subclass of TipSetupStep): the seed check, the words at
 * [positions] of the new wallet's seed asked back; [wrong] when the last answer didn't match.
 */
package unnamed

class q66(@JvmField val positions: List<Int>, @JvmField val wrong: Boolean) : TipSetupStep()
