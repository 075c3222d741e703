/*
 * Exercises AddressParser and MoneroAddress. Parsing trims surrounding whitespace and re-encodes
 * to the same text. address.encode builds addresses under any prefix, with an optional extra
 * payload, so other address types come from one known address. Malformed text fails with
 * AddressException, with a message or cause telling why.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** Job 36: a Monero primary address is parsed and checked; integrated addresses and subaddresses are refused. */
public class AddressParserTest {
    // A published mainnet primary address (the Monero project's donation address).
    private static final String MAINNET = "44AFFq5kSiGBoZ4NMDwYtN18obc8AemS33DBLWs3H7otXft3XjrpDtQGv7SqSsaBYBb98uNbr2VBBEt7f2wfn3RVGQBEP3A";

    @Test
    public void primaryAddressParsesAndEncodesBack() {
        MoneroAddress address = AddressParser.parse("  " + MAINNET + "\n");
        assertSame(Network2.MAINNET, address.network);
        assertEquals(MAINNET, address.toString());
    }

    @Test
    public void integratedAddressAndSubaddressAreRefusedByType() {
        MoneroAddress address = AddressParser.parse(MAINNET);
        // An eight-byte payload under the integrated prefix gives a 106-character address, which
        // parse refuses with its own exception.
        String integrated = address.encode(Network2.MAINNET.integratedPrefix, new byte[8]);
        assertEquals(106, integrated.length());
        assertThrows(IntegratedAddressException.class, () -> AddressParser.parse(integrated));
        // A stagenet subaddress is refused too, so the check is on address type, not only on
        // mainnet.
        String subaddress = address.encode(Network2.STAGENET.subaddressPrefix, new byte[0]);
        assertThrows(SubaddressException.class, () -> AddressParser.parse(subaddress));
        // Re-encoding under the stagenet standard prefix keeps both keys and changes only the
        // network parse reports.
        MoneroAddress stagenet = AddressParser.parse(address.encode(Network2.STAGENET.standardPrefix, new byte[0]));
        assertSame(Network2.STAGENET, stagenet.network);
        assertArrayEquals(address.spendKey, stagenet.spendKey);
    }

    @Test
    public void brokenTextFailsWithAddressException() {
        char[] typo = MAINNET.toCharArray();
        // Changing one character to another base58 letter keeps the text decodable, so only the
        // checksum comparison catches it.
        typo[50] = typo[50] == 'a' ? 'b' : 'a';
        AddressException checksum = assertThrows(AddressException.class, () -> AddressParser.parse(new String(typo)));
        assertEquals("address checksum mismatch", checksum.getMessage());
        // '0' is not in the base58 alphabet, so decoding fails and the decoder's
        // IllegalArgumentException is kept as the cause.
        AddressException base58 = assertThrows(AddressException.class, () -> AddressParser.parse(MAINNET.replace('4', '0')));
        assertTrue(base58.getCause() instanceof IllegalArgumentException);
        assertThrows(AddressException.class, () -> AddressParser.parse(MAINNET.substring(0, 94)));
        assertThrows(AddressException.class, () -> AddressParser.parse(MAINNET.substring(0, 93)));
        MoneroAddress address = AddressParser.parse(MAINNET);
        // Prefix 99 matches no network, and the message names the number.
        AddressException prefix = assertThrows(AddressException.class, () -> AddressParser.parse(address.encode(99, new byte[0])));
        assertEquals("unknown address prefix 99", prefix.getMessage());
        // A 31-byte spend key is refused by the constructor itself, before any encoding.
        assertThrows(IllegalArgumentException.class, () -> new MoneroAddress(Network2.MAINNET, Arrays.copyOf(address.spendKey, 31), address.viewKey));
    }
}
