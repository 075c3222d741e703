/* The key a user typed to log in with: an nsec or hex secret key, as LocalSigner reads it. */
package unnamed

class NsecInput(@JvmField val nsec: String)
