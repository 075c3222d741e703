package unnamed

/**
 * An account selection read from a launch intent: the account to open, whether to open its
 * messages, and the peer whose conversation to open, if any. Both keys are 64 lowercase hex
 * characters.
 */
data class MainIntentState(
    @JvmField val pubkeyHex: String,
    @JvmField val openMessages: Boolean,
    @JvmField val peerHex: String?,
)
