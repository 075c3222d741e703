/*
 * A change of the account's settings that the running session applies (SessionManager
 * applyAccountUpdate): the relay urls the engine's pool should hold.
 */
package unnamed

class AccountUpdate(@JvmField val relays: List<String>)
