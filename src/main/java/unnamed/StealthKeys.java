package unnamed;

public final class StealthKeys {
    public static final StealthKeysCompanion Companion = new StealthKeysCompanion();
    public final SynchronizedLazy spendKey;
    public final byte[] spendSecret;
    public final SynchronizedLazy viewKey;
    public final byte[] viewSecret;

    /**
     * Both secrets must pass isCanonical before any derivation is set up. After CoroutineErrors.h,
     * throw null ensures construction never completes.
     */
    public StealthKeys(byte[] spendSecret, byte[] viewSecret) {
        boolean canonical;
        // The arrays are kept by reference, so later changes by the caller reach this object.
        this.spendSecret = spendSecret;
        this.viewSecret = viewSecret;
        canonical = ScalarCheck.isCanonical(spendSecret);
        if (!canonical) {
            CoroutineErrors.h("spend secret must be canonical");
            throw null;
        }
        canonical = ScalarCheck.isCanonical(viewSecret);
        if (!canonical) {
            CoroutineErrors.h("view secret must be canonical");
            throw null;
        }
        // Derivation is deferred to SynchronizedLazy. Byte 0 builds the spend key and byte 1 the
        // view key.
        StealthKeyDerivation spendKeyFactory = new StealthKeyDerivation(this, (byte) 0);
        spendKey = new SynchronizedLazy(spendKeyFactory);
        StealthKeyDerivation viewKeyFactory = new StealthKeyDerivation(this, (byte) 1);
        viewKey = new SynchronizedLazy(viewKeyFactory);
    }
}
