/*
 * The deferred derivation of one public key of StealthKeys: role 0 the public spend key, role 1
 * the public view key, each the secret times the Ed25519 base point.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class StealthKeyDerivation implements Function0<byte[]> {
    public final StealthKeys keys;
    public final byte role;

    public StealthKeyDerivation(StealthKeys keys, byte role) {
        this.keys = keys;
        this.role = role;
    }

    @Override
    public byte[] invoke() {
        return Ed25519Base.multiply(this.role == 0 ? this.keys.spendSecret : this.keys.viewSecret);
    }
}
