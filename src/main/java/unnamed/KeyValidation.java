/*
 * Whether a 32-byte little-endian scalar is canonical (below the Ed25519 group order), as
 * StealthAddressKeys requires of both secrets.
 */
package unnamed;

public final class KeyValidation {
    private KeyValidation() {
    }

    public static boolean isCanonical(byte[] scalar) {
        return ScalarCheck.isCanonical(scalar);
    }
}
