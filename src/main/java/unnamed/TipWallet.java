/*
 * A wallet app a tip can be paid with: its id, the url that opens it, whether opening it failed,
 * and its label. It is a stage of TipViewModel's state: the wallet button (MediaActionLambda kind
 * 10) marks it failed when no app opened its url.
 */
package unnamed;

public final class TipWallet implements TipStage {
    public final String id;
    public final String url;
    public final boolean failed;
    public final String label;

    public TipWallet(String id, String url, boolean failed, String label) {
        this.id = id;
        this.url = url;
        this.failed = failed;
        this.label = label;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TipWallet)) return false;
        TipWallet o = (TipWallet) other;
        return java.util.Objects.equals(id, o.id) && java.util.Objects.equals(url, o.url) && failed == o.failed && java.util.Objects.equals(label, o.label);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, url, failed, label);
    }

    @Override
    public String toString() {
        return "TipWallet(id=" + id + ", url=" + url + ", failed=" + failed + ", label=" + label + ")";
    }
}
