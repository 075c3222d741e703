/*
 * Finds and parses Lightning payment requests written as bech32 strings. decode checks the case
 * and length, maps characters to 5-bit values and verifies the bech32 checksum over the expanded
 * prefix and the data. It then splits the prefix into network and amount and walks the tagged
 * fields for expiry, description and description hash; any failed check yields null. findAll scans
 * free text with the shared pattern, and convertBits regroups 5-bit field values into bytes for
 * the description and hash fields.
 */
package unnamed;

import com.melneno.nostr.model.LightningInvoice;
import com.melneno.nostr.model.LightningInvoice.Network;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.Pair;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.Regex;

public abstract class LightningInvoices {
    /**
     * The match must not be preceded by a letter or digit, and an optional case-insensitive
     * lightning: scheme sits outside the captured group. Group 1 holds ln, a network code,
     * optional digits with a multiplier letter, the 1 separator and at least 20 characters from
     * the bech32 alphabet, which has no 1, b, i or o.
     */
    public static final Regex pattern = new Regex("(?<![0-9A-Za-z])(?:(?i:lightning:))?((?i:ln(?:bcrt|tbs|tb|bc))[0-9]*[munpMUNP]?1[02-9ac-hj-np-zAC-HJ-NP-Z]{20,})");

    public static LightningInvoice decode(String invoice) {
        // Strings longer than 7089 characters are rejected before any other work.
        if (invoice.length() > 7089) {
            return null;
        }
        Locale locale = Locale.ROOT;
        // bech32 forbids mixed case
        if (!invoice.equals(invoice.toLowerCase(locale))) {
            if (!invoice.equals(invoice.toUpperCase(locale))) {
                return null;
            }
        }
        // Everything below works on the lowercase form, which is also the text stored in the
        // result.
        String lower = invoice.toLowerCase(locale);
        // separator is the index lastIndexOf returns for '1'. The prefix before it and the data after it
        // are parsed separately.
        int separator = StringsKt.lastIndexOf(lower, '1', StringsKt.getLastIndex(lower), false);
        // room for timestamp (7), signature (104) and checksum (6)
        if (separator < 3 || lower.length() - separator - 1 < 117) {
            return null;
        }
        String hrp = lower.substring(0, separator);
        // dataEnd is one more than the number of data characters, and the later cut point is
        // computed from it.
        int dataEnd = lower.length() - separator;
        int dataLength = dataEnd - 1;
        int[] data = new int[dataLength];
        for (int index = 0; index < dataLength; index++) {
            // The position in the bech32 alphabet gives each character's 5-bit value, from 0 to
            // 31. A negative result means the character is not in the alphabet and rejects the
            // invoice.
            int value = StringsKt.indexOf("qpzry9x8gf2tvdw0s3jn54khce6mua7l", lower.charAt(separator + 1 + index), 0, false);
            if (value < 0) {
                return null;
            }
            data[index] = value;
        }

        // bech32 checksum over the expanded human-readable part and the data
        int[] expanded = new int[hrp.length() * 2 + 1];
        // Each prefix character puts its high bits in the first half and its low five bits in the
        // second half, with a zero left between them; lnbc becomes 9 values.
        for (int index = 0; index < hrp.length(); index++) {
            char c = hrp.charAt(index);
            expanded[index] = c >> 5;
            expanded[hrp.length() + index + 1] = c & 0x1f;
        }
        // The checksum runs over the expanded prefix followed by all data values, including the
        // six checksum values.
        int[] values = ArraysKt.plus(expanded, data);
        int[] generator = {996825010, 642813549, 513874426, 1027748829, 705979059};
        int checksum = 1;
        for (int value : values) {
            // The five bits shifted out at the top select which generator words are folded back
            // in.
            int top = checksum >>> 25;
            checksum = (checksum & 0x1ffffff) << 5 ^ value;
            for (int bit = 0; bit < 5; bit++) {
                if ((top >>> bit & 1) == 1) {
                    checksum ^= generator[bit];
                }
            }
        }
        // Only a final remainder of exactly 1 is accepted; any other remainder rejects the string.
        if (checksum != 1) {
            return null;
        }

        // split the human-readable part into network and amount
        Pair networkAndAmount = null;
        if (StringsKt.startsWith(hrp, "ln", false)) {
            String rest = hrp.substring(2);
            // Candidates are tried in this order, and the first one startsWith accepts wins. Longer codes
            // come first, so bcrt is matched before bc and tbs before tb.
            Iterator iterator = CollectionsKt.listOf(new Pair[]{new Pair("bcrt", Network.REGTEST), new Pair("tbs", Network.SIGNET),
                    new Pair("tb", Network.TESTNET), new Pair("bc", Network.MAINNET)}).iterator();
            Pair match = null;
            while (iterator.hasNext()) {
                Pair candidate = (Pair) iterator.next();
                if (StringsKt.startsWith(rest, (String) candidate.getFirst(), false)) {
                    match = candidate;
                    break;
                }
            }
            if (match != null) {
                // Whatever follows the network code is the amount text; for example, lnbc2500u
                // leaves 2500u.
                networkAndAmount = new Pair(match.getSecond(), rest.substring(((String) match.getFirst()).length()));
            }
        }
        if (networkAndAmount == null) {
            return null;
        }
        Network network = (Network) networkAndAmount.getFirst();
        String amountText = (String) networkAndAmount.getSecond();

        // amount in millisatoshi
        Long amount;
        // Empty amount text means an invoice without an amount. Amount text that is present but
        // cannot be parsed rejects the whole invoice.
        if (amountText.length() == 0) {
            amount = null;
        } else {
            char last = StringsKt.last(amountText);
            Character multiplier = last;
            if (!StringsKt.contains("munp", last, false)) {
                multiplier = null;
            }
            if (multiplier != null) {
                amountText = StringsKt.dropLast(amountText, 1);
            }
            // At most 18 digits are allowed, so parseLong cannot overflow a long.
            boolean digitsOnly = amountText.length() != 0 && amountText.length() <= 18;
            for (int index = 0; digitsOnly && index < amountText.length(); index++) {
                if (!Character.isDigit(amountText.charAt(index))) {
                    digitsOnly = false;
                }
            }
            amount = null;
            // leading zeros are not allowed
            if (digitsOnly && !(amountText.length() > 1 && amountText.charAt(0) == '0')) {
                long parsed = Long.parseLong(amountText);
                try {
                    if (multiplier == null) {
                        // Units convert to millisatoshi: no letter multiplies by 10^11, m by 10^8,
                        // u by 10^5 and n by 100. For example, 2500u gives 250,000,000.
                        // multiplyExact turns overflow into an ArithmeticException, which leads to
                        // null.
                        amount = Math.multiplyExact(parsed, 100000000000L);
                    } else if (multiplier.charValue() == 'm') {
                        amount = Math.multiplyExact(parsed, 100000000L);
                    } else if (multiplier.charValue() == 'u') {
                        amount = Math.multiplyExact(parsed, 100000L);
                    } else if (multiplier.charValue() == 'n') {
                        amount = Math.multiplyExact(parsed, 100L);
                    } else if (parsed % 10L == 0L) {
                        amount = parsed / 10L;
                    } else {
                        amount = null;
                    }
                } catch (ArithmeticException e) {
                    amount = null;
                }
                // Zero is rejected, as in lnbc0 or lnbc0m.
                if (amount != null && amount.longValue() <= 0L) {
                    amount = null;
                }
            }
            if (amount == null) {
                return null;
            }
        }

        // drop signature and checksum
        int taggedEnd = dataEnd - 111;
        ArraysKt.copyOfRangeToIndexCheck(taggedEnd, dataLength);
        int[] tagged = Arrays.copyOfRange(data, 0, taggedEnd);
        long timestamp = 0L;
        int position = 0;
        // The first 7 values form a 35-bit timestamp, most significant group first. The length
        // check above guarantees these values exist.
        while (position < 7) {
            timestamp = timestamp << 5 | tagged[position];
            position++;
        }

        // These defaults stay when no usable expiry or description field is found.
        long expiry = 3600L;
        String description = null;
        String descriptionHash = null;
        while (true) {
            // Each field starts with a tag value and two length values. When fewer than 3 values
            // remain, the walk ends and those leftover values are ignored.
            int valueStart = position + 3;
            if (valueStart > tagged.length) {
                String trimmed = description != null ? StringsKt.trim((CharSequence) description).toString() : null;
                // A description that comes out empty after trim is reported as null.
                if (trimmed != null && trimmed.length() <= 0) {
                    trimmed = null;
                }
                return new LightningInvoice(lower, network, amount, timestamp, expiry, trimmed, descriptionHash);
            }
            int tag = tagged[position];
            // The length counts 5-bit values as the high group times 32 plus the low group; 1 and
            // 20 give 52.
            int length = tagged[position + 1] * 32 + tagged[position + 2];
            position = valueStart + length;
            // A field that runs past the tagged data rejects the invoice.
            if (position > tagged.length) {
                return null;
            }
            ArraysKt.copyOfRangeToIndexCheck(position, tagged.length);
            int[] value = Arrays.copyOfRange(tagged, valueStart, position);
            if (tag == 6) {
                // expiry in seconds
                if (1 <= length && length < 13) {
                    // Only lengths of 1 to 12 values (at most 60 bits) are read, so the long
                    // cannot overflow. Other lengths keep the current expiry.
                    expiry = 0L;
                    for (int part : value) {
                        expiry = expiry << 5 | part;
                    }
                }
            } else if (tag == 13) {
                // description
                if (description == null) {
                    // Only the first description field is decoded; later ones are skipped.
                    byte[] bytes = convertBits(value);
                    description = bytes != null ? new String(bytes, Charsets.UTF_8) : null;
                }
            } else if (tag == 23 && descriptionHash == null && length == 52) {
                // description hash as hex
                byte[] bytes = convertBits(value);
                // 52 values hold 260 bits, which gives 32 bytes once the 4 spare bits are dropped.
                // Only the first field of exactly that length is read.
                if (bytes != null && bytes.length == 32) {
                    descriptionHash = ArraysKt.joinToString(bytes, "", "", "", -1, "...", new ByteMapper((byte) 9));
                } else {
                    descriptionHash = null;
                }
            }
        }
    }

    public static List findAll(String text) {
        // Each regex match is mapped through ByteMapper with id 8, and the results are collected
        // into a list in the order found.
        return SequencesKt.toList(SequencesKt.mapNotNull(pattern.findAll(text, 0), new ByteMapper((byte) 8)));
    }

    /** Regroups 5-bit values into bytes, dropping leftover bits. */
    public static byte[] convertBits(int[] values) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int accumulator = 0;
        int bits = 0;
        for (int index = 0; index < values.length; index++) {
            // current holds the carried bits with the next 5 appended. Whenever 8 or more are
            // held, the top 8 are written as a byte.
            int current = accumulator << 5 | values[index];
            bits += 5;
            while (bits >= 8) {
                bits -= 8;
                stream.write(current >> bits & 0xff);
            }
            // Only the bits not yet written are kept. Bits still left at the end are dropped, so
            // 52 inputs yield 32 bytes, and empty input yields an empty array.
            accumulator = current & (1 << bits) - 1;
        }
        return stream.toByteArray();
    }
}
