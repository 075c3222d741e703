/*
 * i66: a step of the tip setup screen (R8's name, a subclass of TipSetupStep): a setup announced before for
 * this account (its public key), to keep or replace.
 */
package unnamed

class i66(@JvmField val npub: String) : TipSetupStep()
