/*
 * A settings search hit: the id of the matched entry ("page-<id>" for a whole page) and the
 * entry itself.
 */
package unnamed;

public final class SettingsSearchHit {
    public final String a;
    public final SettingEntry b;

    public SettingsSearchHit(String a, SettingEntry b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SettingsSearchHit)) return false;
        SettingsSearchHit o = (SettingsSearchHit) other;
        return java.util.Objects.equals(a, o.a) && java.util.Objects.equals(b, o.b);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(a, b);
    }

    @Override
    public String toString() {
        return "r46(a=" + a + ", b=" + b + ")";
    }
}
