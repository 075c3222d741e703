/*
 * Stand-in for nostr-sdk's NostrSigner, CustomNostrSigner, SignerBackend and NostrSdkException,
 * with NIP-44 v2 and NIP-04 encryption: written from the app's calls; ECDH through secp256k1-kmp,
 * HKDF/HMAC-SHA256, ChaCha20 and AES-CBC from the JDK.
 */
package rust.nostr.sdk

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.ChaCha20ParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

sealed class NostrSdkException(message: String) : Exception(message) {
    class Generic(err: String) : NostrSdkException(err)
}

sealed class SignerBackend {
    object Keys : SignerBackend()
    data class Custom(val backendName: String) : SignerBackend()
}

/** A signer the app implements. */
interface CustomNostrSigner {
    fun backend(): SignerBackend
    suspend fun getPublicKey(): PublicKey
    suspend fun signEvent(unsignedEvent: UnsignedEvent): Event
    suspend fun nip04Encrypt(publicKey: PublicKey, content: String): String
    suspend fun nip04Decrypt(publicKey: PublicKey, encryptedContent: String): String
    suspend fun nip44Encrypt(publicKey: PublicKey, content: String): String
    suspend fun nip44Decrypt(publicKey: PublicKey, payload: String): String
}

/** What the builder, gift wrap and relay AUTH sign and encrypt with. */
class NostrSigner private constructor(private val impl: CustomNostrSigner) : Disposable {
    suspend fun getPublicKey(): PublicKey = impl.getPublicKey()
    suspend fun signEvent(unsignedEvent: UnsignedEvent): Event = impl.signEvent(unsignedEvent)
    /**
     * Unlike nostr-sdk's NostrSigner, this stub gives no backend, nip04Encrypt or nip04Decrypt;
     * those exist only on the CustomNostrSigner passed in.
     */
    suspend fun nip44Encrypt(publicKey: PublicKey, content: String) = impl.nip44Encrypt(publicKey, content)
    suspend fun nip44Decrypt(publicKey: PublicKey, payload: String) = impl.nip44Decrypt(publicKey, payload)

    companion object {
        fun keys(keys: Keys) = NostrSigner(KeysSigner(keys))
        fun custom(custom: CustomNostrSigner) = NostrSigner(custom)
    }
}

private class KeysSigner(private val keys: Keys) : CustomNostrSigner {
    private val sk get() = keys.secretKey().bytes
    override fun backend() = SignerBackend.Keys
    override suspend fun getPublicKey() = keys.publicKey()
    override suspend fun signEvent(unsignedEvent: UnsignedEvent) = unsignedEvent.signWith(keys)
    override suspend fun nip04Encrypt(publicKey: PublicKey, content: String) = Nip04.encrypt(sk, publicKey, content)
    override suspend fun nip04Decrypt(publicKey: PublicKey, encryptedContent: String) = Nip04.decrypt(sk, publicKey, encryptedContent)
    override suspend fun nip44Encrypt(publicKey: PublicKey, content: String) = Nip44.encrypt(sk, publicKey, content)
    override suspend fun nip44Decrypt(publicKey: PublicKey, payload: String) = Nip44.decrypt(sk, publicKey, payload)
}

/** NIP-44 version 2. */
internal object Nip44 {
    fun conversationKey(sk: ByteArray, pk: PublicKey): ByteArray =
        hmacSha256("nip44-v2".toByteArray(), Curve.sharedX(sk, pk.bytes))

    /** HKDF-expand of the conversation key with the nonce: ChaCha key, ChaCha nonce, HMAC key. */
    private fun messageKeys(conv: ByteArray, nonce: ByteArray): Triple<ByteArray, ByteArray, ByteArray> {
        var t = ByteArray(0)
        val okm = ByteArray(96)
        for (i in 0 until 3) { t = hmacSha256(conv, t, nonce, byteArrayOf((i + 1).toByte())); t.copyInto(okm, i * 32) }
        return Triple(okm.copyOfRange(0, 32), okm.copyOfRange(32, 44), okm.copyOfRange(44, 76))
    }

    private fun paddedLen(len: Int): Int {
        if (len <= 32) return 32
        val next = Integer.highestOneBit(len - 1) shl 1
        val chunk = if (next <= 256) 32 else next / 8
        return chunk * ((len - 1) / chunk + 1)
    }

    private fun chacha(key: ByteArray, nonce: ByteArray, data: ByteArray): ByteArray =
        Cipher.getInstance("ChaCha20").run {
            init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "ChaCha20"), ChaCha20ParameterSpec(nonce, 0)); doFinal(data)
        }

    fun encrypt(sk: ByteArray, pk: PublicKey, plaintext: String, nonce: ByteArray = randomBytes(32)): String =
        encryptWith(conversationKey(sk, pk), plaintext, nonce)

    fun encryptWith(conv: ByteArray, plaintext: String, nonce: ByteArray): String {
        val text = plaintext.toByteArray()
        if (text.isEmpty() || text.size > 65535) fail("plaintext length must be 1 to 65535 bytes")
        val (key, chachaNonce, hmacKey) = messageKeys(conv, nonce)
        val padded = ByteArray(2 + paddedLen(text.size))
        padded[0] = (text.size ushr 8).toByte(); padded[1] = text.size.toByte()
        text.copyInto(padded, 2)
        val ct = chacha(key, chachaNonce, padded)
        val mac = hmacSha256(hmacKey, nonce, ct)
        return Base64.getEncoder().encodeToString(byteArrayOf(2) + nonce + ct + mac)
    }

    fun decrypt(sk: ByteArray, pk: PublicKey, payload: String): String = decryptWith(conversationKey(sk, pk), payload)

    fun decryptWith(conv: ByteArray, payload: String): String {
        if (payload.startsWith("#")) fail("unknown encryption version")
        if (payload.length < 132 || payload.length > 87472) fail("invalid payload length")
        val data = try { Base64.getDecoder().decode(payload) } catch (e: IllegalArgumentException) { fail("invalid base64") }
        if (data.size < 99 || data.size > 65603 || data[0].toInt() != 2) fail("unknown encryption version")
        val nonce = data.copyOfRange(1, 33)
        val ct = data.copyOfRange(33, data.size - 32)
        val (key, chachaNonce, hmacKey) = messageKeys(conv, nonce)
        if (!java.security.MessageDigest.isEqual(hmacSha256(hmacKey, nonce, ct), data.copyOfRange(data.size - 32, data.size))) {
            fail("invalid MAC")
        }
        val padded = chacha(key, chachaNonce, ct)
        val len = ((padded[0].toInt() and 0xff) shl 8) or (padded[1].toInt() and 0xff)
        if (len == 0 || padded.size != 2 + paddedLen(len)) fail("invalid padding")
        return String(padded, 2, len)
    }
}

/** NIP-04: AES-256-CBC with the shared x coordinate as key, "base64?iv=base64". */
internal object Nip04 {
    private fun cipher(mode: Int, sk: ByteArray, pk: PublicKey, iv: ByteArray) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, SecretKeySpec(Curve.sharedX(sk, pk.bytes), "AES"), IvParameterSpec(iv))
    }

    fun encrypt(sk: ByteArray, pk: PublicKey, text: String): String {
        val iv = randomBytes(16)
        val ct = cipher(Cipher.ENCRYPT_MODE, sk, pk, iv).doFinal(text.toByteArray())
        return Base64.getEncoder().encodeToString(ct) + "?iv=" + Base64.getEncoder().encodeToString(iv)
    }

    fun decrypt(sk: ByteArray, pk: PublicKey, content: String): String {
        val parts = content.split("?iv=")
        if (parts.size != 2) fail("invalid NIP-04 content")
        return try {
            val d = Base64.getDecoder()
            String(cipher(Cipher.DECRYPT_MODE, sk, pk, d.decode(parts[1])).doFinal(d.decode(parts[0])))
        } catch (e: Exception) { fail("NIP-04 decryption failed") }
    }
}
