/*
 * A value key that pairs a Resources.Theme with a resource id, so two keys match only when both
 * parts match.
 */
package unnamed;

import android.content.res.Resources;

final public class ThemeKey {
    public final Resources.Theme theme;
    public final int resId;

    public ThemeKey(Resources.Theme theme, int id) {
        this.theme = theme;
        this.resId = id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) { return true; }
        if (!(other instanceof ThemeKey)) { return false; }
        ThemeKey otherKey = (ThemeKey)other;
        // Themes are compared through qp2.p and ids by value.
        if (!(qp2.p(this.theme, otherKey.theme))) { return (false); }
        return (this.resId == otherKey.resId);
    }

    @Override
    public final int hashCode() { return ((this.theme.hashCode() * 31) + Integer.hashCode(this.resId)); }

    @Override
    public final String toString() { return "Key(theme=" + this.theme + ", id=" + this.resId + ")"; }
}
