/*
 * Holds a spend secret and a view secret and validates both on construction. The spend and view
 * keys are derived lazily through StealthKeyDerivation, each on first access.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class StealthKeys {
    public static final StealthKeysCompanion Companion = new StealthKeysCompanion();
    public final Lazy<byte[]> spendKey;
    public final byte[] spendSecret;
    public final Lazy<byte[]> viewKey;
    public final byte[] viewSecret;

    /**
     * Both secrets must pass isCanonical before any derivation is set up.
     */
    public StealthKeys(byte[] spendSecret, byte[] viewSecret) {
        boolean canonical;
        this.spendSecret = spendSecret;
        this.viewSecret = viewSecret;
        // The spend secret is checked first, so when both fail only the spend message is reported.
        canonical = ScalarCheck.isCanonical(spendSecret);
        if (!canonical) {
            throw new IllegalArgumentException("spend secret must be canonical");
        }
        canonical = ScalarCheck.isCanonical(viewSecret);
        if (!canonical) {
            throw new IllegalArgumentException("view secret must be canonical");
        }
        // The byte, 0 or 1, is the only difference between the two derivations.
        StealthKeyDerivation spendKeyFactory = new StealthKeyDerivation(this, (byte) 0);
        spendKey = LazyKt.lazy(spendKeyFactory);
        StealthKeyDerivation viewKeyFactory = new StealthKeyDerivation(this, (byte) 1);
        viewKey = LazyKt.lazy(viewKeyFactory);
    }
}
