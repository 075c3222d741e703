/*
 * r66: a step of the tip setup screen (R8's name, a subclass of TipSetupStep): entering the watcher's
 * address.
 */
package unnamed

class r66(@JvmField val url: String) : TipSetupStep()
