/*
 * j66: a step of the tip setup screen (R8's name, a subclass of TipSetupStep): an existing wallet's
 * address.
 */
package unnamed

class j66(@JvmField val address: String) : TipSetupStep()
