/*
 * Wrapper whose equality and hash come only from key; loaded, pending and model never take part.
 * key must be non-null, since equals and hashCode call its methods. Each instance starts with its
 * own new ModelSlot.
 */
package unnamed;

public final class IdentityWrapper {
    public boolean loaded;
    public final Object key;
    public ModelSlot model;
    public boolean pending;

    public IdentityWrapper(Object obj) {
        this.key = obj;
        this.model = new ModelSlot((byte) 1);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || IdentityWrapper.class != obj.getClass()) {
            return false;
        }
        return this.key.equals(((IdentityWrapper) obj).key);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }
}
