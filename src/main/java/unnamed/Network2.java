/*
 * The Monero networks with the Base58 address prefixes (varint tags below 128, so one byte) of
 * their standard, integrated and subaddress forms. Stored by enum name in the settings.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum Network2 {
    MAINNET(18, 19, 42),
    TESTNET(53, 54, 63),
    STAGENET(24, 25, 36);

    /** All networks in declaration order; AddressParser tries them in this order. */
    public static final List<Network2> entries = Collections.unmodifiableList(Arrays.asList(values()));

    public final int standardPrefix;
    public final int integratedPrefix;
    public final int subaddressPrefix;

    Network2(int standardPrefix, int integratedPrefix, int subaddressPrefix) {
        this.standardPrefix = standardPrefix;
        this.integratedPrefix = integratedPrefix;
        this.subaddressPrefix = subaddressPrefix;
    }
}
