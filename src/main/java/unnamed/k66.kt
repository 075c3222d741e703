/*
 * k66: a step of the tip setup screen (R8's name, a subclass of TipSetupStep): the registration finished.
 */
package unnamed

class k66(@JvmField val address: String) : TipSetupStep()
