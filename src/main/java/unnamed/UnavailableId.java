/*
 * Wraps a non-null identifier string as an Identified value whose equality, hash and text all come
 * from that string alone.
 */
package unnamed;

public final class UnavailableId implements Identified {

    public final String id;

    public UnavailableId(String str) {
        // Calling getClass throws NullPointerException for a null id, so id is never null and
        // hashCode cannot fail.
        str.getClass();
        this.id = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnavailableId)) {
            return false;
        }
        if (!ComposeUtils.areEqual(this.id, ((UnavailableId) obj).id)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public final String toString() {
        return Lists.concat("Unavailable(id=", this.id, ")");
    }
}
