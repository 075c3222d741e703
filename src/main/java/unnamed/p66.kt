/*
 * p66: a step of the tip setup screen (R8's name, a subclass of TipSetupStep): a new wallet's seed words to
 * write down.
 */
package unnamed

class p66(@JvmField val words: List<String>) : TipSetupStep()
