/*
 * q66: a step of the tip setup screen (R8's name, a subclass of s66): the seed was written down;
 * the wallet's address is next.
 */
package unnamed

class q66(@JvmField val address: String) : s66()
