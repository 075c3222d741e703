/*
 * Builds BOLT11 invoices by hand and checks two things: that NoteMedia.parse finds one inside note
 * text, and that LightningInvoices.decode reads its fields or gives null for a bad checksum, mixed
 * case, zero amount or unknown prefix. invoice assembles the data part, fiveBit packs text for it
 * and polymod yields its checksum.
 */
package com.melneno.nostr.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import unnamed.LightningInvoices

/**
 * Job 38: a BOLT11 invoice in a note's text reaches the note (NoteMedia.parse) with its amount,
 * expiry and network. The parser checks the bech32 checksum but not the signature, so the invoices
 * are built here with a valid checksum and a zero signature.
 */
class NoteInvoiceTest {
    private val alphabet = "qpzry9x8gf2tvdw0s3jn54khce6mua7l"

    /**
     * Bech32 checksum remainder: each value shifts the state left five bits, and each bit that
     * fell off the top xors in its generator constant.
     */
    private fun polymod(values: List<Int>): Int {
        val gen = intArrayOf(0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3)
        var chk = 1
        for (v in values) {
            val top = chk ushr 25
            chk = (chk and 0x1ffffff shl 5) xor v
            for (i in 0 until 5) if ((top ushr i) and 1 == 1) chk = chk xor gen[i]
        }
        return chk
    }

    private fun fiveBit(text: String): List<Int> {
        val bits = text.toByteArray().joinToString("") { (it.toInt() and 255).toString(2).padStart(8, '0') }
        // Zero-pads the bit string to a multiple of five before splitting: the 12 bytes of "1 cup
        // coffee" give 96 bits, padded to 100, so 20 values.
        return bits.padEnd((bits.length + 4) / 5 * 5, '0').chunked(5).map { it.toInt(2) }
    }

    /** hrp, timestamp 1496314658, tagged fields (tag to 5-bit values), zero signature, checksum. */
    private fun invoice(hrp: String, vararg fields: Pair<Int, List<Int>>): String {
        val data = (6 downTo 0).map { (1496314658L shr (5 * it)).toInt() and 31 }.toMutableList()
        // Each field is its tag, then its length as two 5-bit digits with the high one first, then
        // its values.
        for ((tag, v) in fields) data += listOf(tag, v.size / 32, v.size % 32) + v
        data += List(104) { 0 }
        // The hrp expands to its characters' high bits, a zero, then their low bits; six zero
        // slots and the xor with 1 turn the remainder into the bech32 checksum.
        val mod = polymod(hrp.map { it.code shr 5 } + 0 + hrp.map { it.code and 31 } + data + List(6) { 0 }) xor 1
        return hrp + "1" + (data + (0 until 6).map { (mod shr (5 * (5 - it))) and 31 }).joinToString("") { alphabet[it].toString() }
    }

    private fun invoiceIn(text: String) = NoteMedia.parse(text, emptyList(), true).invoice

    @Test
    fun invoiceInNoteTextIsFoundWithAmountExpiryAndNetwork() {
        val raw = invoice("lnbc2500u", 13 to fiveBit("1 cup coffee"), 6 to listOf(1, 28))
        val found = invoiceIn("coffee? lightning:$raw thanks")!!
        assertEquals(raw, found.raw)
        assertEquals(LightningInvoice.Network.MAINNET, found.network)
        assertEquals(250_000L, found.amountMsat!! / 1000)
        // Field 6 holds [1, 28], read big-endian in base 32: 1 × 32 + 28 = 60 seconds.
        assertEquals(60L, found.expiry)
        assertEquals(1496314658L, found.timestamp)
        assertEquals("1 cup coffee", found.description)
        assertEquals(found, LightningInvoices.decode(raw.uppercase()))

        val testnet = invoiceIn("pay " + invoice("lntb20m", 13 to fiveBit("tb")))!!
        assertEquals(LightningInvoice.Network.TESTNET, testnet.network)
        assertEquals(2_000_000L, testnet.amountMsat!! / 1000)
        assertEquals(3600L, testnet.expiry)
    }

    @Test
    fun malformedInvoiceGivesNull() {
        val raw = invoice("lnbc2500u", 6 to listOf(1, 28))
        val flipped = raw.dropLast(1) + if (raw.last() == 'q') 'p' else 'q'
        assertNull(invoiceIn("pay $flipped now"))
        assertNull(LightningInvoices.decode(flipped))
        assertNull(LightningInvoices.decode(raw.replaceFirst("lnbc", "lnBC")))
        assertNull(LightningInvoices.decode(invoice("lnbc0m", 6 to listOf(1, 28))))
        assertNull(LightningInvoices.decode(invoice("lnxx2500u", 6 to listOf(1, 28))))
    }
}
