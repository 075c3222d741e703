package unnamed

/** Where an account selection from a launch intent leads, relative to the active account. */
sealed interface OpenTarget

/** The requested account is already active. */
data class ActiveAccountTarget(@JvmField val peerHex: String?) : OpenTarget

/** A saved account other than the active one; the session switches to it. */
data class OtherAccountTarget(@JvmField val pubkeyHex: String, @JvmField val peerHex: String?) : OpenTarget

/** The requested account is not saved on this device. */
object UnknownAccountTarget : OpenTarget
