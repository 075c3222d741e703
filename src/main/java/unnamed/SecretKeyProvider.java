/*
 * The deferred derivation of one public key of StealthAddressKeys: selector 0 the public spend key,
 * 1 the public view key, each the secret times the Ed25519 base point.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SecretKeyProvider implements Function0<byte[]> {
    public final StealthAddressKeys keys;
    public final byte selector;

    public SecretKeyProvider(StealthAddressKeys keys, byte selector) {
        this.keys = keys;
        this.selector = selector;
    }

    @Override
    public byte[] invoke() {
        return Ed25519Base.multiply(selector == 0 ? keys.spendSecret : keys.viewSecret);
    }
}
