/*
 * g66: a step of the tip setup screen (R8's name, a subclass of TipSetupStep): entering the pay-to address.
 */
package unnamed

class g66(@JvmField val address: String) : TipSetupStep()
