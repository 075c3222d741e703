/*
 * Immutable key made of an address and a view key. Equality and hashing use both fields, and
 * toString hides the view key.
 */
package unnamed;

public final class ExistingKey extends KeyBase {
    public final String address;
    public final String viewKey;

    public ExistingKey(String address, String viewKey) {
        this.address = address;
        this.viewKey = viewKey;
    }

    /** The address, as the existing-wallet step (l66) reads it. */
    @Override
    public final String getAddress() {
        return this.address;
    }

    /** The view key, as the existing-wallet step (l66) reads it. */
    @Override
    public final String getViewKey() {
        return this.viewKey;
    }

    /**
     * Each set bit in the mask keeps an existing field. For example, mask 2 uses the new address
     * str and keeps the old viewKey, while mask 0 takes both new strings.
     */
    public static ExistingKey copy(ExistingKey existingKey, String str, String str2, int i) {
        if ((i & 1) != 0) {
            str = existingKey.address;
        }
        if ((i & 2) != 0) {
            str2 = existingKey.viewKey;
        }
        return new ExistingKey(str, str2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ExistingKey)) {
                return false;
            }
            ExistingKey existingKey = (ExistingKey) obj;
            if (!this.address.equals(existingKey.address) || !this.viewKey.equals(existingKey.viewKey)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both fields in the same way as equals, so equal keys always hash alike.
        return this.viewKey.hashCode() + this.address.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // Prints only the view key's length. A 64-character key shows as "<redacted 64 chars>".
        int length = this.viewKey.length();
        return "Existing(address=" + this.address + ", viewKey=<redacted " + length + " chars>)";
    }
}
