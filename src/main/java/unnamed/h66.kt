/*
 * h66: a step of the tip setup screen (R8's name, a subclass of TipSetupStep): a wallet was set up before
 * on this account; it can be used again (upgrade) or the current setup kept (finish).
 */
package unnamed

class h66(@JvmField val address: String) : TipSetupStep()
