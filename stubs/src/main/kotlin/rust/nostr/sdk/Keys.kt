/*
 * Stand-in for nostr-sdk's PublicKey, SecretKey, Keys and EncryptedSecretKey (NIP-49): written from
 * the app's calls; keys are secp256k1 (secp256k1-kmp), text forms are hex and NIP-19 bech32, and
 * ncryptsec is made and opened with scrypt (BouncyCastle) and XChaCha20-Poly1305 (HChaCha20 here,
 * then the JDK's ChaCha20-Poly1305).
 */
package rust.nostr.sdk

import org.bouncycastle.crypto.generators.SCrypt
import java.text.Normalizer
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The binding's objects free native memory on close; here close and destroy do nothing. */
interface Disposable : AutoCloseable {
    fun destroy() {}
    override fun close() = destroy()
}

class PublicKey internal constructor(internal val bytes: ByteArray) : Disposable {
    fun toHex(): String = bytes.hex()
    fun toBech32(): String = Bech32.encode("npub", bytes)

    override fun equals(other: Any?) = other is PublicKey && other.bytes.contentEquals(bytes)
    override fun hashCode() = bytes.contentHashCode()
    override fun toString() = toHex()

    companion object {
        /** Hex, npub or nostr:npub. */
        fun parse(publicKey: String): PublicKey {
            val s = publicKey.removePrefix("nostr:")
            val bytes = if (s.startsWith("npub1")) Bech32.decode(s).second else hexBytes(s, 32)
            if (bytes.size != 32 || !Curve.isValidXOnly(bytes)) fail("invalid public key")
            return PublicKey(bytes)
        }
    }
}

class SecretKey internal constructor(internal val bytes: ByteArray) : Disposable {
    fun toHex(): String = bytes.hex()
    fun toBech32(): String = Bech32.encode("nsec", bytes)

    override fun equals(other: Any?) = other is SecretKey && other.bytes.contentEquals(bytes)
    override fun hashCode() = bytes.contentHashCode()

    /**
     * The companion is internal here, so app code can't call SecretKey.parse as it can with
     * nostr-sdk's public one; outside this module a secret key is read only through Keys.parse or
     * Nip19.fromBech32.
     */
    internal companion object {
        fun parse(secretKey: String): SecretKey {
            val s = secretKey.removePrefix("nostr:")
            val bytes = if (s.startsWith("nsec1")) Bech32.decode(s).second else hexBytes(s, 32)
            if (!Curve.isValidSecret(bytes)) fail("invalid secret key")
            return SecretKey(bytes)
        }
    }
}

class Keys(private val secretKey: SecretKey) : Disposable {
    private val publicKey = PublicKey(Curve.xOnly(secretKey.bytes))

    fun publicKey(): PublicKey = publicKey
    fun secretKey(): SecretKey = secretKey

    internal fun sign(id: ByteArray): ByteArray = Curve.sign(id, secretKey.bytes)

    companion object {
        fun generate(): Keys {
            while (true) {
                val b = randomBytes(32)
                if (Curve.isValidSecret(b)) return Keys(SecretKey(b))
            }
        }

        /** Hex or nsec. */
        fun parse(secretKey: String): Keys = Keys(SecretKey.parse(secretKey))
    }
}

/** NIP-49: version 2, log N, 16-byte salt, 24-byte nonce, key-security byte, 48 bytes of ciphertext. */
class EncryptedSecretKey private constructor(private val data: ByteArray) : Disposable {

    /** Encrypts with a fresh salt and nonce; logN is the scrypt cost (N = 2^logN). */
    constructor(secretKey: SecretKey, password: String, logN: UByte, keySecurity: KeySecurity) :
        this(seal(secretKey.bytes, password, logN.toInt(), keySecurity.ordinal.toByte()))

    fun toBech32(): String = Bech32.encode("ncryptsec", data)

    fun decrypt(password: String): SecretKey {
        val logN = data[1].toInt() and 0xff
        if (logN > 22) fail("log N too large")
        val salt = data.copyOfRange(2, 18)
        val nonce = data.copyOfRange(18, 42)
        val keySecurity = data.copyOfRange(42, 43)
        val cipher = cipher(Cipher.DECRYPT_MODE, password, salt, logN, nonce)
        cipher.updateAAD(keySecurity)
        val sk = try { cipher.doFinal(data, 43, data.size - 43) } catch (e: Exception) { fail("wrong password or damaged ncryptsec") }
        if (!Curve.isValidSecret(sk)) fail("invalid secret key")
        return SecretKey(sk)
    }

    companion object {
        private fun seal(sk: ByteArray, password: String, logN: Int, keySecurity: Byte): ByteArray {
            if (logN > 22) fail("log N too large")
            val salt = randomBytes(16)
            val nonce = randomBytes(24)
            val cipher = cipher(Cipher.ENCRYPT_MODE, password, salt, logN, nonce)
            cipher.updateAAD(byteArrayOf(keySecurity))
            return byteArrayOf(2, logN.toByte()) + salt + nonce + byteArrayOf(keySecurity) + cipher.doFinal(sk)
        }

        private fun cipher(mode: Int, password: String, salt: ByteArray, logN: Int, nonce: ByteArray): Cipher {
            val pw = Normalizer.normalize(password, Normalizer.Form.NFKC).toByteArray()
            val key = SCrypt.generate(pw, salt, 1 shl logN, 8, 1, 32)
            // XChaCha20: HChaCha20 over the first 16 nonce bytes gives the subkey, the rest the nonce.
            val cipher = Cipher.getInstance("ChaCha20-Poly1305")
            cipher.init(
                mode,
                SecretKeySpec(hChaCha20(key, nonce.copyOfRange(0, 16)), "ChaCha20"),
                IvParameterSpec(ByteArray(4) + nonce.copyOfRange(16, 24)),
            )
            return cipher
        }

        fun fromBech32(bech32: String): EncryptedSecretKey {
            val (hrp, data) = Bech32.decode(bech32)
            if (hrp != "ncryptsec" || data.size != 91 || data[0].toInt() != 2) fail("invalid ncryptsec")
            return EncryptedSecretKey(data)
        }

        private fun hChaCha20(key: ByteArray, nonce16: ByteArray): ByteArray {
            fun le(b: ByteArray, i: Int) = (b[i].toInt() and 0xff) or ((b[i + 1].toInt() and 0xff) shl 8) or
                ((b[i + 2].toInt() and 0xff) shl 16) or ((b[i + 3].toInt() and 0xff) shl 24)
            val x = IntArray(16)
            x[0] = 0x61707865; x[1] = 0x3320646e; x[2] = 0x79622d32; x[3] = 0x6b206574
            for (i in 0 until 8) x[4 + i] = le(key, i * 4)
            for (i in 0 until 4) x[12 + i] = le(nonce16, i * 4)
            fun qr(a: Int, b: Int, c: Int, d: Int) {
                x[a] += x[b]; x[d] = (x[d] xor x[a]).rotateLeft(16)
                x[c] += x[d]; x[b] = (x[b] xor x[c]).rotateLeft(12)
                x[a] += x[b]; x[d] = (x[d] xor x[a]).rotateLeft(8)
                x[c] += x[d]; x[b] = (x[b] xor x[c]).rotateLeft(7)
            }
            repeat(10) {
                qr(0, 4, 8, 12); qr(1, 5, 9, 13); qr(2, 6, 10, 14); qr(3, 7, 11, 15)
                qr(0, 5, 10, 15); qr(1, 6, 11, 12); qr(2, 7, 8, 13); qr(3, 4, 9, 14)
            }
            val out = ByteArray(32)
            intArrayOf(0, 1, 2, 3, 12, 13, 14, 15).forEachIndexed { j, w ->
                for (k in 0 until 4) out[j * 4 + k] = (x[w] ushr (8 * k)).toByte()
            }
            return out
        }
    }
}

/** NIP-49 key-security byte: 0 the key was handled insecurely, 1 it was not, 2 not known. */
enum class KeySecurity { WEAK, MEDIUM, UNKNOWN }
