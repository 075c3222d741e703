/*
 * n66: a step of the tip setup screen (R8's name, a subclass of TipSetupStep): confirming the personal
 * watcher found (its name) and whether it replaces the pay-to address.
 */
package unnamed

class n66(@JvmField val watcher: String, @JvmField val replacePayto: Boolean) : TipSetupStep()
