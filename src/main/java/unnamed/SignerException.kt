/*
 * The failures of the account's signers, as the SDK-facing signers and their callers throw and
 * catch them: SignerException for a signing or encryption request that failed (with the SDK's
 * message, or a code where none came), ForbiddenKindException for an event kind a signer must not
 * sign, AuthRejectedException for a relay AUTH the app does not answer, RemoteSignerException
 * (SignerRejectedException) and SignerUnavailableException for the signer app's refusal or absence.
 */
package unnamed

class SignerException(message: String?, val code: Int) : Exception(message) {
    constructor(message: String?) : this(message, 0)
    constructor(code: Int) : this("signer error $code", code)
    constructor(code: Byte) : this(code.toInt())
}

class ForbiddenKindException(val kind: Int) : Exception("kind not signed here")

class AuthRejectedException(val code: Int) : Exception("relay auth rejected")

open class RemoteSignerException(message: String?) : Exception(message)

/** The signer app's provider answered with a "rejected" column. */
class SignerRejectedException(val code: Int) : RemoteSignerException("rejected by the signer app")

/** What a signer provider's SIGN_EVENT row holds: the signed event's JSON, a rejection, or nothing. */
sealed interface SignerReply

class EventReply(@JvmField val json: String) : SignerReply

object RejectedReply : SignerReply

object EmptyReply : SignerReply

class SignerUnavailableException(message: String?) : Exception(message)
