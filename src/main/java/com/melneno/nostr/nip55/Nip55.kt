/*
 * NIP-55 (Android signer application): the intent that asks the signer app for its public key, and
 * what its answer means. The login (as SignerRequests) and the session's signer status check call
 * it.
 */
package com.melneno.nostr.nip55

import android.content.Intent
import android.net.Uri
import rust.nostr.sdk.PublicKey
import unnamed.SignerApproved
import unnamed.SignerFailed
import unnamed.SignerInvalid
import unnamed.SignerNotFound
import unnamed.SignerOutcome
import unnamed.SignerRejected
import unnamed.SignerResult

object Nip55 {
    /** The signer app's activity intent for get_public_key. */
    fun publicKeyRequest(): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("nostrsigner:")).putExtra("type", "get_public_key")

    /** [approved] is the activity result being RESULT_OK; the key may come as npub or hex. */
    fun parsePublicKeyResult(approved: Boolean, data: SignerResult?): SignerOutcome {
        if (!approved || data == null || data.rejected) return if (data == null && approved) SignerFailed else SignerRejected
        val key = data.result?.trim()
        if (key.isNullOrEmpty()) return SignerFailed
        val pubkey = runCatching { PublicKey.parse(key).toHex() }.getOrNull() ?: return SignerInvalid
        val signerPackage = data.packageName?.trim()
        if (signerPackage.isNullOrEmpty()) return SignerNotFound
        return SignerApproved(pubkey, signerPackage)
    }

    fun loginRequest(): Intent = publicKeyRequest()

    fun parseResult(approved: Boolean, response: SignerResult?): SignerOutcome = parsePublicKeyResult(approved, response)
}

/** The login's name for [Nip55]. */
typealias SignerRequests = Nip55
