/*
 * Stand-in for nostr-sdk's internal crypto, encoding and JSON: written for the other files of this
 * replacement, not called by the app. secp256k1-kmp gives BIP-340 Schnorr and the EC point math,
 * the JDK gives SHA-256 and HMAC, and a small JSON reader/writer keeps NIP-01's serialization.
 */
package rust.nostr.sdk

import fr.acinq.secp256k1.Secp256k1
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal val random = SecureRandom()

internal fun randomBytes(n: Int) = ByteArray(n).also { random.nextBytes(it) }

internal fun sha256(vararg parts: ByteArray): ByteArray =
    MessageDigest.getInstance("SHA-256").run { parts.forEach { update(it) }; digest() }

internal fun hmacSha256(key: ByteArray, vararg parts: ByteArray): ByteArray =
    Mac.getInstance("HmacSHA256").run { init(SecretKeySpec(key, "HmacSHA256")); parts.forEach { update(it) }; doFinal() }

internal fun ByteArray.hex(): String = joinToString("") { "%02x".format(it) }

internal fun hexBytes(s: String, size: Int): ByteArray {
    if (s.length != size * 2 || !s.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }) {
        throw NostrSdkException.Generic("invalid hex of $size bytes")
    }
    return ByteArray(size) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}

internal fun fail(message: String): Nothing = throw NostrSdkException.Generic(message)

/** secp256k1 through secp256k1-kmp: x-only public keys, BIP-340 signatures and ECDH x coordinates. */
internal object Curve {
    private val lib get() = Secp256k1.get()

    fun isValidSecret(sk: ByteArray) = sk.size == 32 && lib.secKeyVerify(sk)

    fun xOnly(sk: ByteArray): ByteArray = lib.pubkeyCreate(sk).copyOfRange(1, 33)

    fun isValidXOnly(x: ByteArray) = runCatching { lib.pubkeyParse(byteArrayOf(2) + x) }.isSuccess

    fun sign(hash: ByteArray, sk: ByteArray): ByteArray = lib.signSchnorr(hash, sk, randomBytes(32))

    fun verify(sig: ByteArray, hash: ByteArray, x: ByteArray): Boolean =
        runCatching { lib.verifySchnorr(sig, hash, x) }.getOrDefault(false)

    /** The x coordinate of sk times the point of x (even y), as NIP-04 and NIP-44 use it (unhashed). */
    fun sharedX(sk: ByteArray, x: ByteArray): ByteArray =
        lib.pubKeyTweakMul(byteArrayOf(2) + x, sk).copyOfRange(1, 33)
}

/** Bech32 (BIP-173) without the 90-character limit, as NIP-19 and NIP-49 use it. */
internal object Bech32 {
    private const val CHARSET = "qpzry9x8gf2tvdw0s3jn54khce6mua7l"
    private val GEN = intArrayOf(0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3)

    private fun polymod(values: IntArray): Int {
        var chk = 1
        for (v in values) {
            val b = chk ushr 25
            chk = ((chk and 0x1ffffff) shl 5) xor v
            for (i in 0 until 5) if ((b ushr i) and 1 == 1) chk = chk xor GEN[i]
        }
        return chk
    }

    private fun expand(hrp: String) = IntArray(hrp.length * 2 + 1).also { out ->
        hrp.forEachIndexed { i, c -> out[i] = c.code ushr 5; out[i + hrp.length + 1] = c.code and 31 }
    }

    private fun convert(data: ByteArray, from: Int, to: Int, pad: Boolean): ByteArray {
        var acc = 0; var bits = 0
        val out = ByteArrayOutputStream()
        val max = (1 shl to) - 1
        for (b in data) {
            acc = (acc shl from) or (b.toInt() and ((1 shl from) - 1))
            bits += from
            while (bits >= to) { bits -= to; out.write((acc ushr bits) and max) }
        }
        if (pad) { if (bits > 0) out.write((acc shl (to - bits)) and max) }
        else if (bits >= from || ((acc shl (to - bits)) and max) != 0) fail("invalid bech32 padding")
        return out.toByteArray()
    }

    fun encode(hrp: String, data: ByteArray): String {
        val values = convert(data, 8, 5, true).map { it.toInt() }.toIntArray()
        val mod = polymod(expand(hrp) + values + IntArray(6)) xor 1
        val checksum = IntArray(6) { (mod ushr (5 * (5 - it))) and 31 }
        return hrp + "1" + (values + checksum).joinToString("") { CHARSET[it].toString() }
    }

    fun decode(input: String): Pair<String, ByteArray> {
        val s = input.lowercase()
        if (s != input && input.uppercase() != input) fail("mixed-case bech32")
        val sep = s.lastIndexOf('1')
        if (sep < 1 || sep + 7 > s.length) fail("invalid bech32")
        val hrp = s.substring(0, sep)
        val values = s.substring(sep + 1).map { c -> CHARSET.indexOf(c).also { if (it < 0) fail("invalid bech32 character") } }.toIntArray()
        if (polymod(expand(hrp) + values) != 1) fail("invalid bech32 checksum")
        val data = ByteArray(values.size - 6) { values[it].toByte() }
        return hrp to convert(data, 5, 8, false)
    }
}

/** Minimal JSON: values are Map, List, String, Long, Double, Boolean or null. */
internal object Json {
    fun quote(s: String, out: StringBuilder = StringBuilder()): StringBuilder {
        out.append('"')
        for (c in s) when (c) {
            '"' -> out.append("\\\""); '\\' -> out.append("\\\\"); '\n' -> out.append("\\n")
            '\r' -> out.append("\\r"); '\t' -> out.append("\\t"); '\b' -> out.append("\\b")
            '\u000c' -> out.append("\\f")
            else -> if (c < ' ') out.append("\\u%04x".format(c.code)) else out.append(c)
        }
        return out.append('"')
    }

    fun write(v: Any?, out: StringBuilder = StringBuilder()): StringBuilder {
        when (v) {
            null -> out.append("null")
            is String -> quote(v, out)
            is Number, is Boolean -> out.append(v.toString())
            is Map<*, *> -> {
                out.append('{')
                v.entries.forEachIndexed { i, (k, x) -> if (i > 0) out.append(','); quote(k.toString(), out).append(':'); write(x, out) }
                out.append('}')
            }
            is Iterable<*> -> {
                out.append('[')
                v.forEachIndexed { i, x -> if (i > 0) out.append(','); write(x, out) }
                out.append(']')
            }
            else -> error("not JSON: $v")
        }
        return out
    }

    fun parse(text: String): Any? = Reader(text).run { val v = value(); skip(); if (pos != text.length) fail("trailing JSON"); v }

    private class Reader(val s: String) {
        var pos = 0
        fun skip() { while (pos < s.length && s[pos].isWhitespace()) pos++ }
        fun expect(c: Char) { skip(); if (pos >= s.length || s[pos] != c) fail("invalid JSON at $pos"); pos++ }
        fun value(): Any? {
            skip()
            if (pos >= s.length) fail("unexpected end of JSON")
            return when (s[pos]) {
                '{' -> {
                    pos++
                    val m = LinkedHashMap<String, Any?>()
                    skip()
                    if (s.getOrNull(pos) == '}') { pos++; return m }
                    do {
                        skip(); val k = string(); expect(':'); m[k] = value(); skip()
                    } while (s.getOrNull(pos++) == ',')
                    if (s[pos - 1] != '}') fail("invalid JSON object")
                    m
                }
                '[' -> {
                    pos++
                    val l = ArrayList<Any?>()
                    skip()
                    if (s.getOrNull(pos) == ']') { pos++; return l }
                    do { l.add(value()); skip() } while (s.getOrNull(pos++) == ',')
                    if (s[pos - 1] != ']') fail("invalid JSON array")
                    l
                }
                '"' -> string()
                't' -> word("true", true)
                'f' -> word("false", false)
                'n' -> word("null", null)
                else -> number()
            }
        }
        fun word(w: String, v: Any?): Any? { if (!s.startsWith(w, pos)) fail("invalid JSON"); pos += w.length; return v }
        fun number(): Any {
            val start = pos
            // Any run of digits, signs, dots and exponent letters is taken as a number, so forms
            // that JSON forbids, such as +5 or 007, are accepted here, whereas serde_json, which
            // nostr-sdk parses JSON with, rejects them.
            while (pos < s.length && (s[pos].isDigit() || s[pos] in "+-.eE")) pos++
            val t = s.substring(start, pos)
            return t.toLongOrNull() ?: t.toDoubleOrNull() ?: fail("invalid JSON number")
        }
        fun string(): String {
            if (s.getOrNull(pos) != '"') fail("expected JSON string")
            pos++
            val b = StringBuilder()
            while (true) {
                if (pos >= s.length) fail("unterminated JSON string")
                val c = s[pos++]
                // An escape other than those listed, such as \x, gives the escaped character
                // itself here, whereas serde_json rejects it as an invalid escape.
                when (c) {
                    '"' -> return b.toString()
                    '\\' -> when (val e = s[pos++]) {
                        'n' -> b.append('\n'); 'r' -> b.append('\r'); 't' -> b.append('\t')
                        'b' -> b.append('\b'); 'f' -> b.append('\u000c')
                        'u' -> { b.append(s.substring(pos, pos + 4).toInt(16).toChar()); pos += 4 }
                        else -> b.append(e)
                    }
                    else -> b.append(c)
                }
            }
        }
    }
}

internal fun Any?.asLong(): Long = when (this) { is Long -> this; is Double -> toLong(); else -> fail("expected a number") }
internal fun Any?.asStr(): String = this as? String ?: fail("expected a string")
internal fun Any?.asList(): List<Any?> = this as? List<Any?> ?: fail("expected an array")
