/*
 * Parses a Base58 address string into a MoneroAddress. It trims the string and decodes it block by
 * block, then requires the decoded length to be 69 or 77 bytes. The last 4 bytes must equal the
 * first 4 bytes of the Keccak-256 hash of the rest. The first payload byte is then looked up among
 * the Network2 prefixes. Only a standard prefix with a 65-byte payload gives a result; integrated
 * and subaddress prefixes throw their own exception types.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

public final class AddressParser {
    /**
     * Returns a MoneroAddress or throws; surrounding whitespace is ignored because of the trim.
     */
    public static MoneroAddress parse(String addr) {
        try {
            String normalized = StringsKt.trim((CharSequence) addr).toString();
            int totalLen;
            byte[] decoded;
            try {
                // Base58 decode in blocks of 11 characters to 8 bytes
                int fullBlocks = normalized.length() / 11;
                // For example, 95 characters give 8 full blocks and a 7-character tail.
                int lastBlockLen = normalized.length() % 11;
                int[] blockSizes = Base58Tables.encodedBlockSizes;
                int lastBlockBytes = 0;
                // Searches byte counts 0 to 8 for one whose Base58 width in encodedBlockSizes
                // equals the tail length; no match means no byte count can produce a string of
                // this length.
                while (true) {
                    if (lastBlockBytes >= 9) {
                        lastBlockBytes = -1;
                        break;
                    }
                    if (lastBlockLen == blockSizes[lastBlockBytes]) {
                        break;
                    }
                    lastBlockBytes++;
                }
                if (lastBlockBytes < 0) {
                    throw new IllegalArgumentException("invalid base58 length");
                }
                // Each full block gives 8 bytes and the tail adds its matched count, so the output
                // size is fixed before any decoding.
                totalLen = fullBlocks * 8 + lastBlockBytes;
                decoded = new byte[totalLen];
                int srcPos = 0;
                int dstPos = 0;
                for (int block = 0; block < fullBlocks; block++) {
                    Base58Tables.decodeBlock(normalized, srcPos, 11, decoded, dstPos, 8);
                    srcPos += 11;
                    dstPos += 8;
                }
                if (lastBlockLen > 0) {
                    Base58Tables.decodeBlock(normalized, srcPos, lastBlockLen, decoded, dstPos, lastBlockBytes);
                }
            } catch (IllegalArgumentException e) {
                // Errors from the length search and from decodeBlock are rewrapped as
                // AddressException, with the original kept as the cause.
                AddressException error = new AddressException("address is not valid Base58: " + e.getMessage());
                error.initCause(e);
                throw error;
            }

            // A total of 69 bytes means a 65-byte payload plus the 4-byte checksum.
            if (totalLen != 69 && totalLen != 77) {
                throw new AddressException();
            }

            // Split payload and checksum
            int payloadLen = totalLen - 4;
            byte[] payload = ArraysKt.copyOfRange(decoded, 0, payloadLen);
            byte[] expectedChecksum = ArraysKt.copyOfRange(decoded, payloadLen, totalLen);

            // Verify checksum: first 4 bytes of the payload digest
            Keccak256 digest = new Keccak256();
            byte[] hash = digest.digest(payload);
            byte[] actualChecksum = ArraysKt.copyOfRange(hash, 0, 4);

            if (!Arrays.equals(actualChecksum, expectedChecksum)) {
                throw new AddressException("address checksum mismatch");
            }

            // Determine network + type by prefix (first byte of payload)
            int prefix = payload[0] & 0xFF;
            // Networks are tried in entries order, and each one checks its standard, integrated,
            // then subaddress prefix; the first hit wins.
            List<Network2> networks = Network2.entries;
            Iterator<Network2> iterator = networks.iterator();

            Pair<Network2, AddressType> match;
            while (true) {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                Network2 it = (Network2) iterator.next();
                if (prefix == it.standardPrefix) {
                    match = new Pair<>(it, AddressType.STANDARD);
                    break;
                }
                if (prefix == it.integratedPrefix) {
                    match = new Pair<>(it, AddressType.INTEGRATED);
                    break;
                }
                if (prefix == it.subaddressPrefix) {
                    match = new Pair<>(it, AddressType.SUBADDRESS);
                    break;
                }
            }

            // The prefix is reported unsigned, 0 to 255, because of the & 0xFF mask.
            if (match == null) {
                throw new AddressException("unknown address prefix " + prefix);
            }

            Network2 network = match.getFirst();
            switch (match.getSecond()) {
                case STANDARD -> {
                    // Expect a 65-byte payload: prefix byte and two 32-byte keys
                    if (payloadLen != 65) throw new AddressException();
                    // copyOfRange ends are exclusive, so the spend key is bytes 1 to 32 and the
                    // view key bytes 33 to 64; the prefix byte is dropped.
                    byte[] spend = ArraysKt.copyOfRange(payload, 1, 33);
                    byte[] view = ArraysKt.copyOfRange(payload, 33, 65);
                    return new MoneroAddress(network, spend, view);
                }
                case INTEGRATED -> {
                    throw new IntegratedAddressException("integrated addresses are not supported; use the primary address (4… / 5…)");
                }
                case SUBADDRESS -> {
                    throw new SubaddressException("subaddresses are not supported; use the primary address (4… / 5…)");
                }
            }
            // Reached only for an AddressType outside the three cases.
            throw new NoWhenBranchMatchedException();
        } catch (Throwable thrown) {
            // Every throwable, the AddressException kinds included, leaves unchanged through
            // sneakyThrow instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast performs no check and the original throwable
        // propagates as it is; the return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
