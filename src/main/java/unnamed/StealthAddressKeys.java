/*
 * Holds a spend secret and a view secret and derives each matching key lazily through
 * SecretKeyProvider, with selector 0 for spend and 1 for view. The constructor rejects either
 * secret that KeyValidation does not consider canonical, checking the spend secret first. A
 * constructed instance therefore always holds two canonical secrets.
 */
package unnamed;

public final class StealthAddressKeys {
    public static final StealthAddressKeysCompanion Companion = new StealthAddressKeysCompanion();
    public final LazyValue spendKey;
    public final byte[] spendSecret;
    public final LazyValue viewKey;
    public final byte[] viewSecret;

    public StealthAddressKeys(final byte[] spendSecret, final byte[] viewSecret) {
        this.spendSecret = spendSecret;
        this.viewSecret = viewSecret;
        if (!KeyValidation.isCanonical(spendSecret)) {
            throw new IllegalArgumentException("spend secret must be canonical");
        }
        if (!KeyValidation.isCanonical(viewSecret)) {
            throw new IllegalArgumentException("view secret must be canonical");
        }
        this.spendKey = new LazyValue(new SecretKeyProvider(this, (byte) 0));
        this.viewKey = new LazyValue(new SecretKeyProvider(this, (byte) 1));
    }
}
