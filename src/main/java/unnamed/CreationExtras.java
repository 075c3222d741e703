/*
 * Base class for a map of creation extras, compared and hashed by map contents.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class CreationExtras {
    public final LinkedHashMap extras = new LinkedHashMap<>();

    /**
     * Returns null unless a subclass overrides it. The extras map is not consulted here.
     */
    public Object get(MediaListener mediaListener) {
        return null;
    }

    /**
     * Any two instances with equal maps are equal, even if they belong to different subclasses.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CreationExtras) {
            return this.extras.equals(((CreationExtras) obj).extras);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.extras.hashCode();
    }

    @Override
    public final String toString() {
        return "CreationExtras(extras=" + this.extras + ")";
    }
}
