/*
 * The NIP-55 signer app's answer as its activity result carries it: "result" (a public key,
 * signature or plaintext), "event" (a signed event's JSON), "package" (the signer app) and
 * "rejected". The outcomes below are what a public-key request's answer means for the login.
 */
package unnamed

class SignerResult(
    @JvmField val result: String?,
    @JvmField val event: String?,
    @JvmField val packageName: String?,
    @JvmField val rejected: Boolean,
)

/** The login's name for the same answer. */
typealias SignerResponse = SignerResult

sealed interface SignerOutcome

/** The signer gave its key: [pubkey] in hex, [signerPackage] the app to send requests to. */
class SignerApproved(@JvmField val pubkey: String, @JvmField val signerPackage: String) : SignerOutcome

/** The session's name for an approved public-key answer. */
typealias PublicKeyResult = SignerApproved

/** The user declined or backed out. */
object SignerRejected : SignerOutcome

/** The answer names no signer app to talk to. */
object SignerNotFound : SignerOutcome

/** The answer's key is not a public key. */
object SignerInvalid : SignerOutcome

/** The signer approved but gave no key. */
object SignerFailed : SignerOutcome

/**
 * What the session's signer check found: the signer app holds the session's key, another key, or
 * none it would tell; or the session's key is held here.
 */
object SignerMatches

object SignerMismatch

object SignerUnavailable

object SignerNotApplicable
